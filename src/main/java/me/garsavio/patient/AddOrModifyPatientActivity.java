/*
 * Screen for adding a patient entry or editing an existing one's nickname, group and description.
 * mModifyPatientField picks the mode: -1 starts with an empty PatientBaseInfo holding one blank
 * group, and any other value fills the form from the passed patient and focuses the matching
 * field. Choosing a group goes through SelectGroupActivity, and the result lands in selectedGroup.
 * The action bar's save text gets an AddPatientSubmitClickListener. addPatientOperation and
 * updatePatientGroupOperation both post the flat key/value form from getSendData, and
 * setResultBack hands the patient id back to the caller.
 */
package me.garsavio.patient;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.clinic.group.PatientBaseInfo;
import me.garsavio.clinic.group.PatientGroupInfo;
import me.garsavio.clinic.group.PatientGroupListResult.PatientGroupSummary;
import me.garsavio.clinic.group.SimpleOperationResult;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.network.HttpMethod;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.network.request.ObjectRequest;
import me.garsavio.support.utils.IntentConstants;

/**
 * These idStr names, and those on the fields, must match the names
 * AddOrModifyPatientActivity$$Processor looks up.
 */
@ContentView(idStr = "add_patient")
public class AddOrModifyPatientActivity extends CYBaseCompatActivity {

	@IntentArgs(key = "patient_id")
	protected String mPatientID;
	
	@IntentArgs(key = "patient_info")
	protected PatientBaseInfo mPatientInfo;
	
	@IntentArgs(key = "modify_patient_field")
	protected int mModifyPatientField = -1;

	@ViewBinding(idStr = "nick_name_tv")
	protected EditText mNickNameET;
	
	@ViewBinding(idStr = "group_tv")
	protected TextView mGroupTV;
	
	@ViewBinding(idStr = "descripiton_et")
	protected EditText mDescriptionET;

