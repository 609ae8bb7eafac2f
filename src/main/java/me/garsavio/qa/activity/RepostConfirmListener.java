/*
 * Handles confirmation in the repost dialog for a post in MyProblemChatActivity. It sets the
 * post's status to 1, then acts by content type. Types 67 and 119 post a MediaUploadEvent with the
 * media URI. Types 49 and 552 call commitProblem(false). Any other type is only re-marked. The
 * dialog is dismissed in every case.
 */
package me.garsavio.qa.activity;

import me.garsavio.chatcommon.event.ChatEvents;
import me.garsavio.chat.message.PostedAttachmentMessage;
import me.garsavio.chat.message.PostedAudioMessage;
import me.garsavio.qa.fragment.ChatRepostDialogFragment;

class RepostConfirmListener implements ChatRepostDialogFragment.ConfirmListener {
    final MyProblemChatActivity activity;
    final ChatEvents.MediaMessageEvent postEvent;
    final ChatRepostDialogFragment repostDialog;

    RepostConfirmListener(MyProblemChatActivity myProblemChatActivity, ChatEvents.MediaMessageEvent mediaMessageEvent, ChatRepostDialogFragment chatRepostDialogFragment) {
        this.activity = myProblemChatActivity;
        this.postEvent = mediaMessageEvent;
        this.repostDialog = chatRepostDialogFragment;
    }

    @Override
    public void onConfirm() {
        // The status changes for every content type, including those that trigger no resend below.
        this.postEvent.post.postStatus = 1;
        if (this.postEvent.post.getContentType() == 67) {
            this.activity.mEventBus.post(new ChatEvents.MediaUploadEvent(((PostedAudioMessage) this.postEvent.post).getMediaURI(), 67, this.postEvent.post));
        } else if (this.postEvent.post.getContentType() != 49) {
            if (this.postEvent.post.getContentType() != 552) {
                if (this.postEvent.post.getContentType() == 119) {
                    this.activity.mEventBus.post(new ChatEvents.MediaUploadEvent(((PostedAttachmentMessage) this.postEvent.post).getMediaURI(), 119, this.postEvent.post));
                }
            } else {
                this.activity.commitProblem(false);
            }
        } else {
            this.activity.commitProblem(false);
        }
        this.repostDialog.dismiss();
    }
}
