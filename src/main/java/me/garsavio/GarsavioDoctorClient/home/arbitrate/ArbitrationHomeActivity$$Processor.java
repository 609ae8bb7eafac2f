/*
 * Supplies ArbitrationHomeActivity's layout and attaches click listeners to three of its views.
 * Each listener is built with this processor and the target activity. The ids mirror the
 * activity's @ContentView and @ClickResponder annotations.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate;

import android.content.Context;
import android.view.View;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class ArbitrationHomeActivity$$Processor<T extends ArbitrationHomeActivity> extends ActivityProcessor<T> {
    @Override // me.garsavio.g7anno.processor.ActivityProcessor
    protected int layoutResource(T target, Context context) {
        // This is the same layout id named in the activity's @ContentView annotation.
        return R.layout.activity_arbitration_home;
    }

    @Override // me.garsavio.g7anno.processor.ActivityProcessor
    protected void bindViewsInternal(T target) {
        // Each lookup is null-checked before a listener is set, so a null result skips that view
        // instead of throwing.
        View resource3 = getView(target, R.id.my_arbitration_problem_layout, null);
        if (resource3 != null) {
            resource3.setOnClickListener(new ArbitrationHomeArbitrationClickListener(this, target));
        }
        View resource2 = getView(target, R.id.my_arbitration_points_layout, null);
        if (resource2 != null) {
            resource2.setOnClickListener(new ArbitrationHomePointsClickListener(this, target));
        }
        View resource = getView(target, R.id.start_arbitration, null);
        if (resource != null) {
            resource.setOnClickListener(new ArbitrationHomeStartClickListener(this, target));
        }
    }
}
