/*
 * Lists the signed-in doctor's review work in one of three modes chosen by mType. TYPE_COMMENTED
 * reads the my_problems endpoint as ProblemItem rows. TYPE_DOUBT reads my_reviews with attitude d,
 * and every other value reads my_reviews with attitude s, both as ProblemReviewInfo rows. onCreate
 * registers the row holder for the mode, and getLoadDataWebOperation builds the paged request for
 * it. onItemClick takes the problem id from whichever row model was loaded and passes it on with
 * mType.
 */
package me.garsavio.GarsavioDoctorClient.home.comment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import java.util.Locale;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.support.account.UserSession;
import me.garsavio.support.base.CYListFragment;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.JsonArrayRequest;

public class CommentListFragment extends CYListFragment<Object> {
    public static final String TYPE_AGREE = "type_agree";
    public static final String TYPE_DOUBT = "type_doubt";
    public static final String TYPE_COMMENTED = "type_commented";

    public static final String KEY_COMMENT_TYPE = "key_type";

    /**
     * mType is read without a null check in onCreate and in each page load, so it must arrive
     * through key_type before onCreate runs.
     */
    @IntentArgs(key = KEY_COMMENT_TYPE)
    protected String mType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only TYPE_COMMENTED rows use CommentCommentedViewHolder; doubt, agree and any other
        // value share CommentQuestionViewHolder.
        if (mType.equals(TYPE_COMMENTED)) {
            this.getAdapter().addViewHolder(CommentCommentedViewHolder.class);
        } else if (mType.equals(TYPE_DOUBT)) {
            this.getAdapter().addViewHolder(CommentQuestionViewHolder.class);
        } else
            this.getAdapter().addViewHolder(CommentQuestionViewHolder.class);
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int start) {
        NetworkOperation operation;
        // The page size comes from the base list, and start is the offset. For example, start 20
        // with a page count of 20 gives start_num=20&count=20.
        int count = this.getPageCount();
        String url;

        // Locale.US keeps the %d values as plain ASCII digits in the URL, whatever the device
        // locale is.
        if (mType.equals(TYPE_COMMENTED)) {
            url = String.format(Locale.US, "/api/doctor/%s/problem_review/my_problems?start_num=%d&count=%d",
                    UserSession.getDocId(), start, count);
            operation = new JsonArrayRequest(url, ProblemItem.class, this.getWebOperationCallback(start));
        } else if (mType.equals(TYPE_DOUBT)) {
            url = String.format(Locale.US, "/api/doctor/%s/problem_review/my_reviews?attitude=d&start_num=%d&count=%d",
                    UserSession.getDocId(), start, count);
            operation = new JsonArrayRequest(url, ProblemReviewInfo.class, this.getWebOperationCallback(start));
        } else {
            // TYPE_AGREE has no branch of its own and ends up here with attitude=s, as does any
            // unknown type.
            url = String.format(Locale.US, "/api/doctor/%s/problem_review/my_reviews?attitude=s&start_num=%d&count=%d",
                    UserSession.getDocId(), start, count);
            operation = new JsonArrayRequest(url, ProblemReviewInfo.class, this.getWebOperationCallback(start));
        }
        return operation;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is a ProblemReviewInfo or a ProblemItem, depending on the mode. Any other
        // object leaves problemId empty.
        Object object = parent.getItemAtPosition(position);
        String problemId = "";

        if (object instanceof ProblemReviewInfo) {
            problemId = ((ProblemReviewInfo) object).problemId;
        } else if (object instanceof ProblemItem) {
            problemId = ((ProblemItem) object).problemId;
        }

        // Rows without a problem id do nothing on click. Otherwise mType goes under key b1 and the
        // id under key b2, along with CommentDetailListActivity.
        if (!TextUtils.isEmpty(problemId)) {
            NV.o(getActivity(), CommentDetailListActivity.class, "b1", mType, "b2", problemId);
        }
    }
}
