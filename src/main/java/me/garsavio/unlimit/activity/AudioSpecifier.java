/*
 * Supplies a ConversationMsgManager with the audio step for building a message: specifyType hands
 * the saved object id to MsgBuilder.audio.
 */
package me.garsavio.unlimit.activity;

class AudioSpecifier implements ConversationMsgManager.TypeSpecifier {

    final UnlimitChatActivity activity;
    final String objectId;

    AudioSpecifier(UnlimitChatActivity unlimitChatActivity, String audioObjectId) {
        activity = unlimitChatActivity;
        objectId = audioObjectId;
    }

    @Override
    public void specifyType(MsgBuilder builder) {
        builder.audio(objectId);
    }
}
