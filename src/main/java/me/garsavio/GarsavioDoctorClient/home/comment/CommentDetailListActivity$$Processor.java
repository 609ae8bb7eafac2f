/*
 * Copies the "b1" extra into mType and resolves the activity's layout by resource name at runtime.
 */
package me.garsavio.GarsavioDoctorClient.home.comment;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class CommentDetailListActivity$$Processor<T extends CommentDetailListActivity> extends ActivityProcessor<T> {

    @Override
    protected void parseExtrasInternal(T de, Bundle b) {
        if(b != null) {
            // Bundle.getString with a default keeps the field's current value when the key is
            // absent.
            de.mType = b.getString("b1", de.mType);
        }
    }

    @Override
    protected int layoutResource(T activity, Context context) {
        // getIdentifier returns 0 when the app package has no layout of that name.
        return activity.getResources().getIdentifier("qa_activity_problem_chat", "layout", context.getPackageName());
    }
}
