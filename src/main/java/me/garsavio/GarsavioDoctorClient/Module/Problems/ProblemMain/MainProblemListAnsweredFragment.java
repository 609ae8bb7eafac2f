/*
 * Supplies the "answered" problem list. getUrl builds a paged clinic-problem query from this
 * doctor's id, the list type, the start index and the count. initView sets the type to '9' after
 * the base setup and adds a closed-problems header whose taps go to ClosedHeaderClickListener.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemMain;

import android.view.View;

import java.util.Locale;

import me.garsavio.GarsavioDoctorClient.Module.Problems.BaseProblemListFragment;
import me.garsavio.support.account.UserSession;
import me.garsavio.GarsavioDoctorClient.R;

/**
 * 
 * 该类为“主菜单——问题列表——回答过的”专用Fragment。
 * 
 */
public class MainProblemListAnsweredFragment extends BaseProblemListFragment {

    @Override
    protected String getUrl(int startNum, int count) {
        // The doctor id goes into the query twice, first and last, and both take the same value
        // from UserSession.
        return String
                .format(Locale.US,
                        "/api/clinic/problem/?doc_id=%s&type=%c&start_num=%d&count=%d&sort=1&doc_id=%s",
                        UserSession.getDocId(), mType, startNum, count, UserSession.getDocId());
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mType = '9';

        // The header is inflated with no parent, so the adapter's header list is the only place it
        // is attached.
        View closeHeader = getActivity().getLayoutInflater().inflate(
                R.layout.header_problem_list_closed_problems, null);
        getListAdapter().addHeader(closeHeader);

        closeHeader.findViewById(R.id.problem_list_close_header).setOnClickListener(
                new ClosedHeaderClickListener(this));
    }
}
