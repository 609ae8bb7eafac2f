/*
 * Variant of the add-hospital dialog that is opened from the search screen.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.app.Activity;
import android.content.Intent;

class SearchAddHospitalDialog extends AddHospitalDialog {
    final AddHospitalClickListener2 parent;

    SearchAddHospitalDialog(AddHospitalClickListener2 parent) {
        this.parent = parent;
    }

    @Override
    protected void onHospitalAdd(String name) {
        Intent data = new Intent();
        data.putExtra("hospital_name", name);
        this.parent.activity.setResult(Activity.RESULT_OK, data);
        this.parent.activity.finish();
    }
}
