/*
 * Lets a doctor edit four profile texts, posted as good_at, education_background, achievement and
 * welcome, and submit them. onCreate turns the action bar's right text into a save button and
 * starts a profile load, and onResume fills the header from the cached UserSession. Saving
 * validates the four fields in order and, only when all of them pass, posts them as one blocking
 * request whose outcome goes to EditDatumSaveCallback.
 */
package me.garsavio.GarsavioDoctorClient.my.header;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.clinic.DoctorProfileLoader;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.network.HttpMethod;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.account.UserSession;
import me.garsavio.support.network.ServerConfig;
import me.garsavio.support.network.request.ObjectRequest;
import me.garsavio.support.widget.image.RoundedImageView;

@ContentView(id = R.layout.activity_edit_my_datum)
public class EditMyDatumActivity extends CYBaseCompatActivity {
    private final int CLINIC_TEXT_LENGTH = 40;
    private final int CLINIC_WELCOME_LENGHT = 25;
    @ViewBinding(id = R.id.air_clinic_iv_header_avatar)
    protected RoundedImageView mAvatar;
    @ViewBinding(id = R.id.oh_step1_edit_clinic_num_tip)
    protected TextView mClinicNumTip;
    @ViewBinding(id = R.id.my_name_department)
    protected TextView mDepartment;
    @ViewBinding(id = R.id.air_clinic_tv_header_title)
    protected TextView mDocName;
    @ViewBinding(id = R.id.oh_step1_edit_award)
    protected EditText mEditAward;
    @ViewBinding(id = R.id.oh_step1_edit_clinic)
    protected EditText mEditClinic;
    @ViewBinding(id = R.id.oh_step1_edit_education)
    protected EditText mEditEducation;
    @ViewBinding(id = R.id.oh_step1_edit_welcome)
    protected EditText mEditWelcome;
    @ViewBinding(id = R.id.oh_verify_result)
    protected TextView mVerifyResult;
    @ViewBinding(id = R.id.oh_step1_edit_welcome_num_tip)
    protected TextView mWelcomeNumTip;
    protected TextView rightNavTv = null;
    /**
     * Loaded once in onCreate and read by onResume without a null check.
     */
    private UserSession mUser = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mUser = UserSession.getUser(this);
        this.rightNavTv = getCYClinicActionBar().getRightText();
        this.rightNavTv.setText(getString(R.string.save));
        this.rightNavTv.setVisibility(View.VISIBLE);
        this.rightNavTv.setOnClickListener(new EditDatumSaveClickListener(this));
        loadDataFromServer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(this.mUser.getDoctorImage())) {
            this.mAvatar.setImageURL(ServerConfig.getMediaImageUrl(this.mUser.getDoctorImage()), this);
        }
        if (!TextUtils.isEmpty(this.mUser.getDisplayName())) {
            this.mDocName.setText(this.mUser.getDisplayName());
        }
        if (!TextUtils.isEmpty(this.mUser.getClinicName())) {
            // The department line joins the clinic name and the title with a space; it is shown
            // only when the clinic name is non-empty, whatever the title holds.
            this.mDepartment.setText(this.mUser.getClinicName() + " " + this.mUser.getTitle());
        }
        if (!TextUtils.isEmpty(this.mUser.getDoctorImage())) {
            this.mAvatar.setImageURL(ServerConfig.getMediaImageUrl(this.mUser.getDoctorImage()), this);
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        // The incoming title is ignored; the bar always shows the fixed my-datum title string.
        getCYClinicActionBar().setTitle(getString(R.string.my_datum_title));
    }

    /**
     * Sends the form only when checkDataIntegrity passes; a failed check has already shown its own
     * toast.
     */
    final void onSave() {
        if (checkDataIntegrity()) {
            sendData2Server();
        }
    }

    @ClickResponder(id = {R.id.my_datum_layout_photo})
    public void updatePhoto(View v) {
        NV.o(this, UploadAvatarActivity.class);
    }

    @ClickResponder(id = {R.id.oh_verify})
    public void verifyDetail(View v) {
        NV.o(this, MyVerifyDetailActivity.class);
    }

    /**
     * Checks the fields in screen order and stops at the first failure, showing one toast for it.
     * The clinic text must be non-blank and at least 40 characters before the others are checked,
     * and the welcome text must reach 25. Lengths count the untrimmed text, so padding spaces
     * count toward them, while the emptiness check trims. Example: a 39-character clinic text
     * fails with the length toast even if the other fields are empty.
     */
    private boolean checkDataIntegrity() {
        if (!checkSingleData(this.mEditClinic)) {
            showToast(getEmptyError(R.string.oh_step1_clinic));
        } else if (this.mEditClinic.getText().length() >= 40) {
            if (!checkSingleData(this.mEditEducation)) {
                showToast(getEmptyError(R.string.oh_step1_education));
            } else if (!checkSingleData(this.mEditAward)) {
                showToast(getEmptyError(R.string.oh_step1_award));
            } else if (!checkSingleData(this.mEditWelcome)) {
                showToast(getEmptyError(R.string.oh_step1_welcome));
            } else if (this.mEditWelcome.getText().length() >= 25) {
                return true;
            } else {
                showToast(getLengthNotEnough(R.string.oh_step1_welcome, 25));
            }
        } else {
            showToast(getLengthNotEnough(R.string.oh_step1_clinic, 40));
        }
        return false;
    }

    private String getEmptyError(int resid) {
        // Fills the not-empty message's placeholder with the field's label string.
        return String.format(getString(R.string.oh_step1_length_not_empty), getString(resid));
    }

    private String getLengthNotEnough(int resid, int targetLength) {
        // The format string takes the field label and then the required length, for example the
        // clinic label and 40.
        return String.format(getString(R.string.oh_step1_length_not_enough), getString(resid), Integer.valueOf(targetLength));
    }

    private boolean checkSingleData(EditText editText) {
        String data = editText.getText().toString().trim();
        if (TextUtils.isEmpty(data)) {
            // Clearing and then requesting focus makes the first empty field receive focus.
            editText.clearFocus();
            editText.requestFocus();
            return false;
        }
        return true;
    }

    private void sendData2Server() {
        // Parameters alternate key and value strings; the untrimmed texts are sent, and promotion
        // is always sent empty.
        String[] params = {"good_at", this.mEditClinic.getText().toString(), "education_background", this.mEditEducation.getText().toString(), "achievement", this.mEditAward.getText().toString(), "welcome", this.mEditWelcome.getText().toString(), "promotion", ""};
        ObjectRequest doctorOperation = new ObjectRequest("/doctormgr/apply_clinic_service", null, params, HttpMethod.POST, new EditDatumSaveCallback(this));
        // Sent as a blocking operation that shows the submitting message while it runs.
        getScheduler().sendBlockOperation(this, doctorOperation, getString(R.string.submitting));
    }

    private void loadDataFromServer() {
        // The listener is registered before loadData, so status changes from this load reach
        // ClinicInfoStatusListener.
        DoctorProfileLoader mClinicInfoStatus = new DoctorProfileLoader(getApplicationContext());
        mClinicInfoStatus.setOnModelStatusChangedListener(new ClinicInfoStatusListener(this));
        mClinicInfoStatus.loadData();
    }
}
