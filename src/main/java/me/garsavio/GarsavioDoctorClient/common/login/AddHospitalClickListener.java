/*
 * Validates the add-hospital dialog's text field when its button is clicked, then hands the
 * entered hospital name back to the dialog.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AddHospitalClickListener implements View.OnClickListener {

    final AddHospitalDialog dialog;

    AddHospitalClickListener(AddHospitalDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // When the text is empty, a toast asks the user to enter their hospital. The text is not
        // trimmed, so a string of spaces counts as non-empty and goes to onHospitalAdd.
        if (TextUtils.isEmpty(dialog.mAddHospitalViewRoot.mEditText.getText().toString())) {
            dialog.showToast("请输入您的医院");
        } else {
            dialog.onHospitalAdd(dialog.mAddHospitalViewRoot.mEditText.getText().toString());
        }
    }
}
