/*
 * Builds a NumberPicker whose displayed labels replace the raw values 0 to max, wraps it in code
 * with cancel and OK buttons, and hands the picked value to the overridable onOk. All numeric
 * inputs arrive as strings and fall back to 0 when they don't parse.
 */
package me.garsavio.support.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * Picks a whole number from 0 to maxNum (shown zero-padded to the width of format, e.g. "00");
 * with withUnlimited the 0 entry reads "不限". OK calls onOk with the number and closes, cancel
 * only closes.
 */
public class DynamicNumberPickerDialog extends Dialog {
    private final NumberPicker mPicker;

    public DynamicNumberPickerDialog(Context context, boolean withUnlimited, String maxNum, String format, String number) {
        super(context);
        // A null or non-numeric maxNum parses to 0, which leaves a single entry.
        int max = parse(maxNum, 0);
        String[] labels = new String[max + 1];
        // The width comes from the length of format and is never below 1: format "00" gives
        // "%02d", so with maxNum "12" the labels run from "00" to "12"; a null format gives
        // "%01d".
        String pattern = "%0" + Math.max(1, format == null ? 1 : format.length()) + "d";
        for (int i = 0; i <= max; i++) labels[i] = String.format(pattern, i);
        // Only the label changes; choosing that entry still passes 0 to onOk.
        if (withUnlimited) labels[0] = "不限";
        mPicker = new NumberPicker(context);
        mPicker.setMinValue(0);
        mPicker.setMaxValue(max);
        mPicker.setDisplayedValues(labels);
        // Blocking descendant focus stops the picker's inner text field from taking focus and
        // raising the keyboard.
        mPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // The starting value is clamped into range: number "15" with max 12 starts at 12, and
        // "abc" starts at 0.
        mPicker.setValue(Math.max(0, Math.min(max, parse(number, 0))));

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(mPicker);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onOk runs before dismiss, so it sees the dialog still open.
                onOk(mPicker.getValue());
                dismiss();
            }
        });
        // Zero width with weight 1 splits the row evenly between the two buttons.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
    }

    private static int parse(String s, int fallback) {
        try {
            // trim lets " 7 " parse; a null string throws inside the try and so also returns
            // fallback.
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    public void setGravity(int gravity) {
        // Does nothing when the dialog has no window.
        if (getWindow() != null) getWindow().setGravity(gravity);
    }

    /** Called with the picked number when OK is pressed; subclasses say what it does. */
    public void onOk(int num) {
    }
}
