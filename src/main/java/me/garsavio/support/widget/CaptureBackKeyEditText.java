/*
 * Hooks the pre-IME key stage: a released back key makes the field drop focus, and the event then
 * goes on through the normal EditText handling.
 */
package me.garsavio.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * An EditText that takes the back key while the soft keyboard is open: the field gives up its
 * focus (the keyboard closes) instead of the key reaching the activity.
 */
public class CaptureBackKeyEditText extends EditText {
    public CaptureBackKeyEditText(Context context) {
        super(context);
    }

    public CaptureBackKeyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CaptureBackKeyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the up event counts, so one press clears focus once; the down event and all other
        // keys pass untouched.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            clearFocus();
        }
        // The result of super is returned, so whether the key is consumed stays the same as for a
        // plain EditText.
        return super.onKeyPreIme(keyCode, event);
    }
}
