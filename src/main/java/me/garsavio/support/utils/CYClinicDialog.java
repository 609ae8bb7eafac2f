/*
 * Lays out the dialog in code as a vertical column: an optional title, optional content, and a row
 * of buttons, all placed in an AlertDialog. Each setter writes both its field and the arguments
 * Bundle, and onCreate reads the fields back from the arguments. From creation on, the arguments
 * decide what is shown.
 */
package me.garsavio.support.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Confirm dialog: title, content, a cancel button (dismisses) and a confirm button (the caller's
 * listener). Set up with the chained setters before show(). The texts are kept in the arguments as
 * well, so a dialog the framework re-creates still has them; the listener then comes from the host
 * (parent fragment or activity), when it is a ConfirmListenerHost.
 */
public class CYClinicDialog extends DialogFragment {

    /**
     * These four fields mirror the argument keys title, content, confirm and cancel, and onCreate
     * overwrites them from the arguments.
     */
    private String mTitle;
    private String mContent;
    private String mConfirm;
    private String mCancel;
    /**
     * Held only in memory and never put in the arguments. A listener set by the caller takes
     * priority over the host's.
     */
    private View.OnClickListener mConfirmListener;

    /** Gives a re-created dialog its confirm listener back. */
    public interface ConfirmListenerHost {
        /**
         * Called from onCreate with this dialog. A null return leaves the confirm button just
         * dismissing.
         */
        View.OnClickListener getConfirmListener(CYClinicDialog dialog);
    }

    public CYClinicDialog() {
        // Every setter writes into this Bundle, so it must exist before the first setter call.
        setArguments(new Bundle());
    }

    public CYClinicDialog setTitle(String title) {
        mTitle = title;
        getArguments().putString("title", title);
        return this;
    }

    public CYClinicDialog setContent(String content) {
        mContent = content;
        getArguments().putString("content", content);
        return this;
    }

    public CYClinicDialog setConfirm(String confirm) {
        mConfirm = confirm;
        getArguments().putString("confirm", confirm);
        return this;
    }

    public CYClinicDialog setCancel(String cancel) {
        mCancel = cancel;
        getArguments().putString("cancel", cancel);
        return this;
    }

    public CYClinicDialog setConfirmListener(View.OnClickListener listener) {
        mConfirmListener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading back from the arguments restores the setters' values for a fresh dialog, and
        // refills the empty fields of one the framework rebuilt.
        mTitle = getArguments().getString("title");
        mContent = getArguments().getString("content");
        mConfirm = getArguments().getString("confirm");
        mCancel = getArguments().getString("cancel");
        // A dialog shown from a child fragment manager asks its parent fragment. Only when there
        // is no parent does it fall back to the activity.
        Object host = getParentFragment() != null ? getParentFragment() : getActivity();
        // A listener set directly is never replaced; the host is asked only when none is present.
        if (mConfirmListener == null && host instanceof ConfirmListenerHost) {
            mConfirmListener = ((ConfirmListenerHost) host).getConfirmListener(this);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context ctx = getActivity();
        // Uses 16dp of padding on all sides, and the content text gets half of it, 8dp, above and
        // below.
        int pad = CommonUtils.dpToPx(ctx, 16);
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        // A null or empty title or content is left out of the layout entirely, instead of leaving
        // a blank line.
        if (!TextUtils.isEmpty(mTitle)) {
            TextView title = new TextView(ctx);
            title.setText(mTitle);
            title.setTextSize(18);
            root.addView(title);
        }
        if (!TextUtils.isEmpty(mContent)) {
            TextView content = new TextView(ctx);
            content.setText(mContent);
            content.setPadding(0, pad / 2, 0, pad / 2);
            root.addView(content);
        }
        LinearLayout buttons = new LinearLayout(ctx);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // Without cancel text only the confirm button is added, and its weight makes it fill the
        // row alone.
        if (!TextUtils.isEmpty(mCancel)) {
            Button cancel = new Button(ctx);
            cancel.setText(mCancel);
            cancel.setOnClickListener(new ClinicDialogDismissListener(this));
            // A width of 0 with weight 1 splits the row evenly: two buttons get half each.
            buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        Button confirm = new Button(ctx);
        // The confirm button is always added, even when its text is null or empty.
        confirm.setText(mConfirm);
        // With no listener from either the caller or the host, confirm dismisses just as cancel
        // does.
        confirm.setOnClickListener(mConfirmListener != null ? mConfirmListener : new ClinicDialogDismissListener(this));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        // The hand-built view carries the title and buttons; none are set on the builder itself.
        return new AlertDialog.Builder(ctx).setView(root).create();
    }
}
