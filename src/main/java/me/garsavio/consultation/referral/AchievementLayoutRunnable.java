/*
 * Collapses the achievement text to five lines and shows the expand toggle, but only when the text
 * reaches five or more lines; shorter text is left untouched.
 */
package me.garsavio.consultation.referral;

import android.view.View;

class AchievementLayoutRunnable implements Runnable {
    final ReferralExpertDetailActivity activity;

    AchievementLayoutRunnable(ReferralExpertDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // getLineCount only reports real lines once the TextView has been laid out, which is why
        // the check runs as a Runnable rather than inline.
        if (activity.achievementPartContent.getLineCount() >= 5) {
            activity.achievementPartContent.setMaxLines(5);
            activity.achievementOpenLayout.setVisibility(View.VISIBLE);
            activity.achievementOpenLayout.setOnClickListener(new AchievementToggleClickListener(this));
        }
    }
}
