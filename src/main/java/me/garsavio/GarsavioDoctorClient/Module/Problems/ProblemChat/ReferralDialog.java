package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemChat;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;

public class ReferralDialog extends DialogFragment {

    private String mClinicName;
    String mClinicNo;
    ReferralListener mReferralListener;

    /**
     * The arguments are kept in plain fields that are set only here, not in an arguments Bundle.
     */
    public static ReferralDialog newInstance(String clinicName, String clinicNo, ReferralListener listener) {
        ReferralDialog alert = new ReferralDialog();
        alert.mClinicName = clinicName;
        alert.mClinicNo = clinicNo;
        alert.mReferralListener = listener;
        return alert;
    }

    /**
     * onConfirm receives the clinic number given to newInstance.
     */
    public interface ReferralListener {
        void onConfirm(String clinicNo);
        void onCancel();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog window exists only after onCreateDialog, so width and height are set here:
        // full width, height wrapping the content.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // setStyle has to be called before the dialog is created, which is why it is in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.Widget_AppCompat_PopupMenu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The clinic name goes into loading_progress, cancel is bound to loading_tip and confirm
        // to problem_empty_view.
        View rootView = (View) inflater.inflate(R.layout.common_listview_problem_list, container);
        TextView textView = (TextView) rootView.findViewById(R.id.loading_progress);
        textView.setText(mClinicName);

        View cancel = rootView.findViewById(R.id.loading_tip);
        cancel.setOnClickListener(new CancelClickListener(this));

        View confirm = rootView.findViewById(R.id.problem_empty_view);
        confirm.setOnClickListener(new ConfirmClickListener(this));
        return rootView;
    }

}
