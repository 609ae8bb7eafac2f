/*
 * Routes a tap on the action bar's commit text to the activity's commit, after reporting the click
 * to NBSEventTrace.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.reply;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CommitClickListener
    implements View.OnClickListener
{
    final AutoReplySettingActivity activity;

    CommitClickListener(AutoReplySettingActivity paramAutoReplySettingActivity)
    {
        this.activity = paramAutoReplySettingActivity;
    }

    @Override
    public void onClick(View paramView)
    {
        NBSEventTrace.onClickEvent(paramView);
        this.activity.commit();
    }
}
