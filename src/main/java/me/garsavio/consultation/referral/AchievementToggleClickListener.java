/*
 * Toggles the achievement section between five lines and up to 200 lines on each click, using the
 * activity's isAchievementOpen flag to decide which way to go.
 */
package me.garsavio.consultation.referral;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AchievementToggleClickListener implements View.OnClickListener {
    final AchievementLayoutRunnable runnable;

    AchievementToggleClickListener(AchievementLayoutRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTrace.onClickEvent(v);
        // refreshAchievementLayout receives the new state before the flag flips; for example, an
        // eight-line text that is collapsed shows all eight lines after one tap and returns to
        // five after the next.
        if (runnable.activity.isAchievementOpen) {
            runnable.activity.refreshAchievementLayout(false);
            runnable.activity.isAchievementOpen = false;
            runnable.activity.achievementPartContent.setMaxLines(5);
        } else {
            runnable.activity.refreshAchievementLayout(true);
            runnable.activity.isAchievementOpen = true;
            runnable.activity.achievementPartContent.setMaxLines(200);
        }
    }
}
