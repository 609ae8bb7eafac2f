/*
 * A dialog built in code without a layout file. Setters store options and return this for
 * chaining, and onCreate, onCreateView and onStart read them, so most options must be set before
 * the dialog is shown. The message always lives in one EditText, mMsgView, which is made to behave
 * as a plain label when not editable, so getMessage reads whatever it holds once the view exists.
 * Button clicks go through ButtonClick, which reports the index and then dismisses.
 */
package me.garsavio.support.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title, message (or, when editable, an input field with the message as its hint) and a row of
 * buttons. A click reports the button's index (0 = first) to the listener and, unless
 * setDismissOnClick(false), closes the dialog.
 */
public class AlertDialogFragment extends DialogFragment {
    private String mTitle;
    private String mMessage;
    private String mUnit;
    private String mEditTextHint;
    /**
     * Starts empty so onCreateView can loop over it when no buttons are set.
     */
    private String[] mButtons = new String[0];
    private DialogInterface.OnClickListener mListener;
    /**
     * Read only in onCreate, so it must be set before the dialog is created.
     */
    private boolean mCanCancel = true;
    /**
     * Applied in onStart, once the dialog exists.
     */
    private boolean mCanceledOnTouchOutside = true;
    private boolean mEditable;
    private boolean mDismissOnClick = true;
    private boolean mHintVisible;
    /**
     * Gravity of the message text inside its field.
     */
    private int mGravity = Gravity.LEFT;
    /**
     * 0 leaves the field's default input type.
     */
    private int mInputType;
    /**
     * Null until onCreateView runs.
     */
    EditText mMsgView;
    private TextView mHintView;

    public AlertDialogFragment setTitle(String title) {
        mTitle = title;
        return this;
    }

    public AlertDialogFragment setMessage(String message) {
        mMessage = message;
        // Once the view exists the new text appears at once, as text or as hint depending on
        // mEditable.
        if (mMsgView != null) showMessage();
        return this;
    }

    public AlertDialogFragment setButtons(String... buttons) {
        // null counts as no buttons.
        mButtons = buttons == null ? new String[0] : buttons;
        return this;
    }

    public AlertDialogFragment setButtons(Context context, int... stringIds) {
        // Strings are resolved now in the given order, so the index reported for a click matches
        // the position in stringIds.
        String[] buttons = new String[stringIds.length];
        for (int i = 0; i < stringIds.length; i++) buttons[i] = context.getString(stringIds[i]);
        return setButtons(buttons);
    }

    public AlertDialogFragment setOnButtonClickListener(DialogInterface.OnClickListener listener) {
        mListener = listener;
        return this;
    }

    public AlertDialogFragment setCanCancel(boolean canCancel) {
        mCanCancel = canCancel;
        return this;
    }

    public AlertDialogFragment setCanceledOnTouchOutside(boolean cancel) {
        mCanceledOnTouchOutside = cancel;
        return this;
    }

    public AlertDialogFragment setEditable(boolean editable) {
        mEditable = editable;
        return this;
    }

    public AlertDialogFragment setDismissOnClick(boolean dismissOnClick) {
        mDismissOnClick = dismissOnClick;
        return this;
    }

    public AlertDialogFragment setUnit(String unit) {
        mUnit = unit;
        return this;
    }

    public AlertDialogFragment setGravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    public AlertDialogFragment setInputType(int inputType) {
        mInputType = inputType;
        return this;
    }

    /**
     * This text goes to the separate line under the message field, not to the field's own hint,
     * which is the message.
     */
    public void setEditTextHint(String hint) {
        mEditTextHint = hint;
        if (mHintView != null) mHintView.setText(hint);
    }

    /**
     * Hidden unless set; it can be toggled while the dialog is showing.
     */
    public void setHintVisible(boolean visible) {
        mHintVisible = visible;
        if (mHintView != null) mHintView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public EditText getMsgView() {
        return mMsgView;
    }

    /** The typed text when editable, else the message. */
    public String getMessage() {
        // Before onCreateView this is the stored message; afterwards it is the field's text, which
        // holds the message itself when the field is not editable.
        return mMsgView == null ? mMessage : mMsgView.getText().toString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        // mCanCancel is read here once; later calls to setCanCancel do not reach this dialog.
        setCancelable(mCanCancel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context ctx = inflater.getContext();
        // 16 dp in pixels, e.g. 32 px at density 2.
        int pad = (int) (16 * ctx.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        // No title row when the title is null or empty.
        if (!TextUtils.isEmpty(mTitle)) {
            TextView title = new TextView(ctx);
            title.setText(mTitle);
            title.setTextSize(18);
            root.addView(title);
        }
        LinearLayout msgRow = new LinearLayout(ctx);
        msgRow.setGravity(Gravity.CENTER_VERTICAL);
        mMsgView = new EditText(ctx);
        mMsgView.setGravity(mGravity);
        showMessage();
        // Width 0 with weight 1 lets the field take all the width the unit label leaves.
        msgRow.addView(mMsgView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (!TextUtils.isEmpty(mUnit)) {
            TextView unit = new TextView(ctx);
            unit.setText(mUnit);
            msgRow.addView(unit);
        }
        root.addView(msgRow);
        mHintView = new TextView(ctx);
        mHintView.setText(mEditTextHint);
        mHintView.setVisibility(mHintVisible ? View.VISIBLE : View.GONE);
        root.addView(mHintView);
        LinearLayout buttons = new LinearLayout(ctx);
        for (int i = 0; i < mButtons.length; i++) {
            Button button = new Button(ctx);
            button.setText(mButtons[i]);
            button.setOnClickListener(new ButtonClick(i));
            // Equal weight on every button splits the row evenly.
            buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(buttons);
        if (mEditable) {
            mMsgView.requestFocus();
            // The field is focused now, and showing the keyboard is posted so it runs on a later
            // pass of the UI thread, once the view is attached.
            root.post(new ShowKeyboardRunnable(this, inflater));
        }
        return root;
    }

    private void showMessage() {
        // When editable, the message is only a hint, so the field starts empty.
        if (mEditable) {
            mMsgView.setHint(mMessage);
            if (mInputType != 0) mMsgView.setInputType(mInputType);
        } else {
            mMsgView.setText(mMessage);
            // Without a key listener, focus or background, the EditText reads as plain text; an
            // empty message hides it.
            mMsgView.setKeyListener(null);
            mMsgView.setFocusable(false);
            mMsgView.setBackgroundDrawable(null);
            mMsgView.setVisibility(TextUtils.isEmpty(mMessage) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is used without a dialog.
        if (getDialog() != null) getDialog().setCanceledOnTouchOutside(mCanceledOnTouchOutside);
    }

    private class ButtonClick implements View.OnClickListener {
        private final int mIndex;

        ButtonClick(int index) {
            mIndex = index;
        }

        @Override
        public void onClick(View v) {
            // The listener gets the dialog and the button index (1 for the second button). It runs
            // before the dismissal, so it can still read getMessage().
            if (mListener != null) mListener.onClick(getDialog(), mIndex);
            // Skipped when the fragment is no longer added to its activity.
            if (mDismissOnClick && isAdded()) dismissAllowingStateLoss();
        }
    }
}
