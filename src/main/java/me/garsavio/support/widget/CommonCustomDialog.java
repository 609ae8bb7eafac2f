/*
 * Keeps the dialog's texts and flags in fields set before showing, applies them to the inflated
 * dialog_common_custom layout in onCreateView, and then has the processor wire the buttons to
 * onClickCancel and onClickConfirm. None of these fields is saved, so a recreated dialog shows the
 * defaults: hidden title and message, the layout's button texts, and no listener.
 */
package me.garsavio.support.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.g7anno.ProcessorLocator;
import me.garsavio.g7anno.processor.V4FragmentProcessor;
import me.garsavio.support.R;

/**
 * Confirmation dialog: a title, a message and cancel / confirm buttons (texts settable). Either
 * button dismisses the dialog, then tells the listener with the clicked view.
 */
public class CommonCustomDialog extends DialogFragment {

    public interface OnDialogButtonClickListener {
        void onClickCancel(View view);

        void onClickConfirm(View view);
    }

    private String mTitle;
    /**
     * False by default, so the title stays hidden unless setDialogTitle is called with true;
     * mShowContent works the same way for the message.
     */
    private boolean mShowTitle;
    private String mContent;
    private boolean mShowContent;
    /**
     * Null keeps the button text from the layout; the same holds for mCancelText.
     */
    private String mConfirmText;
    private String mCancelText;
    private OnDialogButtonClickListener mListener;

    public void setDialogTitle(String title, boolean show) {
        mTitle = title;
        mShowTitle = show;
    }

    public void setDialogContent(String content, boolean show) {
        mContent = content;
        mShowContent = show;
    }

    public void setConfirmButtonText(String text) {
        mConfirmText = text;
    }

    public void setCancelButtonText(String text) {
        mCancelText = text;
    }

    public void setOnCommonDialogClickListener(OnDialogButtonClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window's own title is removed because the layout has its own title view.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_common_custom, container, false);
        TextView title = (TextView) view.findViewById(R.id.dialog_common_tv_title);
        title.setText(mTitle);
        // GONE rather than INVISIBLE, so a hidden title gives up its space.
        title.setVisibility(mShowTitle ? View.VISIBLE : View.GONE);
        TextView content = (TextView) view.findViewById(R.id.dialog_common_tv_content);
        content.setText(mContent);
        content.setVisibility(mShowContent ? View.VISIBLE : View.GONE);
        View confirm = view.findViewById(R.id.dialog_common_btn_confirm);
        // The instanceof check skips setting text if the layout's button view is not a TextView.
        if (mConfirmText != null && confirm instanceof TextView) ((TextView) confirm).setText(mConfirmText);
        View cancel = view.findViewById(R.id.dialog_common_btn_cancel);
        if (mCancelText != null && cancel instanceof TextView) ((TextView) cancel).setText(mCancelText);
        ((V4FragmentProcessor) ProcessorLocator.adaptProcessor(getClass())).bindViews(this, view);
        return view;
    }

    void onClickCancel(View view) {
        // Dismissal comes first, so the listener runs while the dialog is already closing; with no
        // listener the click only closes it.
        dismissAllowingStateLoss();
        if (mListener != null) mListener.onClickCancel(view);
    }

    void onClickConfirm(View view) {
        dismissAllowingStateLoss();
        if (mListener != null) mListener.onClickConfirm(view);
    }
}
