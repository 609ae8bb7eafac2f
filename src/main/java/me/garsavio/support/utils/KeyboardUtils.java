/*
 * Hides or shows the soft keyboard through the system InputMethodManager, and passes dp-to-pixel
 * conversion on to CommonUtils. Null arguments make both keyboard methods return without doing
 * anything.
 */
package me.garsavio.support.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers.
 */
public class KeyboardUtils {

    public static void hideSoftInput(Activity activity) {
        if (activity == null)
            return;
        View focus = activity.getCurrentFocus();
        // With nothing focused, the decor view still supplies the activity window's token, so the
        // keyboard can be hidden anyway.
        if (focus == null)
            focus = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    public static void showSoftKeyBoard(Context context, View view) {
        if (context == null || view == null)
            return;
        // The view takes focus first, because showSoftInput acts for the view that has focus.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT makes this an implicit request for the keyboard rather than a forced one.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static int dpToPx(Context context, float dp) {
        return CommonUtils.dpToPx(context, dp);
    }
}
