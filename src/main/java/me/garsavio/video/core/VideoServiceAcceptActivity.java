/*
 * Incoming video call screen. onCreate shows it over the lock screen, registers receivers for
 * phone state, headset plugging, call termination and call errors, then starts a looping ringtone,
 * repeating vibration, a 60 second auto-close countdown and an ongoing notification. Accepting
 * stops the alerts and hands the call extras to VideoServiceLiveActivity; hanging up ends the call
 * through JfCallManager. Timer expiry, a termination or error broadcast, or an incoming phone call
 * also finish the screen. onDestroy releases the player, timer, notification, vibration and
 * receivers.
 */
package me.garsavio.video.core;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.widget.image.RoundedImageView;
import me.garsavio.video.R;
import me.garsavio.video.api.CallInfo;
import me.garsavio.video.call.JfCallManager;

@ContentView(idStr = "fragment_video_service_accept")
public class VideoServiceAcceptActivity extends CYBaseCompatActivity {
	/**
	 * Local broadcast action that, when received by VideoTermedReceiver, closes this screen.
	 */
	public static final String ACTION_VIDEO_TERMED = "action_video_termed";
    /**
     * Together with NOTIFICATION_TAG it identifies the incoming-call notification, so cancel
     * matches notify only when both are the same.
     */
    public static final int NOTIFICATION_ID = 999698899;
    public static final String NOTIFICATION_TAG = "GARSAVIO_VIDEO_INCOMING_NOTIFACATION_FLAG";
    
    public static final String HEADSET_ACTION = "android.intent.action.HEADSET_PLUG";

    /**
     * Points at the screen while it is alive; set in onCreate and cleared in onDestroy.
     */
    public static VideoServiceAcceptActivity sInstance = null;

    /**
     * Filled from extras by the processor; when it is null, names and portraits are never set.
     */
    @IntentArgs(key = "mtc_user_data")
    protected CallInfo mVideoLiveInfo;

    @IntentArgs(key = "extra_video")
    protected boolean mIsVideo;

    @IntentArgs(key = "extra_call_id")
    protected int mCallId;

    @ViewBinding(idStr = "video_service_accept_btn_accept")
    protected Button mAcceptBtn;
    
    @ViewBinding(idStr = "video_service_accept_btn_hangup")
    protected Button mHangupBtn;
    
    @ViewBinding(idStr = "video_service_accept_imageview_user_portrait")
    protected RoundedImageView mUserIcon;
    
    @ViewBinding(idStr = "video_service_accept_imageview_doc_portrait")
    protected RoundedImageView mDocIcon;
    
    @ViewBinding(idStr = "video_service_accept_textview_user_name")
    protected TextView mUserName;
    
    @ViewBinding(idStr = "video_service_accept_textview_doc_name")
    protected TextView mDocName;
    
    /**
     * Obtained in vibrate, which onCreate always calls, and cancelled on accept and in onDestroy.
     */
    private Vibrator mVib;
    
    private CountDownTimer mVideoCountDown;
    private MediaPlayer mMediaPlayer;
    
    /**
     * Registered with LocalBroadcastManager, so these two receivers must also be unregistered
     * through LocalBroadcastManager.
     */
    private VideoTermedReceiver mVideoTermedReceiver;
    private CallErrorReceiver mMtcCallErrorReceiver;
    private PhoneStateReceiver mBroadcastReceiverMgr;
    
    private HeadsetPlugReceiver mHeadsetPlugReceiver = null;
    private AudioManager mAudioManager;
    
    /**
     * Time of the last accepted click, used by isFastDoubleClick; it starts at 0.
     */
    private long mLastClickTime;
    
    
    /**
     * Accepts the call: stops the countdown, vibration, ringing and notification, then starts the
     * live screen with the same three extras.
     */
    @ClickResponder(idStr = "video_service_accept_btn_accept")
    protected void accept(View view) {
    	// Rejects a second tap within one second, so the live activity is not started twice.
    	if (isFastDoubleClick(1000)) return;
    	// The countdown is cancelled first, so it cannot fire finish while the hand-off is in
    	// progress.
    	cancleCountDown();
    	if (mVib != null) {
    		mVib.cancel();
    	}
    	if (mMediaPlayer != null) {
    		mMediaPlayer.stop();
    	}
    	cancleNotification();
        // The extras use the keys that the processor reads, so the live screen receives the same
        // call id, video flag and call info.
        Intent i = new Intent(this, VideoServiceLiveActivity.class);
        // NEW_TASK, CLEAR_TOP and SINGLE_TOP reuse an existing live screen on the task instead of
        // stacking a new one.
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("extra_video", mIsVideo);
        i.putExtra("extra_call_id", mCallId);
        i.putExtra("mtc_user_data", mVideoLiveInfo);
        startActivity(i);
        finish();
    }

