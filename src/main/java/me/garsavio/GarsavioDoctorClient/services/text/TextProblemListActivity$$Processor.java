/*
 * Supplies the list activity's layout, activity_text_problem_list, the same id its ContentView
 * annotation names.
 */
package me.garsavio.GarsavioDoctorClient.services.text;

import android.content.Context;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class TextProblemListActivity$$Processor<T extends TextProblemListActivity> extends
        ActivityProcessor<T> {

    @Override
    protected int layoutResource(T instance, Context context) {
        return R.layout.activity_text_problem_list;
    }

}
