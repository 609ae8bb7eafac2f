/*
 * Handles taps on the upload grid. When the grid is below its maximum, shows an add button, and
 * the last cell is tapped, the tap is treated as the add button: it logs the fragment's tracking
 * event if one is set and opens the choose-image dialog. Otherwise the tapped image either shows a
 * toast or opens in the photo pager.
 */
package me.garsavio.support.utils.imageUpload;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.support.base.EventTracker;
import me.garsavio.support.widget.ViewPhotoPagerActivity;

class ItemClickListener implements AdapterView.OnItemClickListener {

    final UploadImageFragment fragment;

    ItemClickListener(UploadImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (!fragment.mImageGridAdapter.isMaxCount() && fragment.mImageGridAdapter.isShowAddButton()
                && position == fragment.mImageGridAdapter.getCount() - 1) {

            if (!TextUtils.isEmpty(this.fragment.mUploadImageCountlyContent)) {
                EventTracker.getInstance(this.fragment.getAppContext()).addEvent(this.fragment.mUploadImageCountlyContent);
            }

            this.fragment.showChooseImageDialog();

        } else {
            UploadImageInfo imageInfo = fragment.mImageGridAdapter.getItem(position);
            // A remote image that failed to load, or any image still downloading, gets a toast
            // instead of the viewer.
            if (!imageInfo.isLocal && UploadImageInfo.UploadState.ERROR == imageInfo.state) {

                  fragment.showToast("\u56fe\u7247\u52a0\u8f7d\u5931\u8d25");
            } else if (UploadImageInfo.UploadState.DOWNLOADING == imageInfo.state) {

                this.fragment.showToast("\u56fe\u7247\u6b63\u5728\u4e0b\u8f7d\uff0c\u6682\u65f6\u65e0\u6cd5\u67e5\u770b");
            } else {

                // The position is passed through unchanged, so the pager opens on the tapped
                // image.
                ViewPhotoPagerActivity.start(
                        this.fragment,
                        0,
                        fragment.mImageGridAdapter.getImageUris(null),
                        position,
                        fragment.mImageGridAdapter.isShowAddButton());
            }
        }
    }
}
