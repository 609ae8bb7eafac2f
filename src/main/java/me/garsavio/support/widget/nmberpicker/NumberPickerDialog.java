/*
 * Alert dialog that lets the user pick a number one digit at a time. The constructor left-pads the
 * initial value with zeros to the length of the max string. It then builds one picker per digit of
 * max: platform NumberPicker widgets on Honeycomb and later, with a TextView standing for the
 * decimal point, or the library's own NumberPicker before that. Min and init are read at the same
 * character positions as max. On OK, getNumber rebuilds the number from the container's children
 * and hands it to onOk, an empty method that subclasses can override.
 */
package me.garsavio.support.widget.nmberpicker;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.g7anno.ProcessorLocator;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.support.R;

@SuppressWarnings("deprecation")
public class NumberPickerDialog extends android.app.AlertDialog implements
        DialogInterface.OnClickListener {
    @ViewBinding(idStr = "container")
    protected LinearLayout mPickerContainerLayout;

    private String mTitle;
    private String mMaxNum;
    private String mMinNum;
    private String mInitNum;

    public NumberPickerDialog(Context context, String title, String max, String min,
            String init) {
        super(context);
        // Fails with NumberFormatException if the bounds are not numbers
        Float.valueOf(max);
        Float.valueOf(min);

        mTitle = title;
        mMaxNum = max;
        mMinNum = min;
        mInitNum = init;
        if (TextUtils.isEmpty(mInitNum)) {
            // A null or empty initial value falls back to "50.0".
            mInitNum = "50.0";
        }
        // Only leading zeros are added, so digits line up with max by position; for example, max
        // "99.9" and init "5.0" give "05.0". An init at least as long as max is left unchanged.
        while (!TextUtils.isEmpty(mInitNum) && mInitNum.length() < mMaxNum.length()) {
            mInitNum = "0" + mInitNum;
        }
        initView(context);
    }

    public void initView(Context context) {
        // The layout is created first so it can serve as the parent for view binding, and pickers
        // are then added to whatever mPickerContainerLayout holds afterwards.
        mPickerContainerLayout = new LinearLayout(context);
        mPickerContainerLayout.setOrientation(LinearLayout.HORIZONTAL);
        ((GeneralProcessor) ProcessorLocator.adaptProcessor(this
                .getClass())).bindViews(this, mPickerContainerLayout);

        // This must use the same API check as getNumber, which casts each child according to it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            init3PartPickers();
        } else {
            initSysPickers();
        }

        initButtons();
        mPickerContainerLayout.setGravity(Gravity.CENTER);
        setView(mPickerContainerLayout);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initSysPickers() {
        // mMinNum and mInitNum need a character at every index of mMaxNum, or charAt throws
        // StringIndexOutOfBoundsException.
        for (int i = 0; i < mMaxNum.length(); i++) {
            if (mMaxNum.charAt(i) == '.') {
                TextView dotTextView = new TextView(getContext());
                dotTextView.setText(".");
                dotTextView.setTextColor(Color.WHITE);
                mPickerContainerLayout.addView(dotTextView);
            } else {
                android.widget.NumberPicker picker = new android.widget.NumberPicker(getContext());

                picker.setFocusable(false);
                picker.setFocusableInTouchMode(false);
                picker.setDescendantFocusability(android.widget.NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                // Each position's range comes from its own characters; for example, min "00.0" and
                // max "59.9" give 0–5 for the first digit and 0–9 for the others.
                picker.setMinValue(mMinNum.charAt(i) - '0');
                picker.setMaxValue(mMaxNum.charAt(i) - '0');

                if (!TextUtils.isEmpty(mInitNum)) {
                    picker.setValue(mInitNum.charAt(i) - '0');
                } else {
                    picker.setValue(0);
                }
                mPickerContainerLayout.addView(picker);
            }
        }
    }

    /**
     * A '.' does not get a picker of its own. The index skips past it, and the next digit's picker
     * shows a leading dot instead. For max "99.9", this gives pickers for indexes 0, 1 and 3, so
     * there are three children.
     */
    private void init3PartPickers() {
        for (int i = 0; i < mMaxNum.length(); i++) {
            NumberPicker picker = new NumberPicker(getContext());
            if (mMaxNum.charAt(i) == '.') {
                i++;
                picker.setFormatter(new DotPrefixFormatter(this));
            }

            picker.setFocusable(false);
            picker.setFocusableInTouchMode(false);
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            picker.setRange(mMinNum.charAt(i) - '0', mMaxNum.charAt(i) - '0');
            if (!TextUtils.isEmpty(mInitNum)) {
                picker.setCurrent(mInitNum.charAt(i) - '0');
            } else {
                picker.setCurrent(0);
            }

            mPickerContainerLayout.addView(picker);
        }
    }

    private void initButtons() {
        // Title
        setTitle(mTitle);

        // Both buttons report to onClick, but only the positive one triggers any action.
        setButton(DialogInterface.BUTTON_POSITIVE, getContext().getString(
                R.string.ok), this);
        setButton(DialogInterface.BUTTON_NEGATIVE, getContext().getString(
                R.string.cancel), this);

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                this.onOk(getNumber());
                break;
            default:
                break;
        }
    }

    public void onOk(String num) {

    }

    @SuppressWarnings("deprecation")
    private String getNumber() {
        String ret = "";
        // Before Honeycomb, a point is inserted when the child index equals the point's index in
        // max. With three pickers showing 1, 2 and 5 for "99.9", this gives "12.5". Later versions
        // emit "." when the child is the TextView instead.
        for (int i = 0; i < mPickerContainerLayout.getChildCount(); i++) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB
                    && i == mMaxNum.indexOf('.')) {
                ret += ".";
            }

            if (mPickerContainerLayout.getChildAt(i) instanceof TextView) {
                ret += ".";
                continue;
            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                ret += ((NumberPicker) (mPickerContainerLayout.getChildAt(i))).getCurrent();
            } else {
                ret += ((android.widget.NumberPicker) (mPickerContainerLayout.getChildAt(i)))
                        .getValue();
            }

        }

        // Parsing and re-formatting normalises the text, for example "05.0" to "5.0".
        return String.valueOf(Double.parseDouble(ret));
    }
}
