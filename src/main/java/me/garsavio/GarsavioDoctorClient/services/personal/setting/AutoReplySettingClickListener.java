/*
 * Click handler on a service badge row that opens the auto reply settings screen from the Context
 * it was built with.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.GarsavioDoctorClient.services.personal.reply.AutoReplySettingActivity;
import me.garsavio.G7Annotation.Navigator.NV;

class AutoReplySettingClickListener implements View.OnClickListener {
    final ServiceBadgeViewHolder holder;
    final Context context;

    AutoReplySettingClickListener(ServiceBadgeViewHolder viewHolder, Context context) {
        this.holder = viewHolder;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // NEW_TASK is set so the launch also works when the Context is not an Activity. No extras
        // are passed.
        NV.of(this.context, Intent.FLAG_ACTIVITY_NEW_TASK, AutoReplySettingActivity.class);
    }
}
