/*
 * Confirm handler for sending a topic from the older create screen. Position is not checked, so
 * any dialog button sends the captured title with null as the second argument.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.content.DialogInterface;

class IssueTopicOldConfirmListener implements DialogInterface.OnClickListener {
    final IssueTopicCreateActivityOld activity;
    final String title;

    IssueTopicOldConfirmListener(IssueTopicCreateActivityOld issueTopicCreateActivityOld, String title) {
        this.activity = issueTopicCreateActivityOld;
        this.title = title;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int position) {
        this.activity.doSendTopic(this.title, null);
    }
}
