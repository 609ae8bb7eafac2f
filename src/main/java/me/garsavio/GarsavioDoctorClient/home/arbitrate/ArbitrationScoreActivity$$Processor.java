/*
 * Supplies ArbitrationScoreActivity's layout id and binds its total text view and row container
 * from the activity's views.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class ArbitrationScoreActivity$$Processor<T extends ArbitrationScoreActivity> extends ActivityProcessor<T> {
    @Override // me.garsavio.g7anno.processor.ActivityProcessor
    protected int layoutResource(T target, Context context) {
        return R.layout.activity_arbitration_score;
    }

    @Override // me.garsavio.g7anno.processor.ActivityProcessor
    protected void bindViewsInternal(T target) {
        target.mTotalTv = (TextView) getView(target, R.id.arbitration_score_tv_total, target.mTotalTv);
        // This container is where fillView appends one inflated row per score item.
        target.mItemContainer = (LinearLayout) getView(target, R.id.arbitration_score_layout, target.mItemContainer);
    }
}
