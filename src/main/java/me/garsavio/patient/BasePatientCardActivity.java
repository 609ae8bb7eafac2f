/*
 * An abstract patient card screen. Subclasses supply loadPatientData, which runs on every
 * onResume; the tap handlers, fillView and the delete and call actions all read mPatientBase,
 * which starts null. Edit taps open AddOrModifyPatientActivity with the field to change, passed as
 * an enum ordinal, plus the patient object. Deleting and calling send requests through the
 * scheduler with callbacks that receive this activity.
 */
package me.garsavio.patient;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.G7Annotation.Dialog.ProgressDialogFragment;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.chat.request.PhoneCallRequest;
import me.garsavio.clinic.group.PatientBaseInfo;
import me.garsavio.clinic.group.TimestampedResult;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.network.HttpMethod;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.network.request.ObjectRequest;
import me.garsavio.support.widget.image.RoundedImageView;

public abstract class BasePatientCardActivity extends CYBaseCompatActivity implements DeletePatientDialog.DeletePatientListener {

    /**
     * The ordinal is sent as an int extra, so reordering these constants changes what the edit
     * screen receives.
     */
    public static enum PatientField {
        Remarks,
        Group,
        Description
    }

    /**
     * "0" is kept when the launch extras have no patient id.
     */
    @IntentArgs(key = "patient_id")
    protected String mPatientID = "0";

    @IntentArgs(key = "ARG_EHR_ID")
    protected String mEhrID = "0";

    @ViewBinding(idStr = "avatar_view")
    protected RoundedImageView mAvatarView;

    @ViewBinding(idStr = "nick_name_tv")
    protected TextView mNickNameTV;

    @ViewBinding(idStr = "patient_source_tv")
    protected TextView mPatientSourceTV;

    @ViewBinding(idStr = "group_info_layout")
    protected LinearLayout mGroupLayout;

    @ViewBinding(idStr = "group_name_tv")
    protected TextView mGroupNameTV;

    @ViewBinding(idStr = "descripiton_tv")
    protected TextView mDescriptionTV;

    /**
     * Stays null until patient data has loaded; every tap handler checks it first and shows a
     * toast instead.
     */
    protected PatientBaseInfo mPatientBase = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.patient_card);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on each resume, so edits made on another screen show up on return.
        loadPatientData();
    }

    protected abstract void loadPatientData();

    /**
     * Does not call super, so nothing is written to outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // do nothing
    }

    @ClickResponder(idStr = "pager_header_layout")
    protected void onHeaderClicked(View view) {
        if (mPatientBase == null) {
            showToast(R.string.load_failed);
        } else {
            NV.o(this, AddOrModifyPatientActivity.class,
                    "modify_patient_field", PatientField.Remarks.ordinal(),
                    "patient_info", mPatientBase);
        }
    }

    @ClickResponder(idStr = "group_layout")
    protected void onGroupInfoClicked(View view) {
        if (mPatientBase == null) {
            showToast(R.string.default_network_error);
        } else if (!TextUtils.isEmpty(mGroupNameTV.getText())) {
            NV.o(this, AddOrModifyPatientActivity.class,
                    "modify_patient_field", PatientField.Group.ordinal(),
                    "patient_info", mPatientBase);
        }
    }

    @ClickResponder(idStr = "description_layout")
    protected void onDescriptionClicked(View view) {
        if (mPatientBase == null) {
            showToast(R.string.default_network_error);
        } else if (mPatientBase.mBaseGroupInfoList != null && mPatientBase.mBaseGroupInfoList.size() > 0) {
            NV.o(this, AddOrModifyPatientActivity.class,
                    "modify_patient_field", PatientField.Description.ordinal(),
                    "patient_info", mPatientBase);
        }
    }

    @ClickResponder(idStr = "call_button")
    protected void onClickGotoCall(View view) {
        if (mPatientBase == null) {
            showToast(R.string.default_network_error);
        } else {
            gotoCallPatient();
        }
    }

    /**
     * Requires a non-null mPatientBase with a non-null group list. Empty nickname, avatar or
     * description leave the view as it was, while the group row is shown only when the first group
     * has a name.
     */
    protected void fillView() {
        if (!TextUtils.isEmpty(mPatientBase.mNickName)) {
            mNickNameTV.setText(mPatientBase.mNickName);
        }
        if (!TextUtils.isEmpty(mPatientBase.mAvatar)) {
            mAvatarView.setImageURL(mPatientBase.mAvatar, this);
        }

        if (!mPatientBase.mBaseGroupInfoList.isEmpty()
                && !TextUtils.isEmpty(mPatientBase.mBaseGroupInfoList.get(0).mGroupName)) {
            mGroupNameTV.setText(mPatientBase.mBaseGroupInfoList.get(0).mGroupName);
            mGroupLayout.setVisibility(View.VISIBLE);
        } else {
            mGroupLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mPatientBase.mDescription)) {
            mDescriptionTV.setText(mPatientBase.mDescription);
        }
    }

    /**
     * Called through DeletePatientDialog.DeletePatientListener; sends a blocking POST with a
     * loading message and hands the result to DeletePatientCallback.
     */
    @Override
    public void deletePatient() {

        String[] group = getDeleteInfo();
        getScheduler().sendBlockOperation(this,
                new ObjectRequest("/clinic/my_patient/delete/",
                                               TimestampedResult.class,
                                               group,
                                               HttpMethod.POST,
                                               new DeletePatientCallback(this)),
                getString(R.string.loading));
    }

    /**
     * Builds flat key/value pairs (user_id, patient id, group_id, first group's id), so the group
     * list must not be empty.
     */
    private String[] getDeleteInfo() {
        String[] group = new String[]{
                "user_id", mPatientBase.mPatientID,
                "group_id", mPatientBase.mBaseGroupInfoList.get(0).mGroupID,
        };
        return group;
    }

    /**
     * Integer.valueOf throws NumberFormatException if the patient id is not a decimal integer,
     * which would happen after the progress dialog is already shown.
     */
    public void gotoCallPatient() {
        final ProgressDialogFragment progress = new ProgressDialogFragment();
        progress.setTitle(getString(R.string.submitting));
        progress.setCancelable(false);
        showDialog(progress, "");
        getScheduler().sendOperation(
                new PhoneCallRequest(PhoneCallRequest.CallType.USER_ID, Integer.valueOf(mPatientBase.mPatientID),
                           new DialPhoneCallback(this, progress)
                ));
    }
}
