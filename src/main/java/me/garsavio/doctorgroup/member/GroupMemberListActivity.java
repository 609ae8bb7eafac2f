/*
 * Hosts a doctor group's member list. It reads the group id and a caller mode from the intent,
 * finds GroupMemberListFragment in its container and hides the soft keyboard whenever the list's
 * scroll state changes. The action bar's right text acts as an edit button: it starts hidden, is
 * shown or hidden by the action_show_member_edit broadcast, and its clicks go to
 * EditToggleListener. resetSearch forwards a keyword to the fragment.
 */
package me.garsavio.doctorgroup.member;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AbsListView;

import me.garsavio.doctorgroup.R;
import me.garsavio.foundation.base.RefreshableListView;
import me.garsavio.g7anno.annotation.BroadcastResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.utils.KeyboardUtils;

@ContentView(idStr = "activity_group_member_list")
public class GroupMemberListActivity extends CYBaseCompatActivity implements AbsListView.OnScrollListener {

    /**
     * The mFrom value under which the fragment returns a picked member instead of offering
     * deletion; the fragment compares against the literal 1.
     */
    public static final int FROM_RELEASE_ACADEMIC = 1;

    @IntentArgs(key = "ARG_ID")
    public String mGroupId;

    @IntentArgs(key = "k1")
    public int mFrom = -1;

    public GroupMemberListFragment mContentFragment;

    private FragmentManager mFragmentManager;
    private int mContainerId = R.id.group_member_content_layout;

    protected RefreshableListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setTitle(R.string.group_member_list_title);
        mFragmentManager = getSupportFragmentManager();
        // Looked up by container id right after super.onCreate, so the fragment must already be in
        // that container; its list view is needed on the next line.
        mContentFragment = (GroupMemberListFragment) mFragmentManager.findFragmentById(mContainerId);
        mListView = mContentFragment.getListView();
        mListView.setOnScrollListener(this);

        initEditButton();
    }

    private void initEditButton() {
        // Hidden until a broadcast says the current user may edit.
        showEditButton(false);
        mActionBar.getRightText().setText(getString(R.string.group_member_edit));
    }

    @BroadcastResponder(action = "action_show_member_edit")
    protected void showEditButtonReceiver(Context context, Intent intent) {
        // A missing extra reads as false and hides the button.
        boolean editStatus = intent.getBooleanExtra(
                "arg_is_show_member_edit", false);
        showEditButton(editStatus);
    }

    public void showEditButton(boolean showEditButton) {
        mActionBar.getRightText().setVisibility(showEditButton ? View.VISIBLE : View.GONE);
    }

    @Override
    protected View.OnClickListener getRightTextClickListener() {
        return new EditToggleListener(this);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any scroll state change, including the end of a scroll, hides the keyboard.
        KeyboardUtils.hideSoftInput(this);
    }

    public void resetSearch(String keyword) {
        if (mContentFragment != null) {
            mContentFragment.resetSearch(keyword);
        }
    }
}
