/*
 * Paged list of one user's problems. The user id and username arrive through the intent arguments,
 * and each page is fetched as a JSON array of problem details filtered by that id. Tapping a row
 * opens the chat screen for that problem.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.userproblems;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClient.home.problems.model.ProblemDetail;
import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.qa.activity.MyProblemChatActivity;
import me.garsavio.support.base.CYListAdapter;
import me.garsavio.support.base.CYListFragment;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.JsonArrayRequest;

@LoginRequired
public class UserProblemListFragment extends CYListFragment<ProblemDetail> {

    @IntentArgs(key = "b8")
    protected String mUserId;

    @IntentArgs(key = "b9")
    protected String mUsername;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a user id the query has nothing to filter by, so the hosting activity is asked
        // to finish.
        if (TextUtils.isEmpty(this.mUserId)) {
            getActivity().finish();
        }
        getActivity().setTitle("咨询历史");
        // Registers the holder that renders each problem row in the adapter returned by
        // createAdapter.
        getAdapter().addViewHolder(UserProblemViewHolder.class);
    }

    @Override
    public CYListAdapter createAdapter() {
        return new UserProblemAdapter(this, getActivity());
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int page) {
        // The page number goes into the last parameter with a fixed limit of 20. For example, page
        // 2 for user 42 gives /api/problem/?last=2&limit=20&user_id=42.
        String url = String.format("/api/problem/?last=%s&limit=20&user_id=%s", page, this.mUserId);
        return new JsonArrayRequest(url, ProblemDetail.class);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ProblemDetail problem = (ProblemDetail) adapterView.getItemAtPosition(position);
        // The chat activity receives the tapped problem's id under key b2.
        NV.o(this, MyProblemChatActivity.class, "b2", problem.getProblemId());
    }
}
