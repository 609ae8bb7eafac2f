/*
 * A tap on the list footer shows TypedHospitalDialog; when the dialog reports a name, its host
 * activity finishes with RESULT_OK and an Intent carrying only KEY_HOSPITAL_NAME, so whoever
 * started HospitalListActivity gets a typed name instead of a picked hospital.
 */
package me.garsavio.GarsavioDoctorClient.Module.SelectHospital;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import me.garsavio.GarsavioDoctorClient.common.login.AddHospitalDialog;

/**
 * The footer row lets the doctor type a hospital that is not listed; the typed name is returned
 * without an id.
 */
class AddHospitalFooterListener implements View.OnClickListener {
    private final HospitalListActivity mActivity;

    AddHospitalFooterListener(HospitalListActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        new TypedHospitalDialog().show(mActivity.getSupportFragmentManager(), AddHospitalDialog.class.getName());
    }

    /**
     * Public and static so the fragment manager can re-create the dialog without the outer
     * listener.
     */
    public static class TypedHospitalDialog extends AddHospitalDialog {
        @Override
        protected void onHospitalAdd(String name) {
            Activity activity = getActivity();
            // The fragment may be detached when the callback arrives; the typed name is then
            // dropped.
            if (activity == null) {
                return;
            }
            Intent data = new Intent();
            data.putExtra(HospitalListActivity.KEY_HOSPITAL_NAME, name);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }
}
