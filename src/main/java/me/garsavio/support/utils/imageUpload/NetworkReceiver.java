/*
 * Retries failed uploads when connectivity returns: on each broadcast with the network up, every
 * local image in the ERROR state is set back to UPLOADING and queued again.
 */
package me.garsavio.support.utils.imageUpload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import me.garsavio.support.network.NetworkUtils;

class NetworkReceiver extends BroadcastReceiver {

    final UploadImageFragment fragment;

    NetworkReceiver(UploadImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Broadcasts can arrive after the fragment has left its activity, so those are ignored.
        if ((fragment.getActivity() == null) || fragment.getActivity().isFinishing())
            return;

        if (NetworkUtils.getNetworkState(context)) {
            List<UploadImageInfo> imageInfoList = this.fragment.mImageGridAdapter.getData();
            for (UploadImageInfo imagInfo : imageInfoList) {
                // Remote images are never re-queued, because uploadImage ignores them anyway.
                if (imagInfo.isLocal && imagInfo.state == UploadImageInfo.UploadState.ERROR) {
                    // 尝试重新上传
                    imagInfo.state = UploadImageInfo.UploadState.UPLOADING;
                    this.fragment.mImageUploader.uploadImage(imagInfo);
                }
            }
        }
    }
}
