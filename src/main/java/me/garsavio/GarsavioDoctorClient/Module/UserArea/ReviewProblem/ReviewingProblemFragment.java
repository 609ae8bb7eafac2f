/*
 * Shows problems to review from a single unpaged request to /api/doctor/problem/reviews/, gated on
 * the user's registration state. For any state other than 0 or 4, loadData skips the request,
 * showEmpty shows a fixed hint without the guide, and the navigation bar's right button is hidden;
 * states 0 and 4 defer to the base class. On every resume the fragment asks BadgeLoader for the
 * user_center badges. In the callback it shows its own badge from the session's new-comment flag.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.ReviewProblem;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.garsavio.support.base.BaseRequestListener;
import me.garsavio.GarsavioDoctorClient.Global.BadgeLoader;
import me.garsavio.GarsavioDoctorClient.Module.Problems.BaseProblemListFragmentOld;
import me.garsavio.support.account.UserSession;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Adapter.LoadMoreGroupedAdapter;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.G7Annotation.Annotation.ActivityMarker;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.G7Annotation.Navigator.ActivityUrl;

@ContentView(id = R.layout.activity_clinic_reviewing_problem_list)
@ActivityMarker
@ActivityUrl(url = "garsavio://problem/review/reviewing_problem_list/")
public class ReviewingProblemFragment extends BaseProblemListFragmentOld
        implements BaseRequestListener.ResponseCallback {

    @ViewBinding(idStr = "problemlist_textview_empty_title")
    private TextView mEmptyTitle;

    @ViewBinding(idStr = "problemlist_linearlayout_guide")
    private View mEmptyGuideLayout;

    @ViewBinding(idStr = "reviewing_problem_imageview_badge")
    private View mBadgeView;

    /**
     * For states outside 0 and 4 no request is sent; showEmpty(true) repeats the same state check
     * and takes the hint branch.
     */
    @Override
    protected void loadData(boolean clear, boolean isHistoryData) {
        UserSession user = UserSession.getUser(getActivity());
        int state = user.getRegisterState();
        if(state != 0 && state != 4) {
            this.showEmpty(true);
        }else{
            super.loadData(clear, isHistoryData);
        }
    }

    @Override
    public void showEmpty(boolean isShow) {
        UserSession user = UserSession.getUser(this.getActivity());
        int state = user.getRegisterState();
        if(state != 0 && state != 4) {
            // mEmptyView is inherited; this branch replaces its title text, hides the guide layout
            // and clears its click listener, so tapping the empty view does nothing.
            mEmptyView.setVisibility(isShow ? View.VISIBLE : View.GONE);
            mEmptyTitle.setText(R.string.reviewingproblemlist_empty_hint);
            mEmptyGuideLayout.setVisibility(View.GONE);
            mEmptyView.setOnClickListener(null);
        } else {
            super.showEmpty(isShow);
        }
    }

    @Override
    protected LoadMoreGroupedAdapter createAdapter(Object param) {
        return new ReviewingProblemListAdapter(this.getActivity());
    }

    @Override
    protected String getURL(boolean isLoadMore, Object param) {
        // The URL is the same for refresh and load more, which fits canLoadMore returning false.
        return "/api/doctor/problem/reviews/";
    }

    @Override
    protected Class<?> getObjectClazz(Object param) {
        return ReviewingProblem.class;
    }

    @Override
    protected int getViewFrom() {
        return 3;
    }

    @Override
    protected boolean canLoadMore() {
        return false;
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }

    @Override
    protected boolean needRefreshWhenOnResume() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes this fragment as the ResponseCallback, so onGetRemoteDataFinish handles the badge
        // request's outcome.
        BadgeLoader.loadBadge("user_center", false, getActivity(), this);
    }

    @Override
    public void onGetRemoteDataFinish(int result, Object data, Exception exception) {
        // The result, data and exception arguments are ignored. The badge reflects whatever
        // new-comment flag the session's badge manager holds when the callback runs, even after a
        // failed request.
        UserSession user = UserSession.getUser(getActivity());
        mBadgeView.setVisibility(user.getBadgeManager().getHasNewComment() ? View.VISIBLE : View.GONE);
    }

    /*********************************** Life Cycle Methods ******************************************/

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getNavigationBar().setTitle("同行圈点");
        // The right button is wired to ReviewingReplyClickListener; for states other than 0 and 4
        // it is hidden below, matching the empty-state gate.
        getNavigationBar().setRightButton("回复我的", new ReviewingReplyClickListener(this));

        UserSession user = UserSession.getUser(this.getActivity());
        int state = user.getRegisterState();
        if(state != 0 && state != 4) {
            getNavigationBar().setRightButtonVisibility(View.GONE);
        }
    }
}
