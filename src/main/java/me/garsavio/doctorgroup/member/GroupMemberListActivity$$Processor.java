/*
 * Connects GroupMemberListActivity to the ActivityProcessor base. It finds the activity's layout
 * by resource name, declares the one broadcast action it listens for, sends that action to
 * showEditButtonReceiver, and copies intent extras into the activity's fields. Its keys match the
 * @IntentArgs and @BroadcastResponder values on the activity.
 */
package me.garsavio.doctorgroup.member;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class GroupMemberListActivity$$Processor<T extends GroupMemberListActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T target, Context context) {
        // Resolved by name in the app package at run time; getIdentifier returns 0 when no such
        // layout exists.
        return target.getResources().getIdentifier("activity_group_member_list", "layout", context.getPackageName());
    }

    @Override
    protected String[] getBroadcastActions(T target) {
        return new String[]{
                "action_show_member_edit"
        };
    }

    @Override
    public void onReceiveBroadcastInternal(T target, Intent intent) {
        switch (intent.getAction()) {
            case "action_show_member_edit":
                target.showEditButtonReceiver(target, intent);
                break;
        }
    }

    @Override
    protected void parseExtrasInternal(T target, Bundle extras) {
        if (extras != null) {
            // Each read uses the field's current value as its default, so a missing ARG_ID or k1
            // leaves mGroupId or mFrom (starting at -1) unchanged, and a null bundle changes
            // nothing.
            target.mGroupId = extras.getString("ARG_ID", target.mGroupId);
            target.mFrom = extras.getInt("k1", target.mFrom);
        }

    }
}
