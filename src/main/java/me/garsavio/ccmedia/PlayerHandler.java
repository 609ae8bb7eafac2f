/*
 * Applies queued messages to the activity's views, keyed by message.what: 4097 refreshes the
 * subtitle, elapsed time and seek bar, 4098 shows a toast, 4099 reports a playback error, and 4100
 * and 4101 hand off to the network-lost and network-recovered handlers. Every message is dropped
 * while isSurfaceLive is false.
 */
package me.garsavio.ccmedia;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import me.garsavio.ccmedia.utils.MediaFormatUtils;
import me.garsavio.support.network.NetworkUtils;

class PlayerHandler extends Handler {

    final CCMediaPlayActivity activity;

    PlayerHandler(CCMediaPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
    	if(!activity.isSurfaceLive) {
    		return;
    	}
        switch (message.what) {
        case 4097:
             if (activity.player != null){
                 if (activity.isPrepared && NetworkUtils.getNetworkState(activity.getApplicationContext())) {
                     activity.subtitleText.setText(activity.subtitle.getSubtitleByTime(activity.player.getCurrentPosition()));
                     int position = activity.player.getCurrentPosition();
                     int duration = activity.player.getDuration();
                     // The duration check avoids dividing by zero before the length is known; for
                     // example, position 30000 ms, seek bar max 1000 and duration 120000 ms give
                     // progress 250.
                     if (duration>0) {
                    	long progress = position * activity.skbProgress.getMax() / duration;
                        activity.playDuration.setText(MediaFormatUtils.millsecondsToStr(activity.player.getCurrentPosition()));
                        activity.skbProgress.setProgress((int)progress);
                     }
                 }
             }
             break;
        case 4098:
             activity.showToast(((Integer)message.obj).intValue());
             break;
        case 4099:
             // playback error, arg1 holds the error code
             String s = "";
             boolean isSystrmCode = true;
        	
        	 // arg1 is matched against the b_2 error codes; invalid request and process failure
        	 // each pick a message and clear isSystrmCode, so a dialog follows.
        	 if (com.a.a.a.c.b_2.INVALID_REQUEST.a() == message.arg1) {
        		 Log.e("CCMediaPlayActivity", "--------视频播放error : 视频状态--------");
            	 s = activity.getResources().getString(R.string.video_play_error_for_status);
            	 isSystrmCode = false;
        	 } else if (com.a.a.a.c.b_2.NETWORK_ERROR.a() == message.arg1) {
             	 Log.e("CCMediaPlayActivity", "--------视频播放error : 网络--------");
            	 Log.e("CCMediaPlayActivity", "--------视频播放error : 断网暂停--------");
            	 // A network error goes to netErrorHandle and breaks out before the dialog step.
            	 activity.netErrorHandle();
            	 break;
        	 } else if (com.a.a.a.c.b_2.PROCESS_FAIL.a() == message.arg1) {
             	 Log.e("CCMediaPlayActivity", "--------视频播放error : 账户--------");
            	 s = activity.getResources().getString(R.string.video_play_error_for_info);
            	 isSystrmCode = false;
        	 } else {
             	 Log.e("CCMediaPlayActivity", "--------视频播放error : 系统错误--------");
        	 }
        	 
        	 if(!isSystrmCode) {
        		 Log.e("CCMediaPlayActivity", "--------视频播放error : 弹窗提示--------");
        		 activity.builder = new AlertDialog.Builder(activity);
        		 // The dialog cannot be cancelled, so it closes only through its positive button
        		 // and onAlertClickListener.
        		 activity.dialog = activity.builder.setTitle(activity.getResources().getString(R.string.tip)).setMessage(s).setPositiveButton(activity.getResources().getString(R.string.tip), activity.onAlertClickListener).setCancelable(false).show();
        	 }
        	 	break;
        case 4100:
        	activity.netErrorHandle();
        	break;
        case 4101:
        	activity.netRecoveryHandle();
        	break;
        }
    }
}
