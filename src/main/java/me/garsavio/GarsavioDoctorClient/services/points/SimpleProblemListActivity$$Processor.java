/*
 * Fills SimpleProblemListActivity from its extras: the layout is activity_simple_problem_list,
 * "c3" becomes mTitle and "b1" becomes mType.
 */
package me.garsavio.GarsavioDoctorClient.services.points;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class SimpleProblemListActivity$$Processor<T extends SimpleProblemListActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T activity, Context context) {
        return R.layout.activity_simple_problem_list;
    }

    @Override
    protected void parseExtrasInternal(T activity, Bundle bundle) {
        if (bundle != null) {
            // getString keeps the field's current value, which is null because neither field is
            // initialized, when the key is missing or maps to null.
            activity.mTitle = bundle.getString("c3", activity.mTitle);
            activity.mType = bundle.getString("b1", activity.mType);
        }
    }
}
