/*
 * Builds the text of the contact-us dialog from the contact-text request. On success, the
 * TextListItem lines are joined and shown. On failure, or when there is no content, it shows a
 * fixed hotline line and the working hours instead.
 */
package me.garsavio.GarsavioDoctorClient.my.settings;

import android.content.Context;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.listener.ErrorToastListener;

class ContactUsCallback extends ErrorToastListener {
    final MySettingEntryActivity activity;

    ContactUsCallback(MySettingEntryActivity activity, Context ctx) {
        super(ctx);
        this.activity = activity;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        // A null result or null content goes through the failure branch with a null exception, so
        // the dialog still opens with the fallback text.
        if (result == null || result.getResponseContent() == null) {
            operationExecutedFailed(operation, null);
            return;
        }
        TextListItem item = (TextListItem) result.getResponseContent();
        String contactString = "";
        if (item.mText != null) {
            if (item.mText.size() > 0) {
                // Every line gets a trailing newline, so ["a","b"] becomes "a\nb\n". A null or
                // empty mText leaves an empty string, and that empty string is still shown.
                for (String s : item.mText) {
                    contactString = contactString + s + "\n";
                }
            }
        }
        activity.showContactDialog("联系我们", contactString);
    }

    @Override
    public void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        // Fall back to the built-in hotline and working hours
        String res = String.format("%s\n%s",
                activity.getString(R.string.contact_confirm), "400-555-0100");
        activity.showContactDialog("联系我们",
                res + "\n" + activity.getResources().getString(R.string.work_time));
    }
}