    /**
     * Declines the call: stops the countdown and ringtone, closes the screen and terminates the
     * call with the hang-up tip text.
     */
    @ClickResponder(idStr = "video_service_accept_btn_hangup")
    protected void hangup(View view) {
    	this.cancleCountDown();
    	if (mMediaPlayer != null) {
    		mMediaPlayer.stop();
    	}
    	
    	// Vibration and the notification are not stopped here; that happens later in onDestroy.
    	finish();
        JfCallManager.termed(mCallId, getString(R.string.video_hangup_tip));
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// Set before anything else, so other code sees the instance during the rest of creation.
    	sInstance = this;
    	// Clears earlier call notifications before this screen posts its own one at the end of
    	// onCreate.
    	JfCallManager.cancleAllNotification(this.getApplicationContext());
        super.onCreate(savedInstanceState);
        setTitle(R.string.video_service_accept_title);
        // These window flags let the screen appear over the keyguard, wake the display and keep it
        // on while the call is offered.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);  
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED  
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON  
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        // Depends on the bound view fields already being set after super.onCreate; they are used
        // without null checks.
        if(mVideoLiveInfo != null) {
            mUserIcon.setImageURL(mVideoLiveInfo.userImage, this);
            mDocIcon.setImageURL(mVideoLiveInfo.docImage, this);
        }

        // Listens for phone state changes so that a cellular call arriving during the offer ends
        // the video call.
        this.registerReceiverMgr();
        // 视频结束的广播
        
        this.mVideoTermedReceiver = new VideoTermedReceiver();
        // Termination broadcasts are local to the app, so only senders in this process can close
        // the screen this way.
        LocalBroadcastManager
        .getInstance(this)
        .registerReceiver(mVideoTermedReceiver,
        		new IntentFilter(ACTION_VIDEO_TERMED));

        // 错误结束的广播
        this.mMtcCallErrorReceiver = new CallErrorReceiver();
        // Any broadcast with this action closes the screen without checking its contents.
        LocalBroadcastManager
        .getInstance(this)
        .registerReceiver(this.mMtcCallErrorReceiver,
        		new IntentFilter("MtcCallErrorNotification"));
        // Alerts start in this order: headset routing first, then ringtone, then vibration, and
        // last the 60 second timeout.
        this.registerHeadSetPlugReceiver();
        this.startRingtone();
        this.vibrate();
        this.becomeCountDown();
        if (mVideoLiveInfo != null) {
            mUserName.setText(mVideoLiveInfo.username);
            mDocName.setText(mVideoLiveInfo.docName);
        }
        // Posted last, after the alerts, so the ongoing notification matches a screen that is
        // already ringing.
        this.displayNotification(this.getApplicationContext());
    }
    
    /**
     * On every resume, including returns from the background, a non-empty remindMsg is shown again
     * as a long toast.
     */
    @Override
    protected void onResume() {
    	super.onResume();
    	if (mVideoLiveInfo != null && !TextUtils.isEmpty(mVideoLiveInfo.remindMsg)) {
    		showToast(mVideoLiveInfo.remindMsg,Toast.LENGTH_LONG);
    	}
    }
    
