/*
 * Shows a confirmation screen after a card application, echoing back the name, phone, department,
 * hospital and address that arrive as intent extras. The processor fills both the string fields
 * and the TextViews, and onCreate then copies each string into its view. Back navigation goes to
 * MainActivity instead of just closing.
 */
package me.garsavio.GarsavioDoctorClient.home.invite;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.MainActivity;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseCompatActivity;

@ContentView(id = R.layout.activity_invite_card_apply_success)
public class InviteCardApplySuccessActivity extends CYBaseCompatActivity {
    @IntentArgs(key = "key_name")
    String mName;
    @IntentArgs(key = "key_phone")
    String mPhone;
    @IntentArgs(key = "key_department")
    String mDepart;
    @IntentArgs(key = "key_hospital")
    String mHospital;
    @IntentArgs(key = "key_address")
    String mAddress;

    @ViewBinding(id = R.id.signup_success_tv_name)
    TextView mNameView;
    @ViewBinding(id = R.id.signup_success_tv_phone)
    TextView mPhoneView;
    @ViewBinding(id = R.id.signup_success_tv_department)
    TextView mDepartView;
    @ViewBinding(id = R.id.signup_success_tv_hospital)
    TextView mHospitalView;
    @ViewBinding(id = R.id.signup_success_tv_address)
    TextView mAddressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("报名成功");
        // Nothing in this class assigns these fields, so the views and strings must already be
        // bound when these calls run.
        mNameView.setText(mName);
        mPhoneView.setText(mPhone);
        mDepartView.setText(mDepart);
        mHospitalView.setText(mHospital);
        mAddressView.setText(mAddress);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back does not simply finish this screen. It goes
        // to MainActivity with FLAG_ACTIVITY_CLEAR_TOP, which clears any activities stacked above
        // an existing MainActivity.
        NV.of(this, Intent.FLAG_ACTIVITY_CLEAR_TOP, MainActivity.class);
    }
}
