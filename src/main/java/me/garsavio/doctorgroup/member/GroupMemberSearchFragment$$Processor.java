/*
 * Connects GroupMemberSearchFragment to the V4FragmentProcessor base. It finds the fragment's
 * layout by name and assigns the three @ViewBinding fields from views found by their id names. It
 * also sends action_set_member_count broadcasts to setMemberCountReceiver, with the fragment's
 * activity as the context.
 */
package me.garsavio.doctorgroup.member;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class GroupMemberSearchFragment$$Processor<T extends GroupMemberSearchFragment> extends V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("fragment_group_member_search", "layout", context.getPackageName());
    }


    @Override
    protected void bindViewsInternal(T target, View view) {
        // Each id is looked up by the same name string as its @ViewBinding annotation, and the
        // field's current value is passed along as well.
        target.mMemberCountLayout = (LinearLayout) getView(view, "group_member_count_layout", target.mMemberCountLayout);
        target.mMemberCountView = (TextView) getView(view, "group_member_count_tv", target.mMemberCountView);
        target.mMemberSearchView = (EditText) getView(view, "group_member_search_et", target.mMemberSearchView);
    }

    @Override
    protected String[] getBroadcastActions(T target) {
        return new String[]{
                "action_set_member_count"
        };
    }

    @Override
    public void onReceiveBroadcastInternal(T target, Intent intent) {
        // Only this one action is registered here, so any other action falls through with no
        // effect.
        switch (intent.getAction()) {
            case "action_set_member_count":
                target.setMemberCountReceiver(target.getActivity(), intent);
                break;
        }
    }
}
