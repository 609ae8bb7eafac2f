/*
 * Shows one paged list of the doctor's review data, chosen by the "b1" type: problems the doctor
 * was commented on, or the doctor's own reviews filtered to question or agree. The adapter and the
 * page request switch on the same type strings, and both must match the item class, either
 * CommentedProblem or CommentReviewItem. The list is reloaded on every resume.
 */
package me.garsavio.GarsavioDoctorClient.Module.Comment;

import android.widget.AdapterView;
import android.widget.ListAdapter;

import java.util.Locale;

import me.garsavio.support.account.UserSession;
import me.garsavio.Common.Base.RemoteDataList2Fragment;
import me.garsavio.Common.Network.ListWebOperation;
import me.garsavio.Common.Network.WebOperation;
import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.g7anno.annotation.IntentArgs;

public class CommentListFragment extends RemoteDataList2Fragment {
    /**
     * Must be non-null; every switch below calls equals on it.
     */
    @IntentArgs(key="b1")
    String mType;

    @Override
    protected G7BaseAdapter getListAdapter() {
        // Reuses the adapter already on the list view, so holder registration happens only when a
        // new G7BaseAdapter is created.
        ListAdapter adapter = getListView().getAdapter();
        G7BaseAdapter baseAdapter = null;
        if (adapter == null || !(adapter instanceof G7BaseAdapter)) {
            baseAdapter = new G7BaseAdapter(getActivity());
            if (mType.equals("fragment_comment_commented")) {
                baseAdapter.setHolderForObject(CommentedProblem.class, CommentedProblemHolder.class);
            } else if (mType.equals("fragment_comment_question")) {
                // Question and agree lists share the same item and holder classes; only the
                // request differs.
                baseAdapter.setHolderForObject(CommentReviewItem.class, CommentReviewHolder.class);
            } else {
                baseAdapter.setHolderForObject(CommentReviewItem.class, CommentReviewHolder.class);
            }
        } else {
            baseAdapter = (G7BaseAdapter) adapter;
        }

        return baseAdapter;
    }

    @Override
    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        // A new listener holding this fragment is made each time the base class asks for one.
        return new CommentItemClickListener(this);
    }


    @Override
    protected WebOperation getLoadDataWebOperation(int startNum, int count) {
        ListWebOperation operation = null;
        if (mType.equals("fragment_comment_commented")) {
            // Locale.US keeps the %d numbers in ASCII digits. For example, startNum 20 and count
            // 10 give "...my_problems?start_num=20&count=10".
            String url = String.format(Locale.US, "/api/doctor/%s/problem_review/my_problems?start_num=%d&count=%d",
                    UserSession.getDocId(), startNum, count);
            // startNum is passed to the callback so the result can be placed at the matching page
            // offset.
            operation = new ListWebOperation(url, CommentedProblem.class, getWebOperationCallback(startNum));
        } else if (mType.equals("fragment_comment_question")) {
            // attitude=d selects question reviews. The agree branch below uses attitude=s,
            // matching the values StartCommentActivity commits.
            String url = String.format(Locale.US, "/api/doctor/%s/problem_review/my_reviews?attitude=d&start_num=%d&count=%d",
                    UserSession.getDocId(), startNum, count);
            operation = new ListWebOperation(url, CommentReviewItem.class, getWebOperationCallback(startNum));
        } else {
            String url = String.format(Locale.US, "/api/doctor/%s/problem_review/my_reviews?attitude=s&start_num=%d&count=%d",
                    UserSession.getDocId(), startNum, count);
            operation = new ListWebOperation(url, CommentReviewItem.class, getWebOperationCallback(startNum));
        }
        return operation;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forces a fresh load on each resume, so reviews submitted elsewhere appear on return.
        forceReload();
    }

}
