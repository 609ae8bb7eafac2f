/*
 * Confirm handler that sends the topic with the title and content captured when the dialog was
 * built, passing null as the middle argument. Position is ignored, so every button sends.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.content.DialogInterface;

class SendTopicConfirmListener implements DialogInterface.OnClickListener {
    final IssueTopicCreateActivity activity;
    final String title;
    final String content;

    SendTopicConfirmListener(IssueTopicCreateActivity issueTopicCreateActivity, String title, String content) {
        this.activity = issueTopicCreateActivity;
        this.title = title;
        this.content = content;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int position) {
        this.activity.sendTopic(this.title, null, this.content);
    }
}
