/*
 * Supplies the text step for building a message: specifyType passes the stored text to
 * MsgBuilder.text.
 */
package me.garsavio.unlimit.activity;

class TextSpecifier implements ConversationMsgManager.TypeSpecifier {

    final UnlimitChatActivity activity;
    final String text;

    TextSpecifier(UnlimitChatActivity unlimitChatActivity, String textString) {
        activity = unlimitChatActivity;
        text = textString;
    }

    @Override
    public void specifyType(MsgBuilder builder) {
        builder.text(text);
    }
}
