/*
 * Activity processor for ThanksEntryActivity that supplies its layout resource, the same layout
 * named in the activity's ContentView annotation, so the two should be kept in step.
 */
package me.garsavio.GarsavioDoctorClient.my.others;

import android.content.Context;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class ThanksEntryActivity$$Processor<T extends ThanksEntryActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T owner, Context context) {
        return R.layout.activity_thanks_doc_list;
    }
}
