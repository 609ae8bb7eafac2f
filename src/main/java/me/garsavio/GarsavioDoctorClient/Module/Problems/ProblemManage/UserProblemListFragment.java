/*
 * Shows the problems asked by one user, whose id and name arrive as intent args "b8" and "b9".
 * getURL pages the list 20 at a time. listDataLoaded stamps the user onto each loaded Problem
 * before the base class handles it. The list reloads on each resume unless more items are still
 * loading, and without a user id the hosting activity is closed.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemManage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.Locale;

import me.garsavio.GarsavioDoctorClient.Module.Problems.BaseProblemListFragmentOld;
import me.garsavio.GarsavioDoctorClient.Module.Problems.Model.Problem;
import me.garsavio.GarsavioDoctorClient.Module.Problems.Model.ProblemItem;
import me.garsavio.Common.Adapter.LoadMoreGroupedAdapter;
import me.garsavio.G7Annotation.Annotation.ActivityMarker;
import me.garsavio.g7anno.annotation.IntentArgs;

@ActivityMarker
public class UserProblemListFragment extends BaseProblemListFragmentOld {

    @IntentArgs(key = "b8")
    private String mUserId = null;

    @IntentArgs(key = "b9")
    private String mUsername = null;

    @Override
    protected LoadMoreGroupedAdapter createAdapter(Object param) {
        return new UserProblemListAdapter(getActivity());
    }

    @Override
    protected boolean needRefreshWhenOnResume() {
        return true;
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }

    @Override
    protected boolean canLoadMore() {
        return true;
    }

    @Override
    protected String getURL(boolean loadMore, Object param) {
        int count = getAdapter(null).getItemCount();
        if (loadMore) {
            // Continue after the last problem currently in the list
            String lastItemId = "";
            // Scans backwards for the last ProblemItem, skipping other entries. With none found,
            // last= stays empty and the request equals a first-page load. For example, a last item
            // with id 981 gives "/api/problem/?last=981&limit=20&user_id=" followed by the user
            // id.
            for (int i = count - 1; i >= 0; --i) {
                Object item = getAdapter(null).getItem(i);
                if (item instanceof ProblemItem) {
                    lastItemId = ((ProblemItem) item).getProblemId();
                    break;
                }
            }

            return String.format(Locale.US, "/api/problem/?last=%s&limit=%d&user_id=%s",
                    lastItemId, 20, mUserId);
        } else {
            return String.format(Locale.US, "/api/problem/?last=&limit=%d&user_id=%s", 20, mUserId);
        }
    }

    @Override
    protected Class<?> getObjectClazz(Object param) {
        return ProblemItem.class;
    }

    @Override
    protected int getCacheDuration(Object param) {
        return 360;
    }

    @Override
    protected void listDataLoaded(ArrayList<Problem> problems, Object param) {
        // The user id and name from the intent are set on every Problem so each one carries the
        // user this list belongs to.
        for (Problem problem : problems) {
            problem.setUserId(mUserId);
            problem.setUsername(mUsername);
        }

        super.listDataLoaded(problems, param);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Falls back to a fixed title when no username was passed.
        if (TextUtils.isEmpty(mUsername)) {
            this.getNavigationBar().setTitle("用户提问历史");
        } else {
            this.getNavigationBar().setTitle(mUsername);
        }

        if (TextUtils.isEmpty(mUserId)) {
            this.getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the reload while a load-more request is running.
        if (!getAdapter(null).isLoadingMore()) {
            loadData(false, false);
        }
    }
}
