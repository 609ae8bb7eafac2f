/*
 * Supplies an image URL to the MessageBuilder when ChatMsgSender.createChatMsg asks this specifier
 * for the message type.
 */
package me.garsavio.consultationchat.chat;

class ImageMsgSpecifier implements ChatMsgSender.MsgSpecifier {

    final ConsultationChatActivity activity;
    final String imageUrl;

    ImageMsgSpecifier(ConsultationChatActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public void specifyType(MessageBuilder builder) {
        builder.image(imageUrl);
    }

}
