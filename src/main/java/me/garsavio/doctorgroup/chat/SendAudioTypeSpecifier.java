/*
 * Supplies the audio content for a group message: when the sender asks for the message type, it
 * sets the builder to audio from the stored path.
 */
package me.garsavio.doctorgroup.chat;

class SendAudioTypeSpecifier implements GroupMessageSender.MessageTypeSetter {

   final GroupChatActivity activity;
   final String audioPath;

   SendAudioTypeSpecifier(GroupChatActivity activity, String audioPath) {
      this.activity = activity;
      this.audioPath = audioPath;
   }

   @Override
   public void specifyType(MessageBuilder builder) {
      builder.audio(audioPath);
   }
}
