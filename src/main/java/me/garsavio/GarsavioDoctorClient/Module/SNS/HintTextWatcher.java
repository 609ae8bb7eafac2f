/*
 * Recomputes the remaining-character hint after each edit by calling the activity's HintShow.
 */
package me.garsavio.GarsavioDoctorClient.Module.SNS;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the remaining-characters counter up to date while typing.
 */
class HintTextWatcher implements TextWatcher {
    private final WeiboShareEditActivity mActivity;

    HintTextWatcher(WeiboShareEditActivity activity) {
        mActivity = activity;
    }

    /**
     * Nothing to do before or during a change, because the hint is computed from the finished
     * text.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        mActivity.HintShow();
    }
}
