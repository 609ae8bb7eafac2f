/*
 * Paged list of arbitration problems in one of two modes held in mType: TYPE_MY_ARBITRATES or
 * TYPE_MY_QUESTION. The mode picks the row holder in onCreate, is sent with each page request, and
 * decides where a tapped row leads. Each response's questionList becomes the rows.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClient.home.comment.CommentDetailListActivity;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.support.base.CYListFragment;
import me.garsavio.support.network.NetworkOperation;

public class ArbitrationQuestionListFragment extends CYListFragment<ArbitrateProblemListData.ProblemItem> {
    /**
     * These mode values also travel as the "type" extra from ArbitrationHomeActivity and set the
     * title in ArbitrationQuestionListActivity.
     */
    public static final String TYPE_MY_ARBITRATES = "my_arbitrates";
    public static final String TYPE_MY_QUESTION = "my_question";
    @IntentArgs(key = "type")
    protected String mType;

    @Override // me.garsavio.support.base.CYListFragment, android.support.v4.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A type that matches neither constant registers no holder for ProblemItem.
        if (this.mType.equals(TYPE_MY_ARBITRATES)) {
            getAdapter().addViewHolder(ArbitrateProblemListData.ProblemItem.class, ArbitrationQuestionViewHolder.class);
        } else if (this.mType.equals(TYPE_MY_QUESTION)) {
            getAdapter().addViewHolder(ArbitrateProblemListData.ProblemItem.class, ByArbitrationViewHolder.class);
        }
    }

    @Override // me.garsavio.support.base.CYListFragment
    protected NetworkOperation getLoadDataWebOperation(int pageStart) {
        // Turns the item offset into a 1-based page number. With getPageCount() of 20, pageStart 0
        // gives page 1 and pageStart 40 gives page 3. Integer division rounds an offset that is
        // not a multiple down to its page.
        return new ArbitrateProblemListRequest(getWebOperationCallback(pageStart), this.mType, (pageStart / getPageCount()) + 1);
    }

    @Override // me.garsavio.support.base.CYListFragment
    public Object getListFromData(Object data) {
        // The response must be an ArbitrateProblemListData, or the cast throws ClassCastException.
        return ((ArbitrateProblemListData) data).questionList;
    }

    @Override // me.garsavio.support.base.CYListFragment
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ArbitrateProblemListData.ProblemItem item;
        Object itemObj = getListView().getItemAtPosition(position);
        // instanceof already rules out null, so the != null part only serves to assign item.
        if ((itemObj instanceof ArbitrateProblemListData.ProblemItem) && (item = (ArbitrateProblemListData.ProblemItem) itemObj) != null) {
            if (this.mType.equals(TYPE_MY_ARBITRATES)) {
                // Rows tagged "old" go to CommentDetailListActivity, with "b1" set from attitude.
                // "s" gives "type_agree" and "d" gives "type_doubt", in either case. Anything else
                // leaves "b1" as "". Other rows go to ProblemArbitrateViewActivity with the
                // appeal-button flag false.
                if (item.tag.equals("old")) {
                    String acceptStatus = "";
                    if (item.attitude.equalsIgnoreCase("s")) {
                        acceptStatus = "type_agree";
                    } else if (item.attitude.equalsIgnoreCase("d")) {
                        acceptStatus = "type_doubt";
                    }
                    NV.o(getActivity(), CommentDetailListActivity.class, "b1", acceptStatus, "b2", item.problemId);
                    return;
                }
                NV.o(getActivity(), ProblemArbitrateViewActivity.class, "b2", item.problemId, "KEY_SHOULD_SHOW_APPEAL_BUTTON", false, "KEY_CANDIDATE", Integer.valueOf(item.candidate));
            } else if (this.mType.equals(TYPE_MY_QUESTION)) {
                if (item.tag.equals("old")) {
                    NV.o(getActivity(), CommentDetailListActivity.class, "b1", "type_commented", "b2", item.problemId);
                } else {
                    // Same destination as in TYPE_MY_ARBITRATES mode, but with the appeal-button
                    // flag set to true.
                    NV.o(getActivity(), ProblemArbitrateViewActivity.class, "b2", item.problemId, "KEY_SHOULD_SHOW_APPEAL_BUTTON", true, "KEY_CANDIDATE", Integer.valueOf(item.candidate));
                }
                // Zeroing arbNum and refreshing hides the badge that ByArbitrationViewHolder shows
                // while arbNum is above 0. The change applies only to this item in memory.
                if (item.arbNum > 0) {
                    item.arbNum = 0;
                    getAdapter().notifyDataSetChanged();
                }
            }
        }
    }
}
