/*
 * Checks the release form on submit and publishes only when every check passes. The checks run in
 * a fixed order, and only the first one that fails shows its toast: topic, start time, end time,
 * intro, start later than now, then end after start. Topic and intro are trimmed, so text of only
 * spaces counts as empty.
 */
package me.garsavio.doctorgroup.academic;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ReleaseSubmitClickListener implements View.OnClickListener
{
    ReleaseSubmitClickListener(final ReleaseAcademicActivity pThis)
    {
        this.activity = pThis;
    }

    @Override
    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        if (TextUtils.isEmpty(activity.mAcademicName.getText().toString().trim()))
        {
            activity.showToast("请输入活动主题");
        }
        else if (TextUtils.isEmpty(activity.startTime.getText().toString()))
        {
            activity.showToast("请输入活动开始时间");
        }
        else if (TextUtils.isEmpty(activity.endTime.getText().toString()))
        {
            activity.showToast("请输入活动结束时间");
        }
        else if (TextUtils.isEmpty(activity.mAcademicIntro.getText().toString().trim()))
        {
            activity.showToast("请输入活动简介");
        }
        else if (!activity.isRightTime())
        {
            activity.showToast("开始时间必须大于当前时间");
        }
        else if (activity.endTime.getText().toString().compareTo(activity.startTime.getText().toString()) <= 0)
        {
            activity.showToast("结束时间必须大于开始时间");
        }
        else
        {
            activity.releaseActivity();
        }
    }

    final ReleaseAcademicActivity activity;
}
