/*
 * Supplies the image content for a group message: when the sender asks for the message type, it
 * sets the builder to an image from the stored path.
 */
package me.garsavio.doctorgroup.chat;

class SendImageTypeSpecifier implements GroupMessageSender.MessageTypeSetter {

   final GroupChatActivity activity;
   final String imagePath;

   SendImageTypeSpecifier(GroupChatActivity activity, String imagePath) {
      this.activity = activity;
      this.imagePath = imagePath;
   }

   @Override
   public void specifyType(MessageBuilder builder) {
      builder.image(imagePath);
   }
}
