/*
 * Supplies the layout for ProblemArbitrateViewActivity and copies its intent extras into the
 * target's fields.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class ProblemArbitrateViewActivity$$Processor<T extends ProblemArbitrateViewActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T target, Context context) {
        return R.layout.activity_arbitrate_view;
    }

    @Override
    protected void parseExtrasInternal(T target, Bundle intentExtras) {
        // Each field keeps its current value when the extras are null or a key is missing, because
        // the field itself is the default for each getter. For example, showAppealButton stays
        // true without its key.
        if (intentExtras != null) {
            target.mProblemId = intentExtras.getString("b2", target.mProblemId);
            target.candidate = intentExtras.getInt("KEY_CANDIDATE", target.candidate);
            target.showAppealButton = intentExtras.getBoolean("KEY_SHOULD_SHOW_APPEAL_BUTTON", target.showAppealButton);
        }
    }
}
