/*
 * Draws one clickable text row per family contact, built in code without an adapter. The list is
 * set before showing and also copied into the arguments, and onCreate takes it back from there.
 * onAttach takes the host activity as the listener when the activity implements
 * CallPatientListener; otherwise the field stays null.
 */
package me.garsavio.unlimit.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.chat.model2.FamilyContact;

/**
 * Lists the patient's family contacts; a tap asks the host (a CallPatientListener) to call that
 * contact.
 */
public class CallPatientFamilyDialog extends DialogFragment {

    public interface CallPatientListener {
        void gotoCallPatient(String ehrId);
    }

    /**
     * Stays null unless onAttach finds an activity that implements CallPatientListener.
     */
    CallPatientListener clickOKListener;
    /**
     * Starts empty, so a dialog with neither a list nor arguments draws no rows instead of
     * failing.
     */
    private List<FamilyContact> mContactList = new ArrayList<FamilyContact>();

    public void setContactList(List<FamilyContact> contactList) {
        mContactList = contactList;
        // Kept in the arguments as well, so a dialog the framework re-creates still lists them.
        Bundle args = new Bundle();
        // Copied into an ArrayList because putSerializable needs a Serializable value.
        // FamilyContact must also be serializable for the Bundle to be saved. A null list throws
        // here during the copy.
        args.putSerializable("contact_list", new ArrayList<FamilyContact>(contactList));
        // Replaces the whole arguments Bundle on every call.
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog shown without setContactList has no arguments and keeps its empty list.
        if (getArguments() != null) {
            // An unchecked cast; the stored value is the ArrayList written by setContactList.
            mContactList = (List<FamilyContact>) getArguments().getSerializable("contact_list");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only the activity is checked; a parent fragment is never asked.
        if (activity instanceof CallPatientListener) {
            clickOKListener = (CallPatientListener) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        for (FamilyContact contact : mContactList) {
            TextView row = new TextView(getActivity());
            row.setPadding(pad, pad, pad, pad);
            // With an empty relation the row shows the name alone. A name N with relation R shows
            // as "N (R)".
            row.setText(TextUtils.isEmpty(contact.relation) ? contact.name : contact.name + " (" + contact.relation + ")");
            // Each row gets its own listener, which holds that row's contact.
            row.setOnClickListener(new CallPatientClickListener(this, contact));
            root.addView(row);
        }
        return root;
    }
}
