/*
 * Handles the invite entry in the header: the tapped view goes to NBSEventTrace.onClickEvent
 * first, then to the header holder's onInviteClick, in that order on each click.
 */
package me.garsavio.GarsavioDoctorClient.home.homemsg;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class InviteClickListener implements View.OnClickListener {
    final MainPageFragment$MainHeaderViewHolder$$Processor processor;

    final MainPageFragment.MainHeaderViewHolder holder;

    InviteClickListener(MainPageFragment$MainHeaderViewHolder$$Processor processor, MainPageFragment.MainHeaderViewHolder holder) {
        this.processor = processor;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        holder.onInviteClick(v);
    }

}
