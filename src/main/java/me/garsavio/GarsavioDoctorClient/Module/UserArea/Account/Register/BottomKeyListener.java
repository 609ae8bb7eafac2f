/*
 * Claims every Enter event, down and up, but acts only on the up event, so the text is written
 * once per press.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account.Register;

import android.view.KeyEvent;
import android.view.View;

/**
 * Enter in the free-text bar writes the typed text into its field and closes the bar.
 */
class BottomKeyListener implements View.OnKeyListener {
    private final RegisterInfoActivityOld mActivity;

    BottomKeyListener(RegisterInfoActivityOld activity) {
        mActivity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_ENTER) {
            // Other keys return false and reach the view's default handling.
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            mActivity.resetBottomText();
            mActivity.mBottomInputLayout.setVisibility(View.GONE);
        }
        return true;
    }
}
