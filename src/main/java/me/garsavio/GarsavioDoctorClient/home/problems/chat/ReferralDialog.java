/*
 * A cancelable DialogFragment with no title, whose window spans the screen width. Its text comes
 * from setClinicName, and two of its views are wired to listener objects that hold the dialog.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.chat;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;

/**
 * Asks to confirm moving the problem to the named clinic; subclasses send the request in onConfirm.
 * Same layout and wiring as the legacy Module.Problems.ProblemChat.ReferralDialog.
 */
abstract class ReferralDialog extends DialogFragment {

    private String mClinicName;

    /**
     * Must be called before the view is created, because onCreateView reads the name once. The
     * name is a plain field and is not kept across a recreation from saved state.
     */
    void setClinicName(String clinicName) {
        mClinicName = clinicName;
    }

    protected abstract void onConfirm();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set here because the dialog's window exists only once the dialog has been created.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // setStyle must run in onCreate, before the dialog is built, for STYLE_NO_TITLE to take
        // effect.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.common_listview_problem_list, container, false);
        ((TextView) rootView.findViewById(R.id.loading_progress)).setText(mClinicName);
        rootView.findViewById(R.id.loading_tip).setOnClickListener(new DismissClickListener(this));
        // Each listener receives this dialog, so a subclass's onConfirm is reached through the
        // instance that was shown.
        rootView.findViewById(R.id.problem_empty_view).setOnClickListener(new ConfirmClickListener(this));
        return rootView;
    }
}
