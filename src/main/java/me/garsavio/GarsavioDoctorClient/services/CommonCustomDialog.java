/*
 * The title, message, their visibility and the listeners are kept in fields set before the dialog
 * is shown, and onCreateView copies them into dialog_common_custom. The two listener types are
 * independent: both may be set, and each button tells whichever is non-null, ConfirmDialogCallback
 * first. bindViews from the annotation processor runs on the inflated view after the texts are
 * set.
 */
package me.garsavio.GarsavioDoctorClient.services;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.ProcessorLocator;
import me.garsavio.g7anno.processor.V4FragmentProcessor;

/**
 * Confirmation dialog of the service setting screens: a title, a message and cancel / confirm
 * buttons. Either button dismisses the dialog, then tells the listener.
 */
public class CommonCustomDialog extends DialogFragment {

    /** Listener told with the clicked button view. */
    public interface ConfirmDialogCallback {
        void onClickCancel(View view);

        void onClickConfirm(View view);
    }

    /** Listener in left (cancel) / right (confirm) terms. */
    public interface CommonDialogListener {
        void onLeftButtonClick();

        void onRightButtonClick();
    }

    /**
     * Read only in onCreateView, so changing them after the view is built does not change the
     * dialog on screen.
     */
    private String mTitle;
    private boolean mShowTitle;
    private String mContent;
    private boolean mShowContent;
    private ConfirmDialogCallback mCallback;
    private CommonDialogListener mListener;

    /**
     * With show false the title is GONE, so the layout closes the gap; the text is still stored.
     */
    public void setDialogTitle(String title, boolean show) {
        mTitle = title;
        mShowTitle = show;
    }

    public void setDialogContent(String content, boolean show) {
        mContent = content;
        mShowContent = show;
    }

    /**
     * The two overloads differ only in parameter type, so clearing one with a bare null literal
     * does not compile without a cast.
     */
    public void setOnCommonDialogClickListener(ConfirmDialogCallback callback) {
        mCallback = callback;
    }

    public void setOnCommonDialogClickListener(CommonDialogListener listener) {
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_common_custom, container, false);
        TextView title = (TextView) view.findViewById(R.id.dialog_common_tv_title);
        title.setText(mTitle);
        title.setVisibility(mShowTitle ? View.VISIBLE : View.GONE);
        TextView content = (TextView) view.findViewById(R.id.dialog_common_tv_content);
        content.setText(mContent);
        content.setVisibility(mShowContent ? View.VISIBLE : View.GONE);
        ((V4FragmentProcessor) ProcessorLocator.adaptProcessor(getClass())).bindViews(this, view);
        return view;
    }

    /**
     * dismissAllowingStateLoss does not throw after the activity has saved its state; then the
     * clicked view goes to ConfirmDialogCallback and a left click to CommonDialogListener, in that
     * order.
     */
    void onClickCancel(View view) {
        dismissAllowingStateLoss();
        if (mCallback != null) {
            mCallback.onClickCancel(view);
        }
        if (mListener != null) {
            mListener.onLeftButtonClick();
        }
    }

    /**
     * Same order as cancel: dismiss, then ConfirmDialogCallback with the view, then the
     * right-button listener.
     */
    void onClickConfirm(View view) {
        dismissAllowingStateLoss();
        if (mCallback != null) {
            mCallback.onClickConfirm(view);
        }
        if (mListener != null) {
            mListener.onRightButtonClick();
        }
    }
}
