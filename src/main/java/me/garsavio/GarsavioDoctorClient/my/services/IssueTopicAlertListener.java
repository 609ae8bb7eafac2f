/*
 * Handles the choice in the alert shown while creating a topic. Item 0 submits through
 * onSubmitClick, item 1 closes the activity without submitting, and other positions do neither.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.content.DialogInterface;

import me.garsavio.support.widget.AlertDialogFragment;

class IssueTopicAlertListener implements DialogInterface.OnClickListener {
    final IssueTopicCreateActivity activity;
    final AlertDialogFragment dialog;

    IssueTopicAlertListener(IssueTopicCreateActivity issueTopicCreateActivity, AlertDialogFragment alertDialogFragment) {
        this.activity = issueTopicCreateActivity;
        this.dialog = alertDialogFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int position) {
        if (position == 0) {
            this.activity.onSubmitClick();
        } else if (position == 1) {
            this.activity.finish();
        }
        // The dialog is dismissed on every choice, including positions that match neither branch.
        this.dialog.dismiss();
    }
}
