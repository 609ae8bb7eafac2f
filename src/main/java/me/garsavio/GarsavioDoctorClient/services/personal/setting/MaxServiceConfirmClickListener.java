/*
 * Confirm button handler for SetMaxServiceDialog. It reads the typed count, hands it to the
 * dialog's clickOKListener for the dialog's service type, and closes the dialog.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.GarsavioDoctorClient.R;

class MaxServiceConfirmClickListener implements View.OnClickListener {
    final SetMaxServiceDialog dialog;
    final EditText text;

    MaxServiceConfirmClickListener(SetMaxServiceDialog setMaxServiceDialog, EditText editText) {
        this.dialog = setMaxServiceDialog;
        this.text = editText;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        String count = text.getText().toString();
        // parseInt runs only after isValidServiceCnt accepts the text. On success the dialog
        // closes and the method returns before the error path.
        if (this.dialog.isValidServiceCnt(count)) {
            this.dialog.clickOKListener.setMaxServiceCount(this.dialog.mServiceType, Integer.parseInt(count));
            this.dialog.dismiss();
            return;
        }
        // Rejected input keeps the dialog open, shows a toast, and clears the field so the count
        // must be typed again.
        Toast.makeText(this.dialog.getActivity().getApplicationContext(), R.string.please_set_max_num, Toast.LENGTH_SHORT).show();
        text.setText("");
    }
}
