/*
 * Click listener that records the click with NBSEventTrace, then asks the
 * ScoreIncomeVerifyActivity it holds to start an avatar upload.
 */
package me.garsavio.GarsavioDoctorClient.my.header;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class UploadAvatarClickListener2
        implements View.OnClickListener
{
    final ScoreIncomeVerifyActivity activity;

    UploadAvatarClickListener2(ScoreIncomeVerifyActivity paramScoreIncomeVerifyActivity)
    {
        activity = paramScoreIncomeVerifyActivity;
    }

    @Override
    public void onClick(View paramView)
    {
        NBSEventTrace.onClickEvent(paramView);
        activity.uploadAvatar();
    }
}
