/*
 * Supplies the image step for building a message: specifyType gives the stored object id to
 * MsgBuilder.image, which also sets the image content type.
 */
package me.garsavio.unlimit.activity;

class ImageSpecifier implements ConversationMsgManager.TypeSpecifier {

    final UnlimitChatActivity activity;
    final String objectId;

    ImageSpecifier(UnlimitChatActivity unlimitChatActivity, String imageObjectId) {
        activity = unlimitChatActivity;
        objectId = imageObjectId;
    }

    @Override
    public void specifyType(MsgBuilder builder) {
        builder.image(objectId);
    }
}
