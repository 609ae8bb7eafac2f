/*
 * Runnable that checks the network once, and if there is no connection or the connection type is
 * "2g", shows a centered warning toast and ends the live call through onEnd(false). It reaches the
 * activity through the activity field of the NetStateReceiver that created it, and it reads the
 * connection type through DeviceInfo.
 */
package me.garsavio.video.core;

import android.content.Context;
import android.widget.Toast;

import me.garsavio.foundation.utils.DeviceInfo;
import me.garsavio.support.network.NetworkUtils;
import me.garsavio.video.R;

class NetworkStateCheckTask implements Runnable {
    /**
     * Used only for its activity field, which supplies the message string and receives the onEnd
     * call.
     */
    final VideoServiceLiveActivity.NetStateReceiver callbackHost;
    final Context context;
    NetworkStateCheckTask(VideoServiceLiveActivity.NetStateReceiver callbackHostParam, Context contextParam) {
        callbackHost = callbackHostParam;
        context = contextParam;
    }

    @Override
    public void run() {
        String result = DeviceInfo.getInstance(context).getConnectionType();
        // Either condition alone ends the call: for example, an active "2g" connection still
        // counts as too weak.
        if (!NetworkUtils.getNetworkState(context) || result
                .equals("2g")) {
            VideoServiceLiveActivity.createCenterTipToast(context,
                                 callbackHost.activity.getString(R.string.video_live_net_error),
                                 Toast.LENGTH_LONG).show();
            // false is passed here, unlike the end-call dialog listener, which passes true.
            callbackHost.activity.onEnd(false);
        }
    }
}
