/*
 * Variant of the add-hospital dialog that is opened from the list fragment.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.app.Activity;
import android.content.Intent;

class FragmentAddHospitalDialog extends AddHospitalDialog {
    final FragmentAddHospitalClickListener parent;

    FragmentAddHospitalDialog(FragmentAddHospitalClickListener parent) {
        this.parent = parent;
    }

    @Override
    protected void onHospitalAdd(String name) {
        Intent data = new Intent();
        data.putExtra("hospital_name", name);
        this.getActivity().setResult(Activity.RESULT_OK, data);
        this.getActivity().finish();
    }
}
