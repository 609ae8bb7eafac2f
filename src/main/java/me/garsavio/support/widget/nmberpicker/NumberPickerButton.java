/*
 * Ends a NumberPicker's long-press repeat when its + or - button is let go. Touch release or
 * cancel, and the release of the centre or enter key, call cancelLongpress. That method chooses
 * increment or decrement by comparing the view id with R.id.increment and R.id.decrement.
 * setNumberPicker must be called first, or releases do nothing.
 */
package me.garsavio.support.widget.nmberpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageButton;

import me.garsavio.support.R;

/**
 * The + / - button of NumberPicker: when the finger or the key is released, the picker's
 * long-press repetition stops.
 */
public class NumberPickerButton extends ImageButton {

    private NumberPicker mNumberPicker;

    public NumberPickerButton(Context context) {
        super(context);
    }

    public NumberPickerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberPickerButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setNumberPicker(NumberPicker picker) {
        mNumberPicker = picker;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Both UP and CANCEL stop the repeat, so a gesture taken over by a parent also ends it.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
            cancelLongpress();
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)
            cancelLongpress();
        // The super calls still run, so normal click and key handling is kept.
        return super.onKeyUp(keyCode, event);
    }

    private void cancelLongpress() {
        if (mNumberPicker == null)
            return;
        // A button with neither id cancels nothing.
        if (getId() == R.id.increment)
            mNumberPicker.cancelIncrement();
        else if (getId() == R.id.decrement)
            mNumberPicker.cancelDecrement();
    }
}
