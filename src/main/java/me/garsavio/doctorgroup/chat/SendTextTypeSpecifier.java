/*
 * Supplies the text content for a group message: when the sender asks for the message type, it
 * sets the builder to the stored text.
 */
package me.garsavio.doctorgroup.chat;

class SendTextTypeSpecifier implements GroupMessageSender.MessageTypeSetter {

   final GroupChatActivity activity;
   final String text;

   SendTextTypeSpecifier(GroupChatActivity activity, String text) {
      this.activity = activity;
      this.text = text;
   }

   @Override
   public void specifyType(MessageBuilder builder) {
      builder.text(text);
   }
}
