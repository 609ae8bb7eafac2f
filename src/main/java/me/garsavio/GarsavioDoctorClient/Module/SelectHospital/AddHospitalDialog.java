/*
 * Shows the add-hospital form as a centred, full-width dialog with no title. Its view comes from
 * AddHospitalViewHolder, and its button is wired to an AddHospitalClickListener holding this
 * dialog. onHospitalAdd does nothing here; a subclass can override it.
 */
package me.garsavio.GarsavioDoctorClient.Module.SelectHospital;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

import me.garsavio.GarsavioDoctorClient.R;

public class AddHospitalDialog extends DialogFragment {

    AddHospitalViewHolder mAddHospitalViewRoot;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.cyDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog already exists when onCreateView runs, so its window gravity and size can be
        // set here.
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mAddHospitalViewRoot = new AddHospitalViewHolder(inflater);
        mAddHospitalViewRoot.button.setOnClickListener(new AddHospitalClickListener(this));
        return mAddHospitalViewRoot.rootView;
    }

    protected void onHospitalAdd(String name) {
    }
}
