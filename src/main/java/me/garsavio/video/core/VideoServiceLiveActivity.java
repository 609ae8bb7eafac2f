/*
 * Runs an incoming video call that is answered as soon as the screen opens. onCreate registers
 * phone, headset, network and local receivers, then handleIntent reads the call id and CallInfo
 * and calls onAnswer, which sets up audio, starts capture and answers. When mtcCallConnecting
 * reports video, connecting lays out remote and local surfaces, posts an ongoing notification and
 * starts a CountdownTicker. The ticker's local broadcasts drive VideoLiveReceiver, which updates
 * the label or ends the call. Countdown expiry, logout, a ringing phone call or the hang-up dialog
 * end the call through mtcCallTermed, and onDestroy then releases receivers, timer and audio once.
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
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.justalk.cloud.lemon.MtcCall;
import com.justalk.cloud.lemon.MtcMdm;
import com.justalk.cloud.lemon.MtcNumber;
import com.justalk.cloud.zmf.ZmfAudio;
import com.justalk.cloud.zmf.ZmfVideo;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

import java.util.Locale;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.foundation.utils.DeviceInfo;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.app.AppEnvironment;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.network.NetworkUtils;
import me.garsavio.support.widget.AlertDialogFragment;
import me.garsavio.video.R;
import me.garsavio.video.api.CallInfo;
import me.garsavio.video.call.JfCallManager;
import me.garsavio.video.call.StatisticsView;

@ContentView(idStr = "activity_video_inquiry")
public class VideoServiceLiveActivity extends CYBaseCompatActivity {

    /**
     * Time in milliseconds of the last click that isFastDoubleClick accepted.
     */
    private long mLastClickTime;
    private String mTotalVideoTime;

    private LogoutReceiver mJFVideoLiveReceiver;
    /**
     * Call id from the launching intent, set by mtcCallIncoming; it stays -1 when the intent has
     * no extra_call_id.
     */
    private int mCallId = -1;
    /**
     * Capture mode, one of VIDEO_CAMERA_FRONT, VIDEO_CAMERA_REAR or VIDEO_VOICE_ONLY;
     * videoCaptureStart and the camera switch methods read it to choose the device.
     */
    private int mVideo;

    private PhoneStateReceiver mBroadcastReceiverMgr;
    private HeadsetPlugReceiver mHeadsetPlugReceiver;
    private NetStateReceiver mNetStateReceiver;
    private VideoLiveReceiver mVideoLiveReceiver;

    public static final String HEADSET_ACTION = "android.intent.action.HEADSET_PLUG";
    /**
     * True from setCallMode until clearCallMode; it keeps audio setup from running twice and gates
     * setupSpeaker.
     */
    private boolean mCallMode;
    /**
     * Local camera surface; created lazily, and set back to null whenever it is removed from
     * mViewMain.
     */
    private SurfaceView mLocalView;
    private SurfaceView mRemoteView;
    private AudioManager mAudioManager;
    /**
     * Call details from the intent: duration in minutes sets the countdown length, and problemId
     * enables the chat switch.
     */
    private CallInfo mVideoLiveInfo = null;
    private Animation mFadeInAnim, mFadeOutAnim;
    private StatisticsView mStatistics;
    /**
     * These fields are assigned by the processor's bindViewsInternal from the view with the named
     * id.
     */
    @ViewBinding(idStr = "video_main")
    protected ViewGroup mViewMain;
    @ViewBinding(idStr = "video_time_countdown")
    protected TextView mCountTimeTv;
    @ViewBinding(idStr = "video_live_function")
    protected View mFunctionPanel;
    @ViewBinding(idStr = "video_switch_graptext")
    protected View mSwitchGrapText;
    @ViewBinding(idStr = "tip_red_dot")
    protected View mTipRedDot;
    @ViewBinding(idStr = "video_hangup")
    protected View mHangUp;
    @ViewBinding(idStr = "video_switch_camera")
    protected View mSwitchCamera;

    /**
     * Set in onCreate from whether ZmfVideo.CaptureFront is non-null. When false, capture and
     * camera attach use the back camera, and onCameraSwitch does nothing.
     */
    private boolean mHasFrontCamera = true;

    /**
     * Set by connecting(); gotoGrapText ignores taps until then.
     */
    private boolean mConnectingFlag = false;

    private AlertDialogFragment mHangupDialog;

    /**
     * Null when the call duration is not a positive integer, and again after releaseResource
     * cancels it.
     */
    private CountdownTicker mCYCountDownTimer = null;
    /**
     * True while answering from the intent, so videoCaptureStart builds only a full-screen local
     * preview. connecting() sets it false so that the two-view layout is built.
     */
    private boolean mCurrentState = false;
    /**
     * Lets releaseResource tear down at most once.
     */
    private boolean isFinshFlag = false;
    /**
     * Runs the delayed network checks posted by NetStateReceiver.
     */
    Handler mHandler = new Handler();

    /**
     * Current instance, set in onCreate and cleared in releaseResource.
     */
    public static VideoServiceLiveActivity sJFVideoActivity = null;

    /**
     * Values for mVideo; isVideo treats anything below VIDEO_VOICE_ONLY as a video call.
     */
    private static final int VIDEO_CAMERA_FRONT = 0;
    private static final int VIDEO_CAMERA_REAR = 1;
    private static final int VIDEO_VOICE_ONLY = 3;

    public static final String INTENT_ACTION_VIDEO_NOTIFACATION = "INTENT_ACTION_VIDEO_NOTIFACATION";
    public static final String INTENT_ACTION_VIDEO_REFRESH = "INTENT_ACTION_VIDEO_REFRESH";

    public static final String NOTIFICATION_TAG = "GARSAVIO_VIDEO_NOTIFACATION_FLAG";
    /**
     * Together with NOTIFICATION_TAG, identifies the ongoing-call notification that
     * displayNotification posts and cancleNotification removes.
     */
    public static final int NOTIFICATION_ID = 999998899;
    public static final int APPOINT_REMIND_NOTI_ID = 889900339;
    public static final String INTENT_KEY_FROM_VIDEO_FLAG = "INTENT_KEY_FROM_VIDEO_FLAG";
    /**
     * Sent as the "ba" value when the chat screen is opened from this call.
     */
    public static final int PROBLEM_VIEW_FROM_VIDEO = 5;
    /**
     * Set when the chat screen is opened and cleared again in onResume.
     */
    private boolean mIsGotoGrapText = false;

    //视屏功能面板点击
    final void functionPanel() {
        // Taps within 700 ms of the last accepted tap are ignored.
        if (!isFastDoubleClick(700)) {
            // The animation is chosen from the visibility before the toggle below, so a shown
            // panel fades out and a hidden one fades in.
            if (mFunctionPanel.getVisibility() == View.VISIBLE) {
                mFunctionPanel.startAnimation(mFadeOutAnim);
            } else {
                mFunctionPanel.startAnimation(mFadeInAnim);
            }
            mFunctionPanel.setVisibility(mFunctionPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }


    @ClickResponder(idStr = "video_switch_graptext")
    protected void gotoGrapText(View view) {
        if (!isFastDoubleClick(700)) {
            // Opens the chat only after video has connected and the call has a non-empty
            // problemId; otherwise the tap does nothing.
            if (mConnectingFlag && mVideoLiveInfo != null && !TextUtils.isEmpty(mVideoLiveInfo.problemId)) {
                // The new-message dot is hidden because the chat is about to be opened.
                mTipRedDot.setVisibility(View.INVISIBLE);

                mIsGotoGrapText = true;
                NV.o(this,
                        "me.garsavio.GarsavioDoctorClient.home.problems.chat.MyProblemChatActivity",
                        "b2", mVideoLiveInfo.problemId,
                        "ba", PROBLEM_VIEW_FROM_VIDEO);


            }
        }
    }

    @ClickResponder(idStr = "video_hangup")
    protected void showHangupDialog(View view) {
        if (!isFastDoubleClick(700)) {
            // The dialog is built once and reused on later taps. It cannot be cancelled, so the
            // user must press one of its two buttons, and the listener is attached only at
            // creation.
            if (mHangupDialog == null) {
                mHangupDialog = new AlertDialogFragment();
                mHangupDialog.setCanCancel(false)
                        .setMessage(getString(R.string.video_live_hangup_dialog_title))
                        .setButtons(
                                getString(R.string.video_live_hangup_dialog_hangup),
                                getString(R.string.video_live_hangup_dialog_cancel));
                mHangupDialog.setOnButtonClickListener(new EndCallDialogListener(this));
            }
            mHangupDialog.show(getSupportFragmentManager(), "hangup");
        }
    }

    @ClickResponder(idStr = "video_switch_camera")
    protected void onCameraSwitch(View view){
        // Switching needs a front camera. In voice-only mode neither branch matches and nothing
        // happens.
        if (!isFastDoubleClick(700) && mHasFrontCamera) {
            if (mVideo == VIDEO_CAMERA_FRONT) {
                cameraRear();
            } else if (mVideo == VIDEO_CAMERA_REAR) {
                cameraFront();
            } else {
                return;
            }
        }
    }

    /**
     * Moves capture to the front camera. Coming from the rear camera, it first removes the local
     * render and stops capture. When already on the front camera, it only restarts capture and
     * reattaches. Voice-only mode returns unchanged.
     */
    private void cameraFront() {
        switch (mVideo) {
            case VIDEO_CAMERA_REAR:
                ZmfVideo.renderRemoveAll(mLocalView);
                ZmfVideo.captureStopAll();
            // The rear case has no break and continues here, so both cases end with front capture
            // started and attached to the call.
            case VIDEO_CAMERA_FRONT:
                // mVideo must be updated before videoCaptureStart, which chooses the capture
                // device from it.
                mVideo = VIDEO_CAMERA_FRONT;
                videoCaptureStart();
                MtcCall.Mtc_CallCameraAttach(mCallId, ZmfVideo.CaptureFront);
                break;
            default:
                return;
        }
    }

    /**
     * Mirror of cameraFront: from the front camera it clears the render and capture, falls
     * through, and then starts back capture and attaches it to the call.
     */
    private void cameraRear() {
        switch (mVideo) {
            case VIDEO_CAMERA_FRONT:
                ZmfVideo.renderRemoveAll(mLocalView);
                ZmfVideo.captureStopAll();
            case VIDEO_CAMERA_REAR:
                mVideo = VIDEO_CAMERA_REAR;
                videoCaptureStart();
                MtcCall.Mtc_CallCameraAttach(mCallId, ZmfVideo.CaptureBack);
                break;
            default:
                return;
        }
    }

    /**
     * Subscribes to countdown tick and finish, tip, new-message and refresh broadcasts on the
     * app-local bus; releaseResource unsubscribes.
     */
    private void registerLiveReciver() {
        mVideoLiveReceiver = new VideoLiveReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("VIDEO_BD_ACTION_COUNTDOWN_TICK");
        filter.addAction("VIDEO_BD_ACTION_COUNTDOWN_FINSH");
        filter.addAction("me.cunyu.GarsavioIntent.ACTION_BD_VIDEO_TIP_REMIND");
        filter.addAction("me.cunyu.GarsavioIntent.ACTION_BD_VIDEO_TIP_NEW_MSG");
        filter.addAction(INTENT_ACTION_VIDEO_REFRESH);
        LocalBroadcastManager.getInstance(this).registerReceiver(
                mVideoLiveReceiver, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to this screen clears the flag that was set when the chat was opened.
        mIsGotoGrapText = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Builds a toast from custom_toast with msg in its toast_tv, centered on screen, but does not
     * show it; callers call show().
     */
    public static Toast createCenterTipToast(Context context, String msg, int duration) {
        Toast toast = new Toast(context);
        View tipView = LayoutInflater.from(context).inflate(R.layout.custom_toast, null);
        toast.setView(tipView);
        TextView tv = (TextView) toast.getView().findViewById(R.id.toast_tv);
        tv.setText(msg);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        return toast;
    }

    public void mtcCallAlerted(int callId, int info) {
    }

    /**
     * Broadcasts the hang-up locally, tears down video for mCallId and finishes the activity,
     * which leads to onDestroy releasing receivers and audio.
     */
    public void mtcCallTermed(int callId) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("VIDEO_BD_ACTION_HANGUP"));
        mtcCallStopVideo(mCallId);
        finish();
    }

    /**
     * Detaches the camera and stops all capture. Then, for each surface that exists, it removes
     * its renders, stops it, takes it out of mViewMain and nulls the field. A second call finds
     * both fields null and only repeats the detach and capture stop.
     */
    public void mtcCallStopVideo(int callId) {
        MtcCall.Mtc_CallCameraDetach(callId);
        ZmfVideo.captureStopAll();
        if (mLocalView != null) {
            ZmfVideo.renderRemoveAll(mLocalView);
            ZmfVideo.renderStop(mLocalView);
            mViewMain.removeView(mLocalView);
            mLocalView = null;
        }
        if (mRemoteView != null) {
            ZmfVideo.renderRemoveAll(mRemoteView);
            ZmfVideo.renderStop(mRemoteView);
            mViewMain.removeView(mRemoteView);
            mRemoteView = null;
        }
    }

    public void mtcCallConnecting(int callId) {
        // Only a call with video builds the call layout. mRemoteView already exists here because
        // createLocalView made it while answering, so the peer stream is added to it by the call's
        // name.
        if (MtcCall.Mtc_CallHasVideo(callId)) {
            ZmfVideo.renderAdd(mRemoteView, MtcCall.Mtc_CallGetName(callId), 0, -1);
            connecting();
        }
    }

    /**
     * Switches from the answering preview to the call layout. It marks the call connected, clears
     * mCurrentState so that videoCaptureStart builds both views, drops the preview, restarts
     * capture, starts the countdown and vibrates briefly.
     */
    private void connecting() {
        mConnectingFlag = true;
        mCurrentState = false;
        // The preview was full-screen. Removing it and nulling the field lets createVideoViews
        // recreate it as the small overlay.
        if (mLocalView != null) {
            ZmfVideo.renderRemoveAll(mLocalView);
            mViewMain.removeView(mLocalView);
            mLocalView = null;
        }
        ZmfVideo.captureStopAll();
        videoCaptureStart();
        startTimer();
        vibrate();
    }

    public void mtcCallTalking(int callId) {
    }

    private void startTimer() {

        // Add NotificationBar
        displayNotification(this);

        // The duration is in minutes; for example "15" gives 15 * 60 * 1000 = 900000 ms with
        // one-second ticks. A null or non-numeric duration throws NumberFormatException, which
        // leaves -1, so no timer runs.
        int totalTime = -1;
        try {
            totalTime = Integer.parseInt(mVideoLiveInfo.duration);
        } catch (NumberFormatException e) {
        }
        if (totalTime > 0) {
            mCYCountDownTimer = new CountdownTicker(totalTime * 60 * 1000, 1000, this);
            mCYCountDownTimer.start();
        }
    }



    private void handleIntent(Intent intent) {
        // Order matters here. The call must be registered before mCurrentState is set, and
        // mCurrentState must be true before onAnswer so that only the full-screen preview is
        // built.
        mVideoLiveInfo = (CallInfo) intent.getSerializableExtra("mtc_user_data");
        mtcCallIncoming(intent.getIntExtra("extra_call_id", -1));
        mCurrentState = true;
        onAnswer(null);
    }


    public void mtcCallIncoming(int callId) {
        mCallId = callId;
        // Starts on the front camera when the peer offers video, and in voice-only mode otherwise.
        mVideo = MtcCall.Mtc_CallPeerOfferVideo(callId) ? VIDEO_CAMERA_FRONT : VIDEO_VOICE_ONLY;
        MtcCall.Mtc_CallAlert(callId, 0, 2001, false);
    }

    private void videoCaptureStart() {
        // In voice-only mode (3) this picks the back camera, because only VIDEO_CAMERA_FRONT
        // selects the front device.
        String dev = mVideo == VIDEO_CAMERA_FRONT ? ZmfVideo.CaptureFront : ZmfVideo.CaptureBack;
        MtcNumber width = new MtcNumber();
        MtcNumber height = new MtcNumber();
        MtcNumber frameRate = new MtcNumber();
        // Width, height and frame rate come from the library's capture settings through the
        // MtcNumber out-parameters.
        MtcMdm.Mtc_MdmGetCaptureParms(width, height, frameRate);
        int w, h, fps;
        w = width.getValue();
        h = height.getValue();
        fps = frameRate.getValue();
        // This check runs after the choice from mVideo, so even VIDEO_CAMERA_FRONT captures from
        // the back camera when no front camera exists.
        if (!mHasFrontCamera) {
            dev = ZmfVideo.CaptureBack;
        }
        ZmfVideo.captureStart(dev, w, h, fps);
        // While answering, only the full-screen preview is built; after connecting, the two-view
        // layout is built. Both steps do nothing if mLocalView already exists.
        if (!mCurrentState) {
            createVideoViews();
        } else {
            createLocalView();
        }
        ZmfVideo.renderAdd(mLocalView, dev, 0, 0);
    }

    /**
     * Creates both surfaces but adds only mLocalView, full-screen at index 0, and routes its taps
     * to the panel listener. mRemoteView stays detached until connecting() uses it. Does nothing
     * if mLocalView exists.
     */
    private void createLocalView() {
        if (mLocalView == null) {
            mCountTimeTv.setText("视频接通中...");
            Context context = getApplicationContext();
            RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                    RelativeLayout.LayoutParams.FILL_PARENT);
            mLocalView = ZmfVideo.renderNew(context);
            mRemoteView = ZmfVideo.renderNew(context);
            mLocalView.setLayoutParams(rp);
            mViewMain.addView(mLocalView, 0);
            ZmfVideo.renderStart(mLocalView);
            mLocalView.setOnClickListener(new FunctionPanelClickListener(this));
        }
    }

    //mViewMain include mLocalView, mRemoteView
    private void createVideoViews() {
        // Runs only when no local surface exists, which connecting() guarantees. mRemoteView is
        // reused if it was already made, becomes full-screen at index 0, and mLocalView becomes a
        // small overlay at index 1.
        if (mLocalView == null) {
            Context context = getApplicationContext();
            RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                    RelativeLayout.LayoutParams.FILL_PARENT);

            if (mRemoteView == null) {
                mRemoteView = ZmfVideo.renderNew(context);
            }
            mRemoteView.setLayoutParams(rp);
            mViewMain.addView(mRemoteView, 0);
            ZmfVideo.renderStart(mRemoteView);

            if (mLocalView == null) {
                mLocalView = ZmfVideo.renderNew(context);
            }
            //setZoderMediaOverlay(boolean):Controls whether the surface is placed on top of another regular surface view in the window (but still behind the window itself
            mLocalView.setZOrderMediaOverlay(true);
            // The overlay uses the video_min size and is pinned top-right. The right margin is
            // video_min_maigin and the top margin is three times that; for example, a 10 px margin
            // gives right 10 and top 30.
            RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(
                    (int) getResources().getDimension(R.dimen.video_min_width),
                    (int) getResources().getDimension(R.dimen.video_min_height));
            llp.rightMargin = llp.topMargin = (int) getResources().getDimension(R.dimen.video_min_maigin);
            llp.topMargin *= 3;
            llp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
            mLocalView.setLayoutParams(llp);
            mViewMain.addView(mLocalView, 1);
            ZmfVideo.renderStart(mLocalView);

            // Each surface gets its own tap listener; swichRemoteLocalView replaces both listeners
            // when it runs.
            mLocalView.setOnClickListener(new SwitchViewClickListener(this));
            mRemoteView.setOnClickListener(new FunctionPanelShowListener(this));
        }
    }

    final void swichRemoteLocalView(View view) {
        // Returns early unless both surfaces exist. Tapping the local surface makes it the main
        // view and the remote the small one; any other view makes the remote surface the main
        // view.
        if (mLocalView == null || mRemoteView == null) {
            return;
        }
        boolean isClickLocalView = view == mLocalView;
        SurfaceView mainView = isClickLocalView ? mLocalView : mRemoteView;
        SurfaceView smallView = isClickLocalView ? mRemoteView : mLocalView;
        swichMaxMin(mainView, smallView);
        mainView.setOnClickListener(new FunctionPanelToggleListener(this));
        smallView.setOnClickListener(new SwitchViewButtonListener(this));
    }

    /**
     * Re-adds both surfaces to mViewMain. The main surface goes in at index 0, full size and
     * without media-overlay z-order. The sub surface goes in at index 1 with the same small
     * top-right params as createVideoViews and media-overlay z-order, so it draws above the main
     * surface.
     */
    private void swichMaxMin(SurfaceView mainSv, SurfaceView subSv) {
        if (mainSv == null || subSv == null) {
            return;
        }
        RelativeLayout.LayoutParams leftLeyoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);
        RelativeLayout.LayoutParams rightLayoutParam = new RelativeLayout.LayoutParams(
                (int) getResources().getDimension(R.dimen.video_min_width),
                (int) getResources().getDimension(R.dimen.video_min_height));
        rightLayoutParam.rightMargin = rightLayoutParam.topMargin = (int) getResources().getDimension(R.dimen.video_min_maigin);
        rightLayoutParam.topMargin *= 3;
        rightLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        // Both views are removed before being added back, so the indices 0 and 1 fix their
        // stacking order.
        mViewMain.removeView(subSv);
        mViewMain.removeView(mainSv);

        mainSv.setZOrderMediaOverlay(false);
        mainSv.setLayoutParams(leftLeyoutParam);
        mViewMain.addView(mainSv, 0);

        subSv.setZOrderMediaOverlay(true);
        subSv.setLayoutParams(rightLayoutParam);
        mViewMain.addView(subSv, 1);
    }

    public void onAnswer(View v) {
        // setCallMode must come before setupSpeaker, which only acts once mCallMode is true.
        setCallMode();
        setupSpeaker();
        videoCaptureStart();
        // This choice depends only on mHasFrontCamera, not on mVideo.
        String dev = mHasFrontCamera ? ZmfVideo.CaptureFront : ZmfVideo.CaptureBack;
        MtcCall.Mtc_CallCameraAttach(mCallId, dev);
        // The call is answered with video only when isVideo() is true. A non-zero result is
        // treated as failure: the call is terminated and the screen is closed.
        int result = MtcCall.Mtc_CallAnswer(mCallId, 0, true, isVideo());
        if (result != 0) {
            MtcCall.Mtc_CallTerm(mCallId, 1000, "");
            mtcCallTermed(mCallId);
        }
    }

    private boolean isVideo() {
        // For example, front (0) and rear (1) give true, and voice-only (3) gives false.
        return mVideo < VIDEO_VOICE_ONLY;
    }

    private void setupSpeaker() {
        if (mCallMode && !mAudioManager.isSpeakerphoneOn()) {
            mAudioManager.setSpeakerphoneOn(true);
        }
    }

    /**
     * Runs once until clearCallMode. It applies the audio mode the library reports when it differs
     * from the current mode, takes voice-call audio focus, and then starts audio.
     */
    private void setCallMode() {
        if (!mCallMode) {
            mCallMode = true;
            int mode = MtcMdm.Mtc_MdmGetAndroidAudioMode();
            if (mode != mAudioManager.getMode()) {
                mAudioManager.setMode(mode);
            }
            mAudioManager.requestAudioFocus(null, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN);
            audioStart();
        }
    }

    private void audioStart() {
        // Runs AudioStartTask with an empty parameter array, through
        // NBSAsyncTaskInstrumentation.execute when it is an AsyncTask.
        AudioStartTask asynStart = new AudioStartTask(this);
        Void[] params = new Void[0];
        if (!(asynStart instanceof AsyncTask)) {
            asynStart.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) asynStart, params);
        }
    }

    final void onEnd(boolean isByHand) {
        // The hang-up tip text is passed to JfCallManager only when the user ended the call by
        // hand; an empty string is passed otherwise.
        JfCallManager.termed(mCallId, isByHand ? getString(R.string.video_hangup_tip) : "");
        mtcCallTermed(mCallId);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If reading CaptureFront throws, mHasFrontCamera keeps its default of true.
        try {
            mHasFrontCamera = ZmfVideo.CaptureFront != null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        registerReceiverMgr();

        regJFVideoLIveReceiver();

        sJFVideoActivity = this;
        mAudioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // keep the screen on, turn it on and show over the lock screen
        Window mywindow = getWindow();
        mywindow.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        mFadeOutAnim = AnimationUtils.loadAnimation(this, R.anim.abc_fade_out);
        mFadeInAnim = AnimationUtils.loadAnimation(this, R.anim.abc_fade_in);

        // handleIntent answers the call at once, so mAudioManager and the animations must already
        // be set above.
        handleIntent(getIntent());
        registerNetStateReciver();

        registerLiveReciver();

        // 注册耳机插拔事件
        registerHeadSetPlugReceiver();

        // The statistics button is hidden outside the test environment.
        if (!AppEnvironment.isOnTest()) {
            findViewById(R.id.btn_statistic).setVisibility(View.GONE);
        }
    }

    public void onStatistic(View v) {
        // Creates the full-size overlay on first use, and otherwise updates the static
        // StatisticsView.mCallId; each tap then toggles it shown or hidden.
        if (null == mStatistics) {
            mStatistics = new StatisticsView(getApplicationContext(), mCallId);
            mViewMain.addView(mStatistics, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            StatisticsView.mCallId = mCallId;
        }
        if (mStatistics.isShow()) {
            mStatistics.hideStat();
        } else {
            mStatistics.showStat();
        }
    }

    private void registerNetStateReciver() {
        mNetStateReceiver = new NetStateReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered at the highest priority for connectivity changes; releaseResource unregisters
        // it.
        filter.setPriority(Integer.MAX_VALUE);
        registerReceiver(mNetStateReceiver, filter);

    }


    private synchronized void releaseResource() {
        //检查是否有视频通话通知，如果有则删除
        cancleNotification();
        if (isFinshFlag) {
            return;
        }
        // The flag is set before teardown, and together with synchronized it keeps a second caller
        // from repeating the unregister and audio reset.
        isFinshFlag = true;
        try {
            unregisterReceiver(mBroadcastReceiverMgr);
            unregisterReceiver(mHeadsetPlugReceiver);
            unregisterReceiver(mNetStateReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mVideoLiveReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mJFVideoLiveReceiver);
        } catch (Exception e) {

        }
        if (mCYCountDownTimer != null) {
            mCYCountDownTimer.cancel();
            mCYCountDownTimer = null;
        }
        sJFVideoActivity = null;
        clearCallMode();
    }

    @Override
    protected void onDestroy() {
        releaseResource();
        super.onDestroy();
    }

    /**
     * Resets the flag first. Then, if the audio manager exists, it stops all audio input and
     * output, abandons focus and returns the audio mode to normal.
     */
    private void clearCallMode() {
        mCallMode = false;
        if (mAudioManager != null) {
            synchronized (this) {
                ZmfAudio.inputStopAll();
                ZmfAudio.outputStopAll();
            }
            mAudioManager.abandonAudioFocus(null);
            if (mAudioManager.getMode() != AudioManager.MODE_NORMAL) {
                mAudioManager.setMode(AudioManager.MODE_NORMAL);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back is consumed, so the screen only closes through one of the paths that end the call.
        return;
    }

    // 快速双击,防止点的太快会启动两次Activity
    public boolean isFastDoubleClick(int delay) {
        // Returns true without updating the stored time when less than delay ms have passed since
        // the last accepted click. With delay 700, clicks at 1000 and 1500 differ by 500, so the
        // second is rejected. A third click at 1800 is 800 after 1000 and is accepted. A
        // difference of 0 is also accepted.
        long time = System.currentTimeMillis();
        long timeD = Math.abs(time - mLastClickTime);

        if (0 < timeD && delay > timeD) {
            return true;
        }
        mLastClickTime = time;
        return false;
    }

    /**
     * Posts a non-clearable ongoing notification under NOTIFICATION_TAG and NOTIFICATION_ID;
     * tapping it opens this activity. FLAG_UPDATE_CURRENT lets a repeated post update the existing
     * pending intent.
     */
    private void displayNotification(Context mContext) {
        Intent intent = NV.buildIntent(getApplicationContext(), VideoServiceLiveActivity.class);
        Notification notification = new Notification();
        notification.icon = R.drawable.notification;
        notification.flags |= Notification.FLAG_NO_CLEAR;
        notification.flags |= Notification.FLAG_ONGOING_EVENT;

        notification.when = System.currentTimeMillis();
        // The ticker reads "app name: content".
        notification.tickerText = String
                .format(Locale.CHINA, "%s: %s", getString(R.string.app_name),
                        getString(R.string.video_live_notification_content));
        PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0x64, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.setLatestEventInfo(mContext, getString(R.string.app_name),
                getString(R.string.video_live_notification_content),
                contentIntent);
        ((NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE))
                .notify(NOTIFICATION_TAG, NOTIFICATION_ID, notification);
    }

    /**
     * Removes the notification posted by displayNotification; when none is shown, the cancel has
     * no effect.
     */
    private void cancleNotification() {
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE))
                .cancel(NOTIFICATION_TAG, NOTIFICATION_ID);
    }

    //监听耳机
    public class HeadsetPlugReceiver extends BroadcastReceiver {
        private static final String TAG = "HeadsetPlugReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {
            // An unplugged headset (state 0) turns the speaker on, and a plugged one (state 1)
            // turns it off. Intents without a state extra, or with other values, are ignored.
            if (intent.hasExtra("state")) {
                if (intent.getIntExtra("state", 0) == 0) {
                    mAudioManager.setSpeakerphoneOn(true);
                } else if (intent.getIntExtra("state", 0) == 1) {
                    mAudioManager.setSpeakerphoneOn(false);
                }
            }
        }
    }

    private void vibrate() {
        ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys change the voice-call stream with the system volume UI and are consumed; all
        // other keys get the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * PhoneStateReceiver ends the video call when a regular phone call starts ringing.
     */
    private void registerReceiverMgr() {
        mBroadcastReceiverMgr = new PhoneStateReceiver();
        IntentFilter filter = new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        filter.setPriority(100000000);
        registerReceiver(mBroadcastReceiverMgr, filter);
    }

    /**
     * 电话拨入时监听
     *
     */
    class PhoneStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                //CALL_STATE_IDLE = 0;空闲状态，没有任何活动
                //CALL_STATE_RINGING = 1;响铃状态，等待接听
                //CALL_STATE_OFFHOOK = 2;忙音状态，通话
                if (TelephonyManager.CALL_STATE_RINGING == tm.getCallState()) {
                    showToast("呼入电话，视频已结束");

                    // false means the call was not ended by hand, so no hang-up tip is passed on.
                    onEnd(false);

                }
            }
        }
    }

    class NetStateReceiver extends BroadcastReceiver {
        public static final String CONNECTIVITY_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
        final VideoServiceLiveActivity activity = VideoServiceLiveActivity.this;

        @Override
        public void onReceive(final Context context, Intent intent) {
            // Broadcasts arriving while the activity is finishing are ignored.
            if (isFinishing()) {
                return;
            }
            if (CONNECTIVITY_ACTION.equals(intent.getAction())) {
                DeviceInfo deviceInfo = DeviceInfo.getInstance(context);
                String netType = deviceInfo.getConnectionType();
                String wifi = "wifi";
                // On a connected non-2g network, only non-wifi connections schedule WifiCheckTask.
                // When disconnected or on 2g, NetworkStateCheckTask is scheduled instead. Both run
                // 10 s later on mHandler.
                if (NetworkUtils.getNetworkState(context) && !netType.equals("2g")) {
                    if (!wifi.equals(netType) && null != mHandler) {
                        mHandler.postDelayed(new WifiCheckTask(this, context), 10000);
                    }
                } else {
                    if (null != mHandler) {
                        mHandler.postDelayed(new NetworkStateCheckTask(this, context), 10000);
                    }
                }
            }
        }
    }

    private void registerHeadSetPlugReceiver() {
        mHeadsetPlugReceiver = new HeadsetPlugReceiver();
        IntentFilter intentFilter = new IntentFilter(HEADSET_ACTION);
        registerReceiver(mHeadsetPlugReceiver, intentFilter);
    }

    private void regJFVideoLIveReceiver() {
        mJFVideoLiveReceiver = new LogoutReceiver();
        // Listens on the app-local bus for MtcLogoutedNotification.
        LocalBroadcastManager.getInstance(this).registerReceiver(mJFVideoLiveReceiver, new IntentFilter("MtcLogoutedNotification"));
    }

    class LogoutReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast that reaches this receiver ends the call as not ended by hand.
            onEnd(false);
        }
    }

    class VideoLiveReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("VIDEO_BD_ACTION_COUNTDOWN_TICK".equals(intent.getAction())) {
                // The label shows the ticker's "remaining / total" text and turns red once 20
                // seconds or less remain.
                mCountTimeTv.setText(intent.getStringExtra("VIDEO_BD_INTENT_KEY_COUNTDOWN_TICK"));
                if (intent.getBooleanExtra("VIDEO_BD_INTENT_KEY_COUNTDOWN_LESS_20", false)) {
                    mCountTimeTv.setTextColor(getResources().getColor(R.color.text_red));
                }
            } else if ("VIDEO_BD_ACTION_COUNTDOWN_FINSH".equals(intent.getAction())) {
                // When the countdown runs out, the call ends with no tip text.
                JfCallManager.termed(mCallId, "");
                mtcCallTermed(mCallId);
            } else if ("me.cunyu.GarsavioIntent.ACTION_BD_VIDEO_TIP_REMIND".equals(intent.getAction())) {
                String tip = intent.getStringExtra("vedio_bd_tip_body_key");
                if (!TextUtils.isEmpty(tip)) {
                    createCenterTipToast(context, tip, Toast.LENGTH_LONG).show();
                }
            } else if ("me.cunyu.GarsavioIntent.ACTION_BD_VIDEO_TIP_NEW_MSG".equals(intent.getAction())) {
                // A new chat message shows the red dot, and the refresh broadcast below hides it.
                mTipRedDot.setVisibility(View.VISIBLE);
            } else if (INTENT_ACTION_VIDEO_REFRESH.equals(intent.getAction())) {
                if (mTipRedDot != null) {
                    mTipRedDot.setVisibility(View.GONE);
                }
            }

        }

    }

    /**
     * Turns the countdown into app-local broadcasts that VideoLiveReceiver shows on screen. Each
     * tick sends "remaining / total" text and a flag for 20 seconds or less; the finish sends the
     * finish action.
     */
    class CountdownTicker extends CountDownTimer {
        private String totalTime;
        private LocalBroadcastManager broadcastManager;

        public CountdownTicker(long millisInFuture, long countDownInterval, Context context) {
            super(millisInFuture, countDownInterval);
            broadcastManager = LocalBroadcastManager.getInstance(context);
            // The total is formatted once; for example, 900000 ms gives 900 s, shown as "15:00".
            totalTime = formatSeconds(millisInFuture / 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Seconds are floored by integer division. For example, 65400 ms left gives 65 s, the
            // text "01:05 / 15:00" and the flag false; 20999 ms gives 20 s and the flag true.
            long nowTime = millisUntilFinished / 1000;
            Intent intent = new Intent("VIDEO_BD_ACTION_COUNTDOWN_TICK");
            intent.putExtra("VIDEO_BD_INTENT_KEY_COUNTDOWN_TICK",
                    formatSeconds(nowTime) + " / " + totalTime);
            intent.putExtra("VIDEO_BD_INTENT_KEY_COUNTDOWN_LESS_20", nowTime <= 20);
            broadcastManager.sendBroadcast(intent);
        }

        @Override
        public void onFinish() {
            broadcastManager.sendBroadcast(new Intent("VIDEO_BD_ACTION_COUNTDOWN_FINSH"));
        }

        private String formatSeconds(long second) {
            // Zero or negative seconds give "00:00".
            if (second <= 0) {
                return "00:00";
            }
            return formatMinutesSeconds(second / 60, second % 60);
        }

        private String formatMinutesSeconds(long minutes, long seconds) {
            StringBuilder strBuilder = new StringBuilder();
            // Values below 10 get a leading zero. Minutes of 10 or more print as they are; for
            // example, 6000 s gives 100 minutes and 0 seconds, shown as "100:00".
            boolean isMinutesValid = minutes >= 0 & minutes < 10;
            if (isMinutesValid) {
                strBuilder.append("0" + minutes + ":");
            } else if (minutes >= 10) {
                strBuilder.append(minutes + ":");
            }
            boolean isSecondsValid = seconds >= 0 & seconds < 10;
            if (isSecondsValid) {
                strBuilder.append("0" + seconds);
            } else if (seconds >= 10) {
                strBuilder.append(seconds);
            }
            return strBuilder.toString();
        }


    }
}
