/*
 * Collapses the experience text to five lines and shows its expand toggle, but only when the text
 * reaches five or more lines; shorter text is left untouched.
 */
package me.garsavio.consultation.referral;

import android.view.View;

class ExperienceLayoutRunnable implements Runnable {
    final ReferralExpertDetailActivity activity;

    ExperienceLayoutRunnable(ReferralExpertDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // getLineCount is only meaningful after layout, which is why this check is deferred into a
        // Runnable.
        if (activity.experiencePartContent.getLineCount() >= 5) {
            activity.experiencePartContent.setMaxLines(5);
            activity.experienceOpenLayout.setVisibility(View.VISIBLE);
            activity.experienceOpenLayout.setOnClickListener(new ExperienceToggleClickListener(this));
        }
    }
}
