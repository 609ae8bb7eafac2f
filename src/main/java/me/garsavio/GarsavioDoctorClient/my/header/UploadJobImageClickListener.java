/*
 * Click listener that records the click with NBSEventTrace, then has the ScoreIncomeVerifyActivity
 * it holds show its job-image upload dialog.
 */
package me.garsavio.GarsavioDoctorClient.my.header;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class UploadJobImageClickListener
        implements View.OnClickListener
{
    final ScoreIncomeVerifyActivity activity;

    UploadJobImageClickListener(ScoreIncomeVerifyActivity paramScoreIncomeVerifyActivity)
    {
        activity = paramScoreIncomeVerifyActivity;
    }

    @Override
    public void onClick(View paramView)
    {
        NBSEventTrace.onClickEvent(paramView);
        activity.showUploadJobImageDialog();
    }
}
