/*
 * Supplies the typed text to the MessageBuilder when ChatMsgSender.createChatMsg asks this
 * specifier for the message type.
 */
package me.garsavio.consultationchat.chat;

class TextMsgSpecifier implements ChatMsgSender.MsgSpecifier {

    final ConsultationChatActivity activity;
    final String text;

    TextMsgSpecifier(ConsultationChatActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void specifyType(MessageBuilder builder) {
        builder.text(text);
    }

}
