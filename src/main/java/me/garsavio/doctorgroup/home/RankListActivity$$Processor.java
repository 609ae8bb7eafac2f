/*
 * Resolves RankListActivity's layout by name and copies the "key_time" extra into the activity's
 * mDate field.
 */
package me.garsavio.doctorgroup.home;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class RankListActivity$$Processor<T extends RankListActivity> extends ActivityProcessor<T>
{

    @Override
    protected int layoutResource(final T target, Context context) {
        return target.getResources().getIdentifier("activity_common_web_view_40", "layout", context.getPackageName());
    }

    @Override
    protected void parseExtrasInternal(T target, Bundle extras){
        // A null bundle skips parsing. When the key is missing, mDate keeps its current value.
        if (extras != null) {
            target.mDate = extras.getString("key_time", target.mDate);
        }
    }
}
