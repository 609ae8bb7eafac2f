/*
 * Inflates dialog_chat_repost without a title and wires its confirm and cancel buttons to listener
 * classes that are given this fragment. The confirm listener is only held in a field, so it is
 * lost when the fragment is recreated and must be set again.
 */
package me.garsavio.qa.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.garsavio.GarsavioDoctorClient.R;

/**
 * Asks whether a message that failed to send should be sent again. Confirm calls the listener,
 * which resends and dismisses; cancel only closes the dialog.
 */
public class ChatRepostDialogFragment extends DialogFragment {

    public interface ConfirmListener {
        void onConfirm();
    }

    ConfirmListener mConfirmListener;

    public void setConfirmListener(ConfirmListener listener) {
        mConfirmListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A theme of 0 keeps the default dialog theme, so only the title bar is removed.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_chat_repost, container, false);
        root.findViewById(R.id.chat_repost_btn_confirm).setOnClickListener(new ChatRepostConfirmClickListener(this));
        root.findViewById(R.id.chat_repost_btn_cancel).setOnClickListener(new ChatRepostDismissClickListener(this));
        return root;
    }
}
