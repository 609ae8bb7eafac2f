/*
 * Marks a message being built as audio, carrying a stored object id.
 */
package me.garsavio.consultationchat.chat;

class AudioTypeSpecifier implements ChatMsgSender.MsgSpecifier {
    final ConsultationChatActivity activity;
    final String objectId;

    AudioTypeSpecifier(ConsultationChatActivity consultationChatActivity, String objectId) {
        this.activity = consultationChatActivity;
        this.objectId = objectId;
    }

    @Override
    public void specifyType(MessageBuilder messageBuilder) {
        // MessageBuilder.audio stores the id as the message objectId and sets the content type to
        // "audio".
        messageBuilder.audio(this.objectId);
    }
}
