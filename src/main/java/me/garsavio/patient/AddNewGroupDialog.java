/*
 * Builds its view in code: a single-line text field above a cancel and an OK button, with 16 dp of
 * padding. Cancel gets a DismissDialogClickListener and OK gets an AddNewGroupClickListener, each
 * given this dialog, and the OK listener also gets the text field. A listener set on the dialog is
 * only held in a field, so a recreated dialog relies on onAttach to find one.
 */
package me.garsavio.patient;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Asks for the name of a new patient group and passes it to the listener: the one set with
 * setClickOKListener, else the host activity when it is one.
 */
public class AddNewGroupDialog extends DialogFragment {

    public interface AddNewGroupListener {
        void addNewGroup(String groupName);
    }

    /**
     * Stays null when no listener was set and the activity does not implement the interface.
     */
    AddNewGroupListener clickOKListener;

    public void setClickOKListener(AddNewGroupListener listener) {
        clickOKListener = listener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A listener set before attach takes precedence over the activity. After recreation the
        // field starts out null, so the activity is used if it implements the interface.
        if (clickOKListener == null && activity instanceof AddNewGroupListener) {
            clickOKListener = (AddNewGroupListener) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels; for example, a density of 2.0 gives 32 px.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        EditText nameView = new EditText(getActivity());
        nameView.setHint("请输入分组名称");
        nameView.setSingleLine(true);
        root.addView(nameView);
        LinearLayout buttons = new LinearLayout(getActivity());
        Button cancel = new Button(getActivity());
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new DismissDialogClickListener(this));
        Button ok = new Button(getActivity());
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new AddNewGroupClickListener(this, nameView));
        buttons.addView(cancel);
        buttons.addView(ok);
        root.addView(buttons);
        return root;
    }
}
