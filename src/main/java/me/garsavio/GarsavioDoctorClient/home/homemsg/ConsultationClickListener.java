/*
 * Handles the consultation entry in the header: the tapped view goes to NBSEventTrace.onClickEvent
 * first, then to the header holder's onConsultationClick, in that order on each click.
 */
package me.garsavio.GarsavioDoctorClient.home.homemsg;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ConsultationClickListener implements View.OnClickListener {
    final MainPageFragment$MainHeaderViewHolder$$Processor processor;
    final MainPageFragment.MainHeaderViewHolder holder;

    ConsultationClickListener(MainPageFragment$MainHeaderViewHolder$$Processor processor, MainPageFragment.MainHeaderViewHolder holder) {
        this.processor = processor;
        this.holder = holder;
    }


    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        holder.onConsultationClick(v);
    }
}