	private final int NICKNAMME_MAX_LENGTH = 12;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.remarks_title);
		getCYClinicActionBar().getRightText().setText(R.string.save);
		getCYClinicActionBar().getRightText().setVisibility(View.VISIBLE);
		// The extras must already be in the fields by this point; otherwise the default -1 always
		// selects add mode.
		if (mModifyPatientField != -1) {
			initView();;
		}else{
			//初始化成员变量
			mPatientInfo = new PatientBaseInfo();
			// One blank group keeps index 0 valid, so getSendData still sends old_group_id in add
			// mode.
			mPatientInfo.mBaseGroupInfoList.add(new PatientGroupInfo());
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the patient id survives recreation; onRestoreInstanceState reads it back under the
		// same key.
		outState.putString("patient_id", mPatientID);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mPatientID = savedInstanceState.getString("patient_id");
	}

	private void initView() {
		// A null patient in edit mode cannot be shown, so the screen closes after a toast.
		if (mPatientInfo != null) {
			if (!TextUtils.isEmpty(mPatientInfo.mUserAlias)) {
				mNickNameET.setText(mPatientInfo.mUserAlias);
			}
			// Needs at least one entry in mBaseGroupInfoList, since get(0) throws on an empty
			// list.
			mGroupTV.setText(mPatientInfo.mBaseGroupInfoList.get(0).mGroupName);
			mDescriptionET.setText(mPatientInfo.mDescription);
			// Used as an enum ordinal, so it must lie between 0 and values().length - 1, or
			// ArrayIndexOutOfBoundsException is thrown.
			BasePatientCardActivity.PatientField field = BasePatientCardActivity.PatientField.values()[mModifyPatientField];
			switch (field) {
			case Remarks:
				mNickNameET.requestFocus();
				break;
			case Group:
				mGroupTV.requestFocus();
				break;
			case Description:
				mDescriptionET.requestFocus();
				break;
			default:
				break;
			}
			
			// Seeding selectedGroup with the current group means that saving without picking
			// another sends the same id as both old_group_id and group_id.
			selectedGroup.mGroupID = mPatientInfo.mBaseGroupInfoList.get(0).mGroupID;
			selectedGroup.mGroupName = mPatientInfo.mBaseGroupInfoList.get(0).mGroupName;
			// The id inside the patient object replaces any patient_id extra.
			mPatientID = mPatientInfo.mPatientID;
		} else {
			showToast(R.string.load_failed);
			finish();
		}
	}
	
	

	@Override
	protected View.OnClickListener getRightTextClickListener() {
		return new AddPatientSubmitClickListener(this);
	}

	/**
	 * Opens the picker with the current selection's id under group_id.
	 */
	@ClickResponder(idStr = "group_tv")
	protected void onGroupTVClicked(View v) {
			// Request code REQ_SELECT_GROUP must match the check in onActivityResult.
			NV.or(this, IntentConstants.REQ_SELECT_GROUP, SelectGroupActivity.class, "group_id", selectedGroup.mGroupID);
	}
	
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if(requestCode == IntentConstants.REQ_SELECT_GROUP){
			if (resultCode == RESULT_OK) {
				// The picked group arrives as a Serializable extra keyed by PatientGroupSummary's
				// class name and replaces the seeded selection.
				selectedGroup = (PatientGroupSummary) data.getSerializableExtra(PatientGroupSummary.class.getName());
				updateGroup(selectedGroup);
			}
		}else{
			// Other request codes go to the base class unchanged.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	/**
	 * The field initializer runs at construction, before onCreate, so initView can already write
	 * into this object.
	 */
	PatientGroupSummary selectedGroup = new PatientGroupSummary(); 
	private void updateGroup(PatientGroupSummary groupSummary){
		if(groupSummary != null)
			mGroupTV.setText(groupSummary.mGroupName);
	}
	
	final void updatePatientGroupOperation(){
		// Shows the loading hint during a blocking request. Editing and adding differ only in
		// endpoint and callback; both post getSendData's pairs.
		getScheduler().sendBlockOperation(this, new ObjectRequest("/clinic/my_patient/update_patient_info/", SimpleOperationResult.class,
				getSendData(), HttpMethod.POST, new UpdatePatientCallback(this)), getString(R.string.loading_hint));
	}
	
	final void addPatientOperation(){
		getScheduler().sendBlockOperation(this, new ObjectRequest("/clinic/my_patient/add/", SimpleOperationResult.class,
				getSendData(), HttpMethod.POST, new AddPatientCallback(this)), getString(R.string.loading_hint));
	}
	
	final void setResultBack(){
		Intent it = new Intent();
		// Only sets the result; closing the screen is left to the caller.
		it.putExtra("patient_id", mPatientID);
		setResult(RESULT_OK, it);
	}
	
	/**
	 * Builds alternating key and value entries. For example, user_id p1, old_group_id g1, group_id
	 * g2, nick_name Tom gives 8 entries, and a non-empty description adds 2 more.
	 */
	private String[] getSendData(){
		ArrayList<String> arrayList = new ArrayList<String>();
		arrayList.add("user_id");
		arrayList.add(mPatientID);
		
		// old_group_id is left out when there is no patient or the patient has no group.
		if((mPatientInfo != null && mPatientInfo.mBaseGroupInfoList.size() > 0) ){
			arrayList.add("old_group_id");
			arrayList.add(mPatientInfo.mBaseGroupInfoList.get(0).mGroupID);
		}
		
		arrayList.add("group_id");
		arrayList.add(selectedGroup.mGroupID);
		
		String nickName = mNickNameET.getText().toString().trim();
		arrayList.add("nick_name");
		// nick_name is always present, as an empty string when the trimmed text is empty, whereas
		// an empty description drops its key entirely.
		arrayList.add(TextUtils.isEmpty(nickName) ? "" : nickName);
		
		String description = mDescriptionET.getText().toString().trim();
		if(!TextUtils.isEmpty(description)){
			arrayList.add("description");
			arrayList.add(description);
		}
		return arrayList.toArray(new String[] {});
	}
}
