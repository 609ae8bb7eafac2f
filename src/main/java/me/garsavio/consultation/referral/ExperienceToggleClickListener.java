/*
 * Toggles the experience section between five lines and up to 200 lines on each click, with the
 * activity's isExperienceOpen flag choosing the direction.
 */
package me.garsavio.consultation.referral;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ExperienceToggleClickListener implements View.OnClickListener {
    final ExperienceLayoutRunnable runnable;

    ExperienceToggleClickListener(ExperienceLayoutRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTrace.onClickEvent(v);
        // refreshExperienceLayout receives the new state before the flag changes; for example, a
        // seven-line text that is collapsed shows all seven lines after one tap.
        if (runnable.activity.isExperienceOpen) {
            runnable.activity.refreshExperienceLayout(false);
            runnable.activity.isExperienceOpen = false;
            runnable.activity.experiencePartContent.setMaxLines(5);
        } else {
            runnable.activity.refreshExperienceLayout(true);
            runnable.activity.isExperienceOpen = true;
            runnable.activity.experiencePartContent.setMaxLines(200);
        }
    }
}
