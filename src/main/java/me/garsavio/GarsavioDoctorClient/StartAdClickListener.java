/*
 * Click handler for the start page ad that only stores its ad in WelcomeActivity.mStartPageAd;
 * StartNavigationRunnable later reads it and passes its URL to CommonWebViewActivity40 through
 * NV.o.
 */
package me.garsavio.GarsavioDoctorClient;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.GarsavioDoctorClient.ad.StartPageAd;

class StartAdClickListener implements View.OnClickListener {
    final StartPageAd startAdInfo;
    final WelcomeActivity activity;

    StartAdClickListener(WelcomeActivity welcomeActivity, StartPageAd startPageAd)
    {
        this.activity = welcomeActivity;
        this.startAdInfo = startPageAd;
    }

    @Override
    public void onClick(View paramView)
    {
        NBSEventTrace.onClickEvent(paramView);
        activity.mStartPageAd = this.startAdInfo;
    }
}
