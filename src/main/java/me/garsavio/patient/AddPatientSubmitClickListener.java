/*
 * Validates the add-or-modify patient form on submit, then picks the network operation. A nickname
 * longer than 12 characters stops with a toast, and so does a missing group ID. Otherwise an
 * mModifyPatientField of -1 means a new patient is added, and any other value means the patient's
 * group is updated.
 */
package me.garsavio.patient;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AddPatientSubmitClickListener implements View.OnClickListener {
    final AddOrModifyPatientActivity activity;

    AddPatientSubmitClickListener(AddOrModifyPatientActivity addOrModifyPatientActivity) {
        this.activity = addOrModifyPatientActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        String nickName = this.activity.mNickNameET.getText().toString();
        if (!TextUtils.isEmpty(nickName) && nickName.length() > 12) {
            this.activity.showToast("备注为1-12个字符");
        } else if (TextUtils.isEmpty(this.activity.selectedGroup.mGroupID)) {
            this.activity.showToast("请选择分组！");
        } else if (this.activity.mModifyPatientField == -1) {
            this.activity.addPatientOperation();
        } else {
            this.activity.updatePatientGroupOperation();
        }
    }
}
