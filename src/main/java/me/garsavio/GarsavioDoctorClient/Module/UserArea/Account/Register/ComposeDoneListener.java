/*
 * Reads mEdit through getEditTextValue, sets it as the RESULT_OK data and finishes, so the
 * caller's onActivityResult receives the text.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account.Register;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * "完成" hands the edited text back to the caller under "c0" and closes the editor.
 */
class ComposeDoneListener implements View.OnClickListener {
    private final RegisterInfoComposeActivity mActivity;

    ComposeDoneListener(RegisterInfoComposeActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // setResult must come before finish for the data to reach the caller.
        mActivity.setResult(Activity.RESULT_OK, new Intent().putExtra("c0", mActivity.getEditTextValue(mActivity.mEdit)));
        mActivity.finish();
    }
}
