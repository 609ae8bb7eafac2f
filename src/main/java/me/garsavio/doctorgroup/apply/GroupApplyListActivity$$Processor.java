/*
 * Restores GroupApplyListActivity state: on recreation it copies the saved "group_id" string into
 * mGroupId, keeping the current value when the key is missing. It also looks up the
 * "activity_group_apply_list" layout by name in the app's package.
 */
package me.garsavio.doctorgroup.apply;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class GroupApplyListActivity$$Processor <T extends GroupApplyListActivity> extends ActivityProcessor<T> {
	@Override 
    protected void parseExtrasInternal(T host, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            host.mGroupId = savedInstanceState.getString("group_id", host.mGroupId);
        }
    }

    @Override 
    protected int layoutResource(T host, Context context) {
        return host.getResources().getIdentifier("activity_group_apply_list", "layout", context.getPackageName());
    }
}
