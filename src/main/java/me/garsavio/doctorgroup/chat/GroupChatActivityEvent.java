/*
 * An EmptyEvent subclass that keeps a reference to the GroupChatActivity passed to its
 * constructor.
 */
package me.garsavio.doctorgroup.chat;

class GroupChatActivityEvent extends GroupChatActivity.EmptyEvent {
    final GroupChatActivity activity;
    GroupChatActivityEvent(GroupChatActivity activity){
        super();
        this.activity = activity;
    }
}
