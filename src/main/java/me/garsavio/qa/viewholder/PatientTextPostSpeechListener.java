/*
 * Implements WebLinkUtils.LinkClickListener: the text of each tapped link is wrapped in a
 * TextLinkEvent and posted on the holder's event bus.
 */
package me.garsavio.qa.viewholder;

import me.garsavio.chatcommon.event.ChatEvents;
import me.garsavio.support.utils.WebLinkUtils;

class PatientTextPostSpeechListener implements WebLinkUtils.LinkClickListener{

    final PatientTextPostViewHolder viewHolder;

    PatientTextPostSpeechListener(PatientTextPostViewHolder holder){
        this.viewHolder = holder;
    }


    @Override
    public void onClick(String linkText) {
        viewHolder.param.eventBus.post(new ChatEvents.TextLinkEvent(linkText));
    }
}
