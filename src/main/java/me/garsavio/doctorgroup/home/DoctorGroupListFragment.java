/*
 * Shows the user's own doctor groups in a list and a count of all groups, loading both through
 * DoctorGroupHomeRequest. Results arrive through DoctorGroupListModelListener, which is given this
 * fragment. setStatusView switches among the loading, content, empty and failure views. Loading is
 * deferred until the fragment is both prepared and visible. isPrepared becomes true only after
 * initView has bound the views and the adapter. setUserVisibleHint or onResume then starts a
 * request.
 */
package me.garsavio.doctorgroup.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.G7Annotation.Fragment.G7Fragment;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.chat.group.DoctorGroupHome;
import me.garsavio.chat.group.DoctorGroupHomeRequest;
import me.garsavio.doctorgroup.GroupMoreListActivity;
import me.garsavio.doctorgroup.MyGroupViewHolder;
import me.garsavio.doctorgroup.R;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.AppContext;
import me.garsavio.support.base.CYListFragment;
import me.garsavio.support.base.EventTracker;
import me.garsavio.support.widget.ListViewInsideScrollView;

@ContentView(idStr = "fragment_doctor_group_list")
public class DoctorGroupListFragment extends G7Fragment {
    private static final String tag = "DoctorGroupListFragment";

    @ViewBinding(idStr = "mine_group_list_view")
    public ListViewInsideScrollView mMineListView;

    @ViewBinding(idStr = "all_group_textview")
    public TextView mAllGroupNumberView;

    @ViewBinding(idStr = "empty_mine_doctor_group")
    public View mEmptyMineView;

    public G7BaseAdapter mMineAdapter;

    public ArrayList<DoctorGroupHome.GroupItem> mMineListContent = new ArrayList<>();

    @ViewBinding(idStr = "doctor_group_list_scorllview")
    protected View mScrollView;
    @ViewBinding(idStr = "empty_view")
    protected View mEmptyView;

    @ViewBinding(idStr = "loading_progress")
    protected ProgressBar mProgressBar;
    @ViewBinding(idStr = "loading_tip")
    protected TextView mTipView;

    /**
     * Set once initView has finished. Until then setUserVisibleHint must not load, because the
     * views and adapter it relies on may not exist yet.
     */
    private boolean isPrepared;
    /**
     * Stays true until a load is started from setUserVisibleHint, or from onResume for a page that
     * is already visible, so onResume shows the loading state instead of requesting data for a tab
     * not yet shown.
     */
    private boolean isFirstVisit = true;

// ---------------------------------
// overwrite super methods
// ---------------------------------

    @Override
    protected void initView(View parentView) {
        super.initView(parentView);

        initView();
        initAdapter();

        isPrepared = true;

    }

    /**
     * The failure tip text is set once here. setStatusView only toggles its visibility, and
     * mEmptyView carries the click listener in both the loading and failure states.
     */
    private void initView() {
        mEmptyView.setOnClickListener(new DoctorGroupRetryClickListener(this));
        mTipView.setText(getString(R.string.general_load_list_failed));
    }

    @Override
    public void onResume() {
        super.onResume();
        // On an unprepared fragment, or on a first visit to a page that is not yet visible, only
        // the loading state is shown. Otherwise each resume starts a new request.
        if (!isPrepared || (isFirstVisit && !getUserVisibleHint())) {
            setStatusView(CYListFragment.LoadState.STATE_LOADING);
        } else {
            loadListDetail();
            isFirstVisit = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before initView has run; in that case nothing loads here and
        // onResume handles the load.
        if (isVisibleToUser && isPrepared) {
            loadListDetail();
            isFirstVisit = false;
        }
    }


// ---------------------------------
// set listener or adapter
// ---------------------------------
    private void initAdapter() {
        // Rows of type DoctorGroupHome.GroupItem are drawn with MyGroupViewHolder. Item clicks go
        // to a listener built from this fragment.
        mMineAdapter = new G7BaseAdapter(getActivity());

        mMineAdapter.setHolderForObject(DoctorGroupHome.GroupItem.class, MyGroupViewHolder.class);
        mMineListView.setAdapter(mMineAdapter);

        mMineListView.setOnItemClickListener(new DoctorGroupItemClickListener(this));
    }


    /**
     * Builds a fresh request on every call. The status listener receives this fragment, so results
     * can update its views.
     */
    final void loadListDetail() {
        DoctorGroupHomeRequest request = new DoctorGroupHomeRequest(getAppContext());
        request.setOnModelStatusChangedListener(new DoctorGroupListModelListener(this));
        request.loadData();
    }

    /**
     * Formats the group_all string with the group count, using "0" when mGroupNum is null or
     * empty. For example, "12" is passed as "12" and an empty value as "0".
     */
    final void updateAllGroupNumber(DoctorGroupHome doctorGroupHome) {
        mAllGroupNumberView.setText(String.format(
            AppContext.getContext().getResources().getString(R.string.group_all),
            TextUtils.isEmpty(doctorGroupHome.mGroupNum) ? "0" : doctorGroupHome.mGroupNum)
        );
    }



// ---------------------------------
// click events
// ---------------------------------
    @ClickResponder(idStr = {"mine_doctor_group_join_button", "all_group_layout"})
    protected void oJoinGroupClick(View view) {
        if (R.id.all_group_layout == view.getId()) {
            EventTracker.getInstance(getActivity()).addEvent("医生集团-查看全部集团按钮");
        } else if (R.id.mine_doctor_group_join_button == view.getId()) {
            EventTracker.getInstance(getActivity()).addEvent("医生集团-加入医生集团按钮");
        }
        NV.o(getActivity(), GroupMoreListActivity.class);
    }

// ---------------------------------
// method for status view
// ---------------------------------
    final void setStatusView(CYListFragment.LoadState state) {
        if (CYListFragment.LoadState.STATE_LOADING == state) {
            mScrollView.setVisibility(View.GONE);
            mEmptyMineView.setVisibility(View.GONE);

            mProgressBar.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.VISIBLE);
            mTipView.setVisibility(View.GONE);
        } else if (CYListFragment.LoadState.STATE_IDLE == state) {
            mScrollView.setVisibility(View.VISIBLE);
            mEmptyMineView.setVisibility(View.GONE);

            mProgressBar.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.GONE);
            mTipView.setVisibility(View.GONE);

        } else if (CYListFragment.LoadState.STATE_EMPTY == state) {
            mEmptyMineView.setVisibility(View.VISIBLE);

            mProgressBar.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.GONE);
            mTipView.setVisibility(View.GONE);
            mScrollView.setVisibility(View.GONE);

        } else {
            mScrollView.setVisibility(View.GONE);
            mEmptyMineView.setVisibility(View.GONE);

            mProgressBar.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mTipView.setVisibility(View.VISIBLE);
        }
    }

}
