/*
 * Acts on a settings-button click using the activity's mIsAnswerProblem flag: when answering is
 * on, it requests "0" at once; otherwise it shows the open-status dialog.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.newproblem;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class StatusSettingClickListener implements View.OnClickListener{
    final ProblemStatusSettingActivity activity;
    
    StatusSettingClickListener(ProblemStatusSettingActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (activity.mIsAnswerProblem) {
            activity.setAnswerProblemStatus("0");
        } else {
            // Opening goes through a dialog first, but closing does not.
            activity.showOpenStatusDialog();
        }
    }
}
