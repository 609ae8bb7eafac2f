/*
 * Acts only when focus arrives, hiding mBottomLayout and mBottomInputLayout of
 * RegisterInfoActivityOld; losing focus changes nothing.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account.Register;

import android.view.View;

/**
 * Typing the e-mail closes the picker and the free-text bar.
 */
class EmailFocusListener implements View.OnFocusChangeListener {
    private final RegisterInfoActivityOld mActivity;

    EmailFocusListener(RegisterInfoActivityOld activity) {
        mActivity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            mActivity.mBottomLayout.setVisibility(View.GONE);
            // Both are hidden even when only one of them was open.
            mActivity.mBottomInputLayout.setVisibility(View.GONE);
        }
    }
}
