/*
 * Empty placeholder subclass that holds only a reference to a chat activity.
 */
package me.garsavio.unlimit.activity;

class ChatTypeSpecifier extends UnlimitChatActivity.EmptyPlaceholder {
    final UnlimitChatActivity activity;

    ChatTypeSpecifier(UnlimitChatActivity activity) {
        this.activity = activity;
    }
}
