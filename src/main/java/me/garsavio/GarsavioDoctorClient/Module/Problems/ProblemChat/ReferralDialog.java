/*
 * Shows a full-width, untitled dialog fragment with a clinic name plus cancel and confirm views,
 * and holds a ReferralListener for them. newInstance sets the fields and the arguments. onCreate
 * restores the name and number from the arguments and falls back to the host activity as the
 * listener. onCreateView inflates the layout, shows the name, and attaches CancelClickListener and
 * ConfirmClickListener, each built on this fragment.
 */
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
     * The name and number are kept in the arguments as well, so a dialog the framework re-creates
     * still has them; the listener then is the host activity, when it is a ReferralListener.
     */
    public static ReferralDialog newInstance(String clinicName, String clinicNo, ReferralListener listener) {
        ReferralDialog alert = new ReferralDialog();
        alert.mClinicName = clinicName;
        alert.mClinicNo = clinicNo;
        alert.mReferralListener = listener;
        Bundle args = new Bundle();
        args.putString("clinic_name", clinicName);
        args.putString("clinic_no", clinicNo);
        alert.setArguments(args);
        return alert;
    }

    /**
     * Callbacks for the two choices; onConfirm receives the clinic number rather than the name.
     */
    public interface ReferralListener {
        void onConfirm(String clinicNo);
        void onCancel();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window size is set here, once the dialog exists, making it as wide as its parent and
        // as tall as its content.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mClinicName = getArguments().getString("clinic_name");
            mClinicNo = getArguments().getString("clinic_no");
        }
        // Only fills in a missing listener, so a listener given to newInstance is kept.
        if (mReferralListener == null && getActivity() instanceof ReferralListener) {
            mReferralListener = (ReferralListener) getActivity();
        }
        setCancelable(true);
        // Back and outside touches can cancel it; no title bar, with the PopupMenu style as its
        // theme.
        setStyle(STYLE_NO_TITLE, R.style.Widget_AppCompat_PopupMenu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = (View) inflater.inflate(R.layout.common_listview_problem_list, container);
        // The view ids are used as they stand in this layout: loading_progress holds the clinic
        // name, loading_tip acts as cancel and problem_empty_view as confirm.
        TextView textView = (TextView) rootView.findViewById(R.id.loading_progress);
        textView.setText(mClinicName);

        View cancel = rootView.findViewById(R.id.loading_tip);
        cancel.setOnClickListener(new CancelClickListener(this));

        View confirm = rootView.findViewById(R.id.problem_empty_view);
        confirm.setOnClickListener(new ConfirmClickListener(this));
        return rootView;
    }

}
