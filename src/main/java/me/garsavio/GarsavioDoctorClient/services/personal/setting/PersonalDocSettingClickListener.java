/*
 * Click handler that posts a new CyclePriceEvent on the default EventBus. Whatever subscriber is
 * registered for that event type reacts, so the handler needs no reference to the screen.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import de.greenrobot.event.EventBus;

class PersonalDocSettingClickListener implements View.OnClickListener {
    final ServiceBadgeViewHolder holder;

    PersonalDocSettingClickListener(ServiceBadgeViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        PersonalDocSettingActivity.CyclePriceEvent event = new PersonalDocSettingActivity.CyclePriceEvent();
        EventBus.getDefault().post(event);
    }
}
