/*
 * Inflates the add-hospital layout and keeps references to its two buttons and its text field. The
 * constructor inflates first and then calls bindViews. bindViews asks ProcessorLocator for the
 * processor that matches this class, which fills the @ViewBinding fields, so they are usable once
 * construction returns.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.ProcessorLocator;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.processor.GeneralProcessor;

class AddHospitalViewRoot {

    public View rootView;

    private LayoutInflater inflater;

    @ViewBinding(id = R.id.hospital_confirm)
    public TextView mCompleteBtn;

    @ViewBinding(id = R.id.hospital_cancel)
    public TextView mCancelBtn;

    @ViewBinding(id = R.id.add_hospital_et)
    public EditText mEditText;

    public AddHospitalViewRoot(LayoutInflater inflater) {
        this.inflater = inflater;

        // The view is inflated with no parent because the dialog returns it from onCreateView for
        // attaching.
        this.rootView = this.inflater.inflate(R.layout.dialog_add_hospital, null);
        bindViews(rootView);
    }

    public void bindViews(View base){
        ((GeneralProcessor)ProcessorLocator.adaptProcessor(this.getClass())).bindViews(this, base);
    }
}
