/*
 * Gives the activity processor the layout for ProblemArbitrateActivity, the same
 * R.layout.activity_arbitrate named by the activity's ContentView annotation.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate;

import android.content.Context;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class ProblemArbitrateActivity$$Processor<T extends ProblemArbitrateActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T target, Context context) {
        return R.layout.activity_arbitrate;
    }
}
