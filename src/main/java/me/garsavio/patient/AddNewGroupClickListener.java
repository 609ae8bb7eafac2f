/*
 * Handles the OK button of the add-group dialog: it reads the trimmed text from the edit field
 * and, if non-empty, passes it to the dialog's OK listener and closes the dialog; otherwise a
 * short toast is shown and the dialog stays open.
 */
package me.garsavio.patient;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AddNewGroupClickListener implements View.OnClickListener {
    final AddNewGroupDialog dialog;
    final EditText editText;

    AddNewGroupClickListener(final  AddNewGroupDialog dialog, final EditText editText) {
        this.dialog = dialog;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Trimming means input of only spaces counts as empty.
        String setName = editText.getText().toString().trim();
        if (!TextUtils.isEmpty(setName)) {
            dialog.clickOKListener.addNewGroup(setName);
            dialog.dismiss();

        } else {
            Toast.makeText(dialog.getActivity(), R.string.group_name_empty, Toast.LENGTH_SHORT).show();
        }
    }
}
