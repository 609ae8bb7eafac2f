/*
 * Header for the member list, made of a search box and a member count line. The count starts at 0
 * and is updated from action_set_member_count broadcasts sent by GroupMemberListFragment. The
 * search box's editor actions go to SearchEditorActionListener. The host activity is held from
 * onAttach until onDestroy.
 */
package me.garsavio.doctorgroup.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.doctorgroup.R;
import me.garsavio.g7anno.annotation.BroadcastResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseClinicFragment;

@ContentView(idStr = "fragment_group_member_search")
public class GroupMemberSearchFragment extends CYBaseClinicFragment {

    GroupMemberListActivity mActivity;
    @ViewBinding(idStr = "group_member_count_layout")
    protected LinearLayout mMemberCountLayout;
    @ViewBinding(idStr = "group_member_count_tv")
    protected TextView mMemberCountView;
    @ViewBinding(idStr = "group_member_search_et")
    protected EditText mMemberSearchView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (GroupMemberListActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Starting at 0 hides the count line until a load broadcasts a positive number.
        setMemberCount(0);
        addSearchTextListener();
    }

    @Override
    public void onDestroy() {
        // Cleared here, so the fragment no longer refers to the activity once it is destroyed.
        mActivity = null;
        super.onDestroy();
    }

    private void addSearchTextListener() {
        mMemberSearchView.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    @BroadcastResponder(action = "action_set_member_count")
    protected void setMemberCountReceiver(Context context, Intent intent) {
        // A missing extra reads as 0, which hides the count line.
        setMemberCount(intent.getIntExtra(
                "arg_member_count", 0));
    }

    public void setMemberCount(int memberCount) {
        // Zero or a negative number hides the line, but the text is still set: for 12,
        // group_member_count is formatted with "12".
        if (memberCount > 0) {
            mMemberCountLayout.setVisibility(View.VISIBLE);
        } else {
            mMemberCountLayout.setVisibility(View.GONE);
        }
        mMemberCountView.setText(String.format(getString(R.string.group_member_count),
                memberCount + ""));
    }
}
