/*
 * Lists peer review entries fetched from /api/doctor/review/details/ in blocks of 30, paged by
 * item offset rather than page number, and renders them with ReviewedProblemListAdapter. Responses
 * are parsed as ReviewingProblem. Load more, pull-to-refresh and refresh on resume are all
 * enabled.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.ReviewProblem;

import android.os.Bundle;
import android.view.View;

import java.util.Locale;

import me.garsavio.GarsavioDoctorClient.Module.Problems.BaseProblemListFragmentOld;
import me.garsavio.Common.Adapter.LoadMoreGroupedAdapter;
import me.garsavio.G7Annotation.Annotation.ActivityMarker;
import me.garsavio.G7Annotation.Navigator.ActivityUrl;

@ActivityUrl(url = "garsavio://problem/review/reviewed_problem_list/")
@ActivityMarker
public class ReviewedProblemFragment extends BaseProblemListFragmentOld {

    /******************************** 实现 BaseProblemListFragmentOld 中的方法 ********************************/

    @Override
    protected LoadMoreGroupedAdapter createAdapter(Object param) {
        return new ReviewedProblemListAdapter(this.getActivity());
    }

    @Override
    protected String getURL(boolean isLoadMore, Object param) {
        // The offset is the adapter's current item count when loading more and 0 otherwise, so
        // after two full loads of 30 the next request asks for start_num=60.
        return String.format(Locale.US, "/api/doctor/review/details/?review_type=f&start_num=%d&limit=30",
                isLoadMore ? getAdapter(null).getItemCount() : 0);
    }

    @Override
    protected Class<?> getObjectClazz(Object param) {
        return ReviewingProblem.class;
    }

    @Override
    protected int getViewFrom() {
        return 5;
    }

    @Override
    protected boolean canLoadMore() {
        return true;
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
    protected int getCacheDuration(Object param) {
        return 360;
    }

    /*********************************** Life Cycle Methods ******************************************/

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getNavigationBar().setTitle("同行点评");
    }
}
