/*
 * Runnable that checks the connection type once and, if it is anything other than "wifi", shows a
 * long centered toast warning about mobile data use. Unlike NetworkStateCheckTask, it does not end
 * the call.
 */
package me.garsavio.video.core;

import android.content.Context;
import android.widget.Toast;

import me.garsavio.foundation.utils.DeviceInfo;
import me.garsavio.video.R;

class WifiCheckTask implements Runnable {
    /**
     * Used only to reach the live activity for its string resources.
     */
    final VideoServiceLiveActivity.NetStateReceiver callbackHost;
    final Context context;
    WifiCheckTask(VideoServiceLiveActivity.NetStateReceiver callbackHostParam, Context contextParam) {
        callbackHost = callbackHostParam;
        context = contextParam;
    }

    @Override
    public void run() {
        String connectionType = DeviceInfo.getInstance(context)
                .getConnectionType();
        // Any type other than "wifi", including no connection at all, triggers the warning.
        if (!connectionType
                .equals("wifi")) {
            VideoServiceLiveActivity.createCenterTipToast(context,
                                 callbackHost.activity.getString(R.string.video_live_net_no_3g),
                                 Toast.LENGTH_LONG).show();
        }
    }
}
