/*
 * Shared click handler that sends both the work photo and its upload button to the activity's
 * chooser dialog. It holds nothing but the activity.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account.Register;

import android.view.View;

/**
 * The work photo and its upload button open the photo chooser.
 */
class JobImageClickListener implements View.OnClickListener {
    private final RegisterImproveInfoActivity mActivity;

    JobImageClickListener(RegisterImproveInfoActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mActivity.showUploadJobImageDialog();
    }
}
