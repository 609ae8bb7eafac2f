/*
 * On click, passes the activity's page title and URL, with GarsavioWapActivity, to NV.o. This
 * happens only when the URL is set, and the click is reported to NBSEventTrace either way.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.GarsavioDoctorClient.common.login.GarsavioWapActivity;
import me.garsavio.G7Annotation.Navigator.NV;

class WapUrlClickListener implements View.OnClickListener {
    final BudgetBriefForMonthPersonalDocActivity activity;

    WapUrlClickListener(BudgetBriefForMonthPersonalDocActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        // isEmpty is also true for null, so clicks before mUrl is assigned do nothing beyond the
        // trace.
        if (!TextUtils.isEmpty(this.activity.mUrl))
            NV.o(this.activity, GarsavioWapActivity.class, "c3", this.activity.mH5Title, "ARG_WEB_URL", this.activity.mUrl);
    }


}
