/*
 * Handles the reply to a request for the next problem to arbitrate. A failed reply is reported to
 * the activity as a problem error with the server's message, and a failed request is reported with
 * null. A successful reply stores the returned id through setProblemId. The fragment then either
 * calls loadQA or shows the empty-problem state.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.presenters;

import android.text.TextUtils;

import me.garsavio.GarsavioDoctorClient.home.arbitrate.request.NextProblemResponse;
import me.garsavio.support.model.BaseModel;

class ProblemStatusListener implements BaseModel.OnModelStatusChangedListener {
    final ArbitrateQAPresentFragment fragment;

    ProblemStatusListener(ArbitrateQAPresentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onModelStatusChanged(BaseModel model, int state, Exception e) {
        switch (state) {
            case BaseModel.STATUS_LOADED: {
                NextProblemResponse response = (NextProblemResponse) model.getData();
                if (!response.success) {
                    fragment.activity.onGetProblemError(response.errorMsg);
                } else {
                    fragment.setProblemId(response.problemId);
                    // An empty id, or the literal string null compared ignoring case, means there
                    // is no problem to show. For example, "NULL" leads to showEmptyProblem.
                    if (!TextUtils.isEmpty(fragment.problemId) && !fragment.problemId.equalsIgnoreCase("null")) {
                        fragment.setProblemId(fragment.problemId);
                        fragment.loadQA();
                    } else {
                        fragment.activity.showEmptyProblem();
                    }
                }
            }
            break;
            case BaseModel.STATUS_ERROR:
                fragment.activity.onGetProblemError(null);
        }
    }
}
