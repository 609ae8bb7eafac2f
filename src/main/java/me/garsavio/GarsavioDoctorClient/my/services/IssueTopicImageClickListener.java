/*
 * Opens the photo pager when an image in the topic editor is tapped, passing every image URL in
 * the editor.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import com.stone.richeditor.RichTextEditor;

import me.garsavio.support.widget.ViewPhotoPagerActivity;

class IssueTopicImageClickListener implements RichTextEditor.OnImageClickListener {
    final IssueTopicCreateActivity activity;

    IssueTopicImageClickListener(IssueTopicCreateActivity issueTopicCreateActivity) {
        this.activity = issueTopicCreateActivity;
    }

    @Override
    public void onImageClick(String[] imageUrls, int selected) {
        // selected is an index into imageUrls, so the pager opens on the image that was tapped.
        ViewPhotoPagerActivity.start(this.activity, -1, imageUrls, selected, Boolean.valueOf(false));
    }
}
