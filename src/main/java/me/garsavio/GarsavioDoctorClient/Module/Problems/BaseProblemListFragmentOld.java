package me.garsavio.GarsavioDoctorClient.Module.Problems;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;

import me.garsavio.GarsavioDoctorClient.Base.CommonListFragment;
import me.garsavio.GarsavioDoctorClient.Global.AppGlobal;
import me.garsavio.GarsavioDoctorClient.Module.Problems.data.Problem;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Network.WebOperation;
import me.garsavio.foundation.utils.DateUtils;
import me.garsavio.foundation.base.ListViewStatusController;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ViewBinding;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
@ContentView(id = R.layout.fragment_base_problem_list_old)
public abstract class BaseProblemListFragmentOld
        extends CommonListFragment<Problem> {

    @ViewBinding(idStr = "empty_hint_answer")
    protected TextView mEmptyAnswerLabel;
    @ViewBinding(idStr = "empty_hint_ask")
    protected TextView mEmptyAskLabel;
    @ViewBinding(idStr = "problem_empty_view")
    protected View mEmptyView;

    @Override
    protected int getCacheDuration(Object callbackState) {
        return 60;
    }

    @Override
    protected int getEmptyStringId(Object callbackState) {
        return R.string.problem_list_empty_hint;
    }

    protected int getViewFrom() {
        return 0;
    }

    /**
     * Problem ids are compared case-insensitively, and a callback state that is not a Problem
     * never matches.
     */
    @Override
    protected boolean isSameItem(Object callbackState, Problem data) {
        return (callbackState instanceof Problem)
                && ((Problem) callbackState).getProblemId().equalsIgnoreCase(data.getProblemId());
    }

    protected int itemOffset() {
        return 0;
    }

    @Override
    protected void listDataLoaded(ArrayList<Problem> data, Object callbackState) {
        super.listDataLoaded(data, callbackState);

        // Always true here, so the list goes idle and the empty view is updated after every load.
        if (updateListUI(callbackState)) {
            mCommonListView.setStatus(ListViewStatusController.ListStatus.IDLE);
            // The empty view is shown only when the adapter holds no items after the load.
            showEmpty(getAdapter(callbackState).getItemCount() == 0);
        }
    }

    @Override
    protected AdapterView.OnItemClickListener getItemClickListener() {
        return new OldProblemItemClickListener(this);
    }

    @Override
    protected WebOperation.OperationResponse parseResponseString(String response,
                                                                 Object callbackState) {
        ArrayList<Problem> problems = new ArrayList<>();
        // Any failure ends parsing, and the problems parsed before it are still returned.
        try {
            JSONArray array = new JSONArray(response);
            int count = array.length();
            for (int i = 0; i < count; i++) {
                JSONObject obj = array.getJSONObject(i);
                // A non-empty "created_time_ms" is read as epoch milliseconds and stored as a
                // relative "time" before the item is built. "1500" becomes the Date 1.5 seconds
                // after the epoch.
                String timestamp = obj.optString("created_time_ms");
                if (!TextUtils.isEmpty(timestamp)) {
                    obj.put("time", DateUtils.getRelativeDateRepresentation(getActivity(), new Date(Long.parseLong(timestamp))));
                }
                // A new instance of the state's object class is made through its no-argument
                // constructor for each JSON item.
                problems.add((Problem) ((Problem) getObjectClazz(callbackState).newInstance()).fromJSONObject(obj));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new WebOperation.OperationResponse(problems);
    }

    /**
     * Tapping the empty view loads the list again.
     */
    @ClickResponder(idStr = "problem_empty_view")
    public void retryLoadingList(View v) {
        loadData(false, false);
    }

    /**
     * When the empty view is shown, the guide's optional "ask" and "answer" texts replace the
     * labels. A JSON error is only printed.
     */
    public void showEmpty(boolean showEmpty) {
        if (showEmpty) {
            mEmptyView.setVisibility(View.VISIBLE);
            JSONObject guideJSON;
            try {
                guideJSON = AppGlobal.sharedInstance().getGuideStudy();
                if (guideJSON != null) {
                    if (guideJSON.has("ask")) {
                        mEmptyAskLabel.setText(guideJSON.getString("ask"));
                    }
                    if (guideJSON.has("answer")) {
                        mEmptyAnswerLabel.setText(guideJSON.getString("answer"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean updateListUI(Object callbackState) {
        return true;
    }

}
