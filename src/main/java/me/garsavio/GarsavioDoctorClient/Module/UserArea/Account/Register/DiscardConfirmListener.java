/*
 * Any button of the confirm dialog finishes RegisterInfoComposeActivity; with no setResult here,
 * the caller sees RESULT_CANCELED unless a result was set earlier.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account.Register;

import android.content.DialogInterface;

/**
 * Confirms dropping the edit: the editor closes without a result.
 */
class DiscardConfirmListener implements DialogInterface.OnClickListener {
    private final RegisterInfoComposeActivity mActivity;

    DiscardConfirmListener(RegisterInfoComposeActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mActivity.finish();
    }
}
