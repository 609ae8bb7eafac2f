/*
 * A ChatEvent that only carries a reference to a ConsultationChatActivity, set once when it is
 * constructed.
 */
package me.garsavio.consultationchat.chat;

import me.garsavio.consultationchat.chat.events.ChatEvent;

class ActivityRefHolder extends ChatEvent {
    final ConsultationChatActivity activity;

    ActivityRefHolder(ConsultationChatActivity activity) {
        this.activity = activity;
    }
}
