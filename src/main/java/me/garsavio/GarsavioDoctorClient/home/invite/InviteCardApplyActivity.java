/*
 * Collects a card application with name, phone, hospital, department and address, and sends it
 * once every field is non-empty. Input is trimmed before the checks. The first empty field, in
 * form order, gets a toast and stops submission. The POST carries the values as alternating key
 * and value strings. The reply is parsed as ActionResult and passed to InviteCardApplyRequest
 * along with the five values.
 */
package me.garsavio.GarsavioDoctorClient.home.invite;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.network.HttpMethod;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.clinic.ActionResult;
import me.garsavio.support.network.request.ObjectRequest;

@ContentView(id = R.layout.activity_invite_card_apply)
public class InviteCardApplyActivity  extends CYBaseCompatActivity {

    @ViewBinding(id = R.id.invite_card_apply_et_name)
    EditText mNameView;

    @ViewBinding(id = R.id.invite_card_apply_et_phone)
    EditText mPhoneView;

    @ViewBinding(id = R.id.invite_card_apply_et_hospital)
    EditText mHospitalView;

    @ViewBinding(id = R.id.invite_card_apply_et_department)
    EditText mDepartView;

    @ViewBinding(id = R.id.invite_card_apply_et_address)
    EditText mAddressView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("报名名片申请");
    }

    @ClickResponder(id = R.id.invite_card_apply_btn_submit)
    void onClickSubmit(View v) {
        // Trimming means a field holding only spaces counts as empty, and surrounding spaces are
        // never sent.
        String name = mNameView.getText().toString().trim();
        String phone = mPhoneView.getText().toString().trim();
        String hospital = mHospitalView.getText().toString().trim();
        String clinic = mDepartView.getText().toString().trim();
        String address = mAddressView.getText().toString().trim();

        // Only the first missing field is reported. With both phone and address empty, only the
        // phone prompt shows.
        if (TextUtils.isEmpty(name)) {
            showToast(R.string.please_input_name);
        } else if (TextUtils.isEmpty(phone)) {
            showToast(R.string.please_input_phone);
        } else if (TextUtils.isEmpty(hospital)) {
            showToast(R.string.please_input_hospital);
        } else if (TextUtils.isEmpty(clinic)) {
            showToast(R.string.please_input_department);
        } else if (TextUtils.isEmpty(address)) {
            showToast(R.string.please_input_address);
        } else {
            String url = "/clinic/v3/doctor_pull_user/apply/";

            // The array pairs each form key with its value. Phone text goes under the key
            // cellphone and department text under clinic.
            ObjectRequest r = new ObjectRequest(
                    url, ActionResult.class,
                    new String[] {"name", name, "cellphone", phone, "hospital",
                            hospital, "clinic", clinic, "address", address},
                    HttpMethod.POST,
                    new InviteCardApplyRequest(this, getApplicationContext(),
                            name, phone, hospital, clinic, address));
            // The blocking operation shows the submit label as its progress text while the request
            // runs.
            getScheduler().sendBlockOperation(this, r, getString(R.string.submit));
        }
    }
}
