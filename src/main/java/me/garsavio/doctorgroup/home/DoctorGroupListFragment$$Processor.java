/*
 * Prepares DoctorGroupListFragment for use. It resolves the fragment's layout by name, puts
 * listener objects on the join button and the all-groups layout, and assigns the fragment's bound
 * view fields from the root. The fragment's initView reads these fields, so it depends on this
 * binding running first.
 */
package me.garsavio.doctorgroup.home;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;
import me.garsavio.support.widget.ListViewInsideScrollView;

public class DoctorGroupListFragment$$Processor<T extends DoctorGroupListFragment> extends V4FragmentProcessor<T>{

	/**
	 * The layout is looked up by resource name in the context's package. getIdentifier returns 0
	 * when no resource has that name.
	 */
	@Override
	protected int layoutResource(T target, Context context) {
		return target.getResources().getIdentifier("fragment_doctor_group_list", "layout", context.getPackageName());
	}

	@Override
    protected void bindViewsInternal(final T target, View root) {
		// These two views are looked up with a null default and get a listener only if present.
		// Each listener is built from this processor and the target fragment.
		View joinButton = getView(root, "mine_doctor_group_join_button", null);
		if (joinButton != null) {
			joinButton.setOnClickListener(new DoctorGroupJoinClickListener(this, target));
		}
		View allGroupLayout = getView(root, "all_group_layout", null);
		if (allGroupLayout != null) {
			allGroupLayout.setOnClickListener(new DoctorGroupJoinViewClickListener(this, target));
		}
        // Each field gets the view with the given id name, with the field's existing value passed
        // as the third argument.
        target.mEmptyMineView = getView(root, "empty_mine_doctor_group", target.mEmptyMineView);
        target.mScrollView = getView(root, "doctor_group_list_scorllview", target.mScrollView);
        target.mEmptyView = getView(root, "empty_view", target.mEmptyView);
        target.mProgressBar = getView(root, "loading_progress", target.mProgressBar);
        target.mTipView = getView(root, "loading_tip", target.mTipView);
        target.mAllGroupNumberView = getView(root, "all_group_textview", target.mAllGroupNumberView);
        target.mMineListView = getView(root, "mine_group_list_view", target.mMineListView);
    }
}
