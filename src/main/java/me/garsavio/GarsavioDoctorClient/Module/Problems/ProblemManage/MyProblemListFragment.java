/*
 * Shows the doctor's problems of one type, either as a single list or as three segments switched
 * from the navigation bar. Intent args give the base type (b1), the selected segment (b4) and an
 * optional tag (b3). Every request tag is the integer mProblemType + mSelectedIndex, and
 * getAdapter maps that tag back to an index in mAdapter. onViewCreated sets the title or segments,
 * adds the good-rate header and builds the adapters, and onResume then loads data if needed. Each
 * loaded page sets up that adapter's header row and requests badges, and onGetRemoteDataFinish
 * updates the badges and the empty state.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemManage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import me.garsavio.support.base.BaseRequestListener.ResponseCallback;
import me.garsavio.support.template.ClinicDataManager;
import me.garsavio.GarsavioDoctorClient.Global.BadgeLoader;
import me.garsavio.GarsavioDoctorClient.Global.BadgeManager;
import me.garsavio.GarsavioDoctorClient.Module.Problems.BaseProblemListFragmentOld;
import me.garsavio.GarsavioDoctorClient.Module.Problems.Model.Problem;
import me.garsavio.GarsavioDoctorClient.Module.Problems.Model.ProblemItem;
import me.garsavio.support.account.UserSession;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Adapter.LoadMoreGroupedAdapter;
import me.garsavio.Common.Network.WebOperation.OperationResponse;
import me.garsavio.Common.Utility.RefreshManager;
import me.garsavio.Common.Utility.RefreshManager.RefreshType;
import me.garsavio.G7Annotation.Annotation.ActivityMarker;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.G7Annotation.Navigator.ActivityUrl;

@ActivityMarker
@ActivityUrl(url="garsavio://problem/list/")
public class MyProblemListFragment extends BaseProblemListFragmentOld implements ResponseCallback {

	/**
	 * Segment offset added to mProblemType to form the current tag.
	 */
	@IntentArgs(key="b4")
    int mSelectedIndex = 0;
    @IntentArgs(key="b1")
    int mProblemType = 0;
    @IntentArgs(key="b3")
    private String mTag = null;

    /**
     * One adapter per segment, indexed by tag minus mProblemType. Created once and then reused.
     */
    private MyProblemListAdapter[] mAdapter = null;
    private View mHeaderView;


    private View.OnClickListener mSegmentButtonListener = new SegmentButtonListener(this);

    private void initAdapters() {

        if (mAdapter == null) {

            // Three segments are used only without a tag and for type 0 (all/unreplied/replied) or
            // type 6 (favoured good/normal/poor). For example, type 10 with no tag gives a length
            // of 1.
            int length = mTag == null && (mProblemType == 6 || mProblemType == 0)
                ? 3 : 1;

            mAdapter = new MyProblemListAdapter[length];

            if (!TextUtils.isEmpty(mTag)) {
                int problemType = mProblemType;
            }

            for (int i = 0; i < length; i++) {
                mAdapter[i] = new MyProblemListAdapter(getActivity());
                // Each adapter gets its own segment's type. Base 6 yields 6, 7 and 8, which
                // MyProblemListAdapter draws with the assessed layout.
                mAdapter[i].setType(mProblemType + i);
            }
        }

        // Runs on every call, even when the adapters already exist, so the list shows the
        // currently selected segment.
        mCommonListView.getListView().setAdapter(getAdapter(mProblemType + mSelectedIndex));

    }

    private void initHeaderView() {

        mHeaderView =  LayoutInflater.from(getActivity()).inflate(R.layout.layout_assess_good_rate, null);

        mCommonListView.getListView().addHeaderView(mHeaderView);
    }

    private void showTitle() {
        // A tag, or a non-zero type other than 6, gets a plain title. Type 0 without a tag and
        // type 6 get the segment control. A non-zero type other than 10 with no tag produces no
        // title, and the activity is finished.
        if ((mTag != null || mProblemType != 0) && mProblemType != 6) {
            String title = null;
            if (mProblemType == 10) {
                title = getString(R.string.problem_list_closed);
            } else if (mTag != null) {
                title = String.format("%s的问题", mTag);

            }
            if (title != null) {
                getNavigationBar().setTitle(title);
            } else {
                getActivity().finish();
            }
        }
        else {
            boolean isFavor = mProblemType == 6;
            String[] buttonStrings = {
                    getString(isFavor ? R.string.favoured_good_questions: R.string.all_questions),
                    getString(isFavor ? R.string.favoured_normal_questions: R.string.unreplied_questions),
                    getString(isFavor ? R.string.favoured_poor_questions: R.string.replied_questions)
            };
            this.getNavigationBar().setCenterSegmentButton(buttonStrings,mSegmentButtonListener);
            getNavigationBar().setCenterSegementIndex(mSelectedIndex);
        }
    }

    @Override
    protected boolean canLoadMore() {
        return true;
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }

    @SuppressWarnings("rawtypes")
	@Override
    protected LoadMoreGroupedAdapter createAdapter(Object tag) {
        // Adapters come from initAdapters rather than this factory.
        return null;
    }

    @SuppressWarnings("rawtypes")
	@Override
    public LoadMoreGroupedAdapter getAdapter(Object tag) {
        // The tag must be an Integer from mProblemType to mProblemType + length - 1. For example,
        // base 6 and tag 8 gives mAdapter[2].
        return mAdapter[(Integer)tag - mProblemType];
    }

    @Override
    protected int getCacheDuration(Object tag) {
        return 20;
    }

    @Override
    protected Class<?> getObjectClazz(Object tag) {
        return ProblemItem.class;
    }

    @Override
    protected String getURL(boolean bFromRefresh, Object tag) {

        int type = (Integer)tag;

        // When bFromRefresh is true, the page starts at the adapter's current item count.
        // Otherwise it starts at 0. Each request asks for 20 items.
        int start = bFromRefresh ? getAdapter(tag).getItemCount() : 0;

        String url = "";

        if (type == 2) {
            type = 9;
        }

        // Types 0, 11 and 12 query by clinic number, and all others by doctor id. The type goes
        // out as one character: 0 to 9 as a digit, and 10 and up as letters, so 10 becomes 'A' and
        // 12 becomes 'C'.
        if (type != 0 && type != 11 && type != 12) {
            url = String.format(Locale.US, "/api/clinic/problem/?doc_id=%s&type=%c&start_num=%d&count=%d&sort=%d",
                     UserSession.getDocId(), type > 9 ? 'A' + type - 10 : '0' + type, start, 20, 1);
        } else {
            url = String.format(Locale.US, "/api/clinic/problem/?clinic_no=%s&type=%c&start_num=%d&count=%d&sort=%d",
                    UserSession.getClinicId(), type > 9 ? 'A' + type - 10 : '0' + type, start, 20, 1);
        }

        if (mTag != null) {
            url = String.format("%s&query_tag=%s", url, mTag);
        }

        return url;
    }

    @Override
    protected int itemOffset() {
        // One offset row is used only on the third segment of the untagged type-0 list, where
        // listDataLoaded installs the closed-problems header.
        return (mTag == null && mProblemType == 0 && mSelectedIndex == 2) ? 1 : 0;
    }

    @Override
    protected void listDataLoaded(ArrayList<Problem> list, Object tag) {

        int type = (Integer) tag;

        // Only on the untagged type-0 list: tag 2 gets a header row that opens type 10, and the
        // other segments have it cleared.
        if (mTag == null && mProblemType == 0) {
            if (type == 2) {
                MyProblemListAdapter.ProblemTypeItem item = new MyProblemListAdapter.ProblemTypeItem(R.drawable.problem_list_closed_icon, "已关闭", 10, getActivity());
                ((MyProblemListAdapter)getAdapter(tag)).setProblemTypeItem(item);
            } else {
                ((MyProblemListAdapter)getAdapter(tag)).setProblemTypeItem(null);
            }
        }

        // For every tag except 0, city and tags are cleared on each item before the parent stores
        // the list. Each element must be a ProblemItem.
        if (((Integer)tag) != 0) {
            for (Problem problem: list) {
                ProblemItem item = (ProblemItem) problem;
                item.setCity(null);
                item.setTags(null);
            }
        }
        super.listDataLoaded(list, tag);

        // Passes whether RefreshManager reports a pending PROBLEM_BADGE_REFRESH, with this
        // fragment as the callback.
        BadgeLoader.loadBadge("pro", RefreshManager.isRefresh(RefreshType.PROBLEM_BADGE_REFRESH), getActivity(), this);
    }

    @Override
    protected void loadData(boolean fromRefresh, boolean tryCache) {
        super.loadData(fromRefresh, tryCache, mProblemType + mSelectedIndex);
    }

    @Override
    public void onGetRemoteDataFinish(int operationType, Object returnValue, Exception exception) {
        // Operation 4369 refreshes the badges. Operation 96 shows the empty state when the current
        // segment has no items. Other operations are ignored.
        if (operationType == 4369) {
            updateBadges();
        }
        else if (operationType == 96) {
            this.showEmpty(getAdapter(mProblemType + mSelectedIndex).getItemCount() == 0);
        }
    }

    @Override
    public void onResume() {

        mDataLoaded = true;

        super.onResume();

        ClinicDataManager.sharedInstance().getDailyRequest(getActivity(), this);

        // With a list refresh pending on the untagged type-0 list, all adapters are emptied, the
        // current segment is reloaded and its adapter is set again. Otherwise a load starts only
        // when the current segment is still empty.
        if (mTag == null && mProblemType == 0 && RefreshManager.isRefresh(RefreshType.PROBLEM_LIST_REFRESH)) {
            for (int i = 0; i < mAdapter.length; i++) {
                mAdapter[i].clear();
            }

            this.loadData(false, true, mSelectedIndex + mProblemType);
            getAdapter(mProblemType + mSelectedIndex).notifyDataSetChanged();
            mCommonListView.getListView().setAdapter(getAdapter(mProblemType + mSelectedIndex));

        } else if (getAdapter(mProblemType + mSelectedIndex).getItemCount() == 0) {
            this.loadData(false, true, mProblemType + mSelectedIndex);
        }

        updateBadges();
    }
    
    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {

        super.onViewCreated(contentView, savedInstanceState);

        showTitle();

        // The header is added before initAdapters sets the adapter, which is the order older
        // ListView versions require for addHeaderView.
        initHeaderView();

        initAdapters();

        // The phone-consult button appears only on the untagged type-0 list.
        if (mProblemType == 0 && mTag == null) {
            this.getNavigationBar().setRightButtonVisibility(View.VISIBLE);
            this.getNavigationBar().setRightButton("电话咨询", new ConsultClickListener(this));
        }
    }

    @Override
    protected OperationResponse parseResponseString(String responseString, Object tag) {
        return null;
    }

    protected void updateBadges()
    {
        BadgeManager badge = UserSession.getUser(this.getActivity()).getBadgeManager();
        // Type 6 shows the good, middle and poor assessment counts on its segments. The untagged
        // type-0 list zeroes the segment counts and shows the unreplied badge on tab 1.
        if (mProblemType == 6){
            getNavigationBar().setCenterSegmentCount(badge.getAssessGoodNum(), 0);
            getNavigationBar().setCenterSegmentCount(badge.getAssessMidNum(), 1);
            getNavigationBar().setCenterSegmentCount(badge.getAssessPoorNum(), 2);
        } else if( mTag == null && mProblemType == 0){
            getNavigationBar().setCenterSegmentCount(0, 0);
            getNavigationBar().setCenterSegmentCount(0, 1);
            getNavigationBar().setCenterSegmentCount(0, 2);
            getNavigationBar().setTabsNumNotification(badge.getUnrepliedProBadge(), 1);
        }
        // mHeaderView exists only after onViewCreated. The good rate is formatted into the
        // assess_good string.
        if (mHeaderView != null) {
            ((TextView) mHeaderView.findViewById(R.id.assess_good_rate)).setText(getString(R.string.assess_good, badge.getAssessGoodRate()));
        }
    }


    @Override
    protected boolean updateListUI(Object tag) {
        // Returns true only for the visible segment's tag, so a response for any other segment
        // does not touch the list UI.
        return ((Integer)tag) == mProblemType + mSelectedIndex;
    }
    
}
