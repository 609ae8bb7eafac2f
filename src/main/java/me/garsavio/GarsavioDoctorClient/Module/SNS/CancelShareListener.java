/*
 * Closes the share edit screen when a button of the cancel dialog is pressed. No result is set
 * here, so the caller gets RESULT_CANCELED unless a result was set earlier.
 */
package me.garsavio.GarsavioDoctorClient.Module.SNS;

import android.content.DialogInterface;

/**
 * Confirming the cancel question leaves the share screen without sharing.
 */
class CancelShareListener implements DialogInterface.OnClickListener {
    private final WeiboShareEditActivity mActivity;

    CancelShareListener(WeiboShareEditActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mActivity.finish();
    }
}
