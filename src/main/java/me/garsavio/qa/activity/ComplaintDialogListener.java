/*
 * Handles the complaint dialog's buttons. Button 0 sends the typed reason through ChatCommonApi
 * once it is long enough, and any other button dismisses the dialog. While the request runs the
 * dialog stays open, and ComplaintCallback closes it on success.
 */
package me.garsavio.qa.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import me.garsavio.chatcommon.api.ChatCommonApi;
import me.garsavio.support.widget.AlertDialogFragment;

class ComplaintDialogListener implements DialogInterface.OnClickListener {
    final MyProblemChatActivity activity;
    final AlertDialogFragment fragment;

    ComplaintDialogListener(MyProblemChatActivity activity, AlertDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Example: a 9-character reason only shows the hint toast and leaves the dialog open for
        // further editing.
        if (which == 0) {
            String message = fragment.getMessage();
            // the complaint reason must be at least 10 characters long
            if ((!TextUtils.isEmpty(message)) && (message.length() >= 10))
                complain(activity, fragment.getMessage());
            else
                Toast.makeText(activity, "申诉原因要写的更详细的哦（10个字以上）", Toast.LENGTH_SHORT).show();
        }else
            fragment.dismiss();
    }


    private void complain(Context context, String reason) {
        ComplaintCallback complaintCallback = new ComplaintCallback(this, context);
        ChatCommonApi.complain(context, this.activity.mProblemDetail.mProblemId, reason, complaintCallback);
    }
}
