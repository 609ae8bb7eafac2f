/*
 * Builds its view in code: a message above cancel and OK buttons, with 16 dp of padding. Each
 * button gets a listener class that is given this dialog. The listener comes only from the host
 * activity in onAttach, so it is found again whenever the dialog is reattached.
 */
package me.garsavio.patient;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks before a patient is deleted. OK hands over to the host's DeletePatientListener; cancel
 * only closes the dialog.
 */
public class DeletePatientDialog extends DialogFragment {

    public interface DeletePatientListener {
        void deletePatient();
    }

    /**
     * null when the host activity does not implement DeletePatientListener.
     */
    DeletePatientListener clickOKListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof DeletePatientListener) {
            clickOKListener = (DeletePatientListener) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels; for example, a density of 3.0 gives 48 px.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView message = new TextView(getActivity());
        message.setText("确定删除该患者吗？");
        root.addView(message);
        LinearLayout buttons = new LinearLayout(getActivity());
        Button cancel = new Button(getActivity());
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new CancelDeletePatientClickListener(this));
        Button ok = new Button(getActivity());
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new ConfirmDeletePatientClickListener(this));
        buttons.addView(cancel);
        buttons.addView(ok);
        root.addView(buttons);
        return root;
    }
}
