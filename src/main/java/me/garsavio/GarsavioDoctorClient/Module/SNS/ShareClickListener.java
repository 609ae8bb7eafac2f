/*
 * Returns the edited share text to the calling activity as RESULT_OK and closes the edit screen.
 */
package me.garsavio.GarsavioDoctorClient.Module.SNS;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * The OK button hands the edited text back (extra "c0", the key the text came in under) and closes.
 */
class ShareClickListener implements View.OnClickListener {
    private final WeiboShareEditActivity mActivity;

    ShareClickListener(WeiboShareEditActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        data.putExtra("c0", mActivity.getEditTextValue(mActivity.inputText));
        // The result is set before finish(), because a result set after finishing would not reach
        // the caller.
        mActivity.setResult(Activity.RESULT_OK, data);
        mActivity.finish();
    }
}
