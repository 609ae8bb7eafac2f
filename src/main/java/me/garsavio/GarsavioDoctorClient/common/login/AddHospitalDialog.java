/*
 * Shows a centred dialog with no title bar for entering a hospital name. onCreate sets the style
 * before the dialog exists. onCreateView sizes the window, builds an AddHospitalViewRoot from the
 * inflater, and wires its confirm and cancel buttons to listeners that hold this dialog.
 * onHospitalAdd is an empty hook for subclasses.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.base.CYBaseDialogFragment;

/**
 * 添加医院对话框
 */
public class AddHospitalDialog extends CYBaseDialogFragment {

    AddHospitalViewRoot mAddHospitalViewRoot;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int mDialogTheme = R.style.cyDialogTheme;
        // setStyle only takes effect if it is called before the dialog is created, which is why it
        // runs in onCreate.
        setStyle(android.app.DialogFragment.STYLE_NO_TITLE, mDialogTheme);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup vg, Bundle savedInstanceState) {

        getDialog().getWindow().setGravity(Gravity.CENTER);

        // The dialog spans the full screen width and is only as tall as its content.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        mAddHospitalViewRoot = new AddHospitalViewRoot(inflater);
        mAddHospitalViewRoot.mCompleteBtn.setOnClickListener(new AddHospitalClickListener(this));
        mAddHospitalViewRoot.mCancelBtn.setOnClickListener(new DismissDialogClickListener(this));

        final View base = mAddHospitalViewRoot.rootView;
        return base;
    }

    protected void onHospitalAdd(String hospitalName){}

}
