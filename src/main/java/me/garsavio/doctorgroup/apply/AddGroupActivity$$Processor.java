/*
 * Restores AddGroupActivity state: on recreation it copies the saved "ARG_ID" int into mGroupId,
 * looks up the "activity_add_group" layout by name at run time, and binds the reason input and the
 * condition label by their id names.
 */
package me.garsavio.doctorgroup.apply;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class AddGroupActivity$$Processor <T extends AddGroupActivity> extends ActivityProcessor<T> {
	@Override 
    protected void parseExtrasInternal(T host, Bundle savedInstanceState) {
        // Only a saved-state bundle is read here, and the field's current value is the fallback
        // when the key is missing.
        if (savedInstanceState != null) {
            host.mGroupId = savedInstanceState.getInt("ARG_ID", host.mGroupId);
        }
    }

    @Override 
    protected int layoutResource(T host, Context context) {
        return host.getResources().getIdentifier("activity_add_group", "layout", context.getPackageName());
    }
 
    @Override 
    protected void bindViewsInternal(T host) {
        host.mReasonEt = (EditText) getView(host, "add_group_reason", host.mReasonEt);
        host.mConditionTv = (TextView) getView(host, "add_group_condition", host.mConditionTv);
    }
}
