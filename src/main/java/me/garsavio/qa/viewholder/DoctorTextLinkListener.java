/*
 * Forwards a tapped web link in a doctor text post to the event bus as a ChatEvents.TextLinkEvent
 * that carries only the URL, with no click tracing.
 */
package me.garsavio.qa.viewholder;

import me.garsavio.chatcommon.event.ChatEvents;
import me.garsavio.support.utils.WebLinkUtils;

class DoctorTextLinkListener implements WebLinkUtils.LinkClickListener {
    final DoctorTextPostViewHolder holder;

    DoctorTextLinkListener(DoctorTextPostViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(String url) {
        holder.param.eventBus.post(new ChatEvents.TextLinkEvent(url));
    }
}