    /**
     * Releases every resource that onCreate acquired.
     */
    @Override
    protected void onDestroy() {
    	// Cleared before cleanup, so other code stops using this instance while the release runs.
    	sInstance = null;
		// 1. 所有未完成的计时器 计时器。
		// 2. 释放vibrate
		// 3. 释放 mp Ringtone
		try {
			// A single try covers every step, so if one step throws, the steps after it are
			// skipped and the exception is only printed.
			if (mMediaPlayer != null) {
				mMediaPlayer.stop();
				mMediaPlayer.release();
				mMediaPlayer = null;
			}
			// cancleCountDown and cancleNotification are safe to repeat, because accept and hangup
			// may already have called them.
			this.cancleCountDown();
			this.cancleNotification();
			mVib.cancel();
			this.unregisterReceiver(mBroadcastReceiverMgr);
			this.unregisterReceiver(mHeadsetPlugReceiver);
			LocalBroadcastManager.getInstance(this).unregisterReceiver(mVideoTermedReceiver);
			LocalBroadcastManager.getInstance(this).unregisterReceiver(this.mMtcCallErrorReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
        super.onDestroy();
    }
    
    /**
     * Plays the ringtone in a loop until it is stopped. MediaPlayer.create returns null when the
     * player cannot be made from the system ringtone, and the bundled raw sound is used instead.
     */
    private void startRingtone () {
    	try {	 
            // 播放声音
            mMediaPlayer = MediaPlayer.create(this, getSystemDefultRingtoneUri());
            
            if (mMediaPlayer == null) {
            	mMediaPlayer = MediaPlayer.create(this, R.raw.rain_in_march);
            }
            
            // Looping keeps the ringing going until accept, hangup or onDestroy stops it.
            mMediaPlayer.setLooping(true);  
            mMediaPlayer.start();  
    	} catch (IllegalStateException e){
    		e.printStackTrace();
   		}
    	catch (Exception e) {
    		e.printStackTrace();
    	}
    }
  
    
    // 获取手机系统铃声uri
    private Uri getSystemDefultRingtoneUri () {
    	// Reads the ringtone the user has chosen as the phone's default.
    	return RingtoneManager.getActualDefaultRingtoneUri(this,
                RingtoneManager.TYPE_RINGTONE);
    }
    
    /**
     * Starts vibration that repeats until cancelled.
     */
    private void vibrate() {
    	mVib=(Vibrator)getSystemService(Context.VIBRATOR_SERVICE);  
        // Pattern: wait 2000 ms, vibrate 500 ms, pause 100 ms, vibrate 400 ms; repeat index 0
        // starts the pattern over, so one full cycle takes 3000 ms.
        mVib.vibrate(new long[]{2000,500,100,400},0);
    }
    
    /**
     * Stores the AudioManager first, because HeadsetPlugReceiver uses it in every onReceive.
     */
    private void registerHeadSetPlugReceiver() {
    	this.mAudioManager = (AudioManager)getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    	this.mHeadsetPlugReceiver = new HeadsetPlugReceiver();
    	// Registered with the context, not locally, because headset plug events are system
    	// broadcasts.
    	registerReceiver(mHeadsetPlugReceiver,new IntentFilter(VideoServiceAcceptActivity.HEADSET_ACTION));
    }
    
    /**
     * Routes ringing audio: a headset unplug event (state 0) turns the speakerphone on, and a
     * plug-in event (state 1) turns it off.
     */
    public class HeadsetPlugReceiver extends BroadcastReceiver {
			private static final String TAG = "HeadsetPlugReceiver";
			@Override
			public void onReceive(Context context, Intent intent) {
				// Broadcasts without a state extra, or with a value other than 0 or 1, change
				// nothing.
				if (intent.hasExtra("state")) {
					if(intent.getIntExtra("state", 0) == 0) {
						mAudioManager.setSpeakerphoneOn(true);		
					}else if (intent.getIntExtra("state", 0) == 1) {
						mAudioManager.setSpeakerphoneOn(false);
					}
				}
			}
    	}
    
    /**
     * The back key is ignored, so the screen closes only by accept, hangup, the timeout or a
     * broadcast.
     */
    @Override
    public void onBackPressed() {
    	// do nothing
    }
    
    // 监听电话
    private void registerReceiverMgr() {
		// Registered once in onCreate and unregistered in onDestroy.
		this.mBroadcastReceiverMgr = new PhoneStateReceiver();
    	IntentFilter phoneStateFilter = new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
    	// A high priority is set so this receiver is placed ahead of lower-priority receivers for
    	// the same broadcast.
    	phoneStateFilter.setPriority(100000000);
    	this.registerReceiver(mBroadcastReceiverMgr, phoneStateFilter);
    }
    
    /**
     * On a phone state change it reads the current call state; only RINGING reacts, and OFFHOOK
     * and idle do nothing.
     */
    class PhoneStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
                TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                switch(mTelephonyMgr.getCallState()){
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        break;
                    case TelephonyManager.CALL_STATE_RINGING:
                        // The video call is ended with an empty tip, the user gets a toast, and
                        // the screen closes.
                        JfCallManager.termed(mCallId, "");
                    	showToast("呼入电话，视频已结束");
                    	finish();
                        break;
                    default:
                        break;
                }
            }
        }
    }
    
    // 关闭录像Vide_termed
    class VideoTermedReceiver extends BroadcastReceiver {
		/**
		 * Finishes the screen only when the action matches ACTION_VIDEO_TERMED.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			if(ACTION_VIDEO_TERMED.equals(intent.getAction())){
	    		VideoServiceAcceptActivity.this.finish();
	    	}
		}
	}
    
    // error 关闭录像
    class CallErrorReceiver extends BroadcastReceiver {
        /**
         * Any matching broadcast closes the screen, whatever its extras say.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
        	VideoServiceAcceptActivity.this.finish();
        }
    }
    
    /**
     * Setting the field to null makes later calls do nothing, so accept, hangup and onDestroy can
     * all call it.
     */
    private void cancleCountDown () {
    	if (mVideoCountDown != null) {
    		mVideoCountDown.cancel();
    		mVideoCountDown = null;
    	}
    }
    
    /**
     * Starts the unanswered-call timeout; CallCountDownTimer finishes this screen when it runs
     * out.
     */
    private void becomeCountDown () {
    	/* 计时器：一分钟未应答 来自动关闭 */
    	mVideoCountDown = new CallCountDownTimer(this,60000, 1000);
    	mVideoCountDown.start();
    }
    
    /**
     * Returns true when the previous accepted click was less than time ms ago, and in that case
     * leaves mLastClickTime unchanged.
     */
    public boolean isFastDoubleClick(int time) {
        long now = System.currentTimeMillis();
        // abs keeps the check working if the clock moves backwards.
        long timeD = Math.abs(now - mLastClickTime);
        // Example with time 1000: last click at 5000 and now 5600 gives 600, which is a double
        // click; now 6200 gives 1200, which is accepted. A gap of exactly 0 is also accepted.
        if (0 < timeD && timeD < time) {
            return true;
        }
        // Updated only on accepted clicks, so a run of fast taps is measured from the first
        // accepted one.
        mLastClickTime = now;
        return false;
    }
    
    /**
     * Removes the notification using the same tag and id that displayNotification posts with.
     */
    private void cancleNotification() {
		NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		nm.cancel(NOTIFICATION_TAG, NOTIFICATION_ID);
	}
    
    /**
     * Posts an ongoing, non-dismissable notification whose tap reopens this activity.
     */
    private void displayNotification(Context ctx) {
    	final Intent notificationIntent = NV.buildIntent(this.getApplicationContext(),
    			VideoServiceAcceptActivity.class);
        // Built with the old Notification fields and setLatestEventInfo rather than a builder.
        Notification n = new Notification();
        n.icon = R.drawable.notification;
        // ONGOING_EVENT and NO_CLEAR stop the user from swiping the notification away, so code has
        // to cancel it.
        n.flags |= Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
        n.when = System.currentTimeMillis();
        n.tickerText = String.format(Locale.CHINA, "%s: %s",
                getString(R.string.app_name),
                "视频问诊来电");
        // FLAG_UPDATE_CURRENT makes a repeated post reuse the existing PendingIntent and update
        // its extras, instead of creating a second one.
        PendingIntent intent = PendingIntent.getActivity(ctx, 111, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        n.setLatestEventInfo(ctx, getString(R.string.app_name), 
        		"视频问诊来电", intent);
        NotificationManager ns = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting again with the same tag and id replaces the earlier notification rather than
        // adding a new one.
        ns.notify(NOTIFICATION_TAG, NOTIFICATION_ID, n);
    }
    
}
