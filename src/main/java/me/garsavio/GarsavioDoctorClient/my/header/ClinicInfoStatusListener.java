/*
 * Drives EditMyDatumActivity from status changes of a model whose data is a DoctorProfile. Loading
 * shows a progress dialog and an error shows the exception text as a toast. A finished load copies
 * the clinic, education, award and welcome text into the edit fields, paints the verify result and
 * dismisses the dialog. A status other than these three does nothing.
 */
package me.garsavio.GarsavioDoctorClient.my.header;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.clinic.DoctorProfile;
import me.garsavio.support.model.BaseModel;

class ClinicInfoStatusListener implements BaseModel.OnModelStatusChangedListener
{
    
    ClinicInfoStatusListener(EditMyDatumActivity activity)
    {
        super();
        this.activity = activity;
        return;
    }
    
    @Override
    public void onModelStatusChanged(BaseModel model, int status, Exception exception)
    {
        // The checks are nested in reverse, so an unknown status falls through every branch and
        // leaves any open dialog as it is.
        if(BaseModel.STATUS_LOADED != status) {
            if(BaseModel.STATUS_ERROR != status) {
                if(BaseModel.STATUS_LOADING == status) {
                    this.activity.showProgressDialog(this.activity.getString(R.string.loading));
                }
            }
            else {
                this.activity.showToast(exception.toString());
                this.activity.dismissProgressDialog();
            }
        }
        else {
            DoctorProfile doctorProfile = (DoctorProfile)model.getData();
            // With null data the edit fields keep their current text, but the dialog below is
            // still dismissed.
            if(doctorProfile != null) {
                this.activity.mEditClinic.setText(doctorProfile.mClinic);
                this.activity.mEditEducation.setText(doctorProfile.mEducation);
                this.activity.mEditAward.setText(doctorProfile.mAward);
                this.activity.mEditWelcome.setText(doctorProfile.mWelcome);
                // Each branch sets both the text and the colour, so switching between pass and
                // fail never keeps the other state's colour.
                if(doctorProfile.mIsVerify) {
                    this.activity.mVerifyResult.setTextColor(this.activity.getResources().getColor(R.color.blue_a1));
                    this.activity.mVerifyResult.setText(R.string.verify_result_pass);
                }
                else {
                    this.activity.mVerifyResult.setText(R.string.verify_result_fail);
                    this.activity.mVerifyResult.setTextColor(this.activity.getResources().getColor(R.color.gray_a4));
                }
            }
            this.activity.dismissProgressDialog();
        }
        return;
    }
    
    final EditMyDatumActivity activity;
}
