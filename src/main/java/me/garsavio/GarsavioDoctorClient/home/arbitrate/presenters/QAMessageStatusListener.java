/*
 * Tracks loading of a problem for the QA fragment and keeps the fragment's status field in step
 * with the callbacks sent to the activity. Loading marks it LOADING. A loaded problem is bound,
 * scrolled and marked SUCCESS. An error status, or any exception while binding, marks it FAILED.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.presenters;

import me.garsavio.GarsavioDoctorClient.home.arbitrate.interfaces.ArbitrateLoadState;
import me.garsavio.problem.Problem;
import me.garsavio.support.model.BaseModel;

class QAMessageStatusListener implements BaseModel.OnModelStatusChangedListener {
    final ArbitrateQAPresentFragment fragment;

    QAMessageStatusListener(ArbitrateQAPresentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onModelStatusChanged(BaseModel model, int what, Exception e) {
        switch (what) {
            case BaseModel.STATUS_LOADING:
                fragment.activity.onQAMSGLoading();
                fragment.status = ArbitrateLoadState.LOADING;
                break;
            case BaseModel.STATUS_LOADED:
                // Everything from the cast to the scroll is inside the try. A wrong data type or a
                // failure in setData or scrolling therefore reports a load error instead of
                // propagating.
                try {
                    Problem mProblem = (Problem) model.getData();
                    fragment.setData(mProblem);
                    fragment.activity.onQAMSGLoaded();
                    // fromTop picks the scroll target: jump to the top of the thread, or smoothly
                    // scroll to its end.
                    if (fragment.fromTop) {
                        fragment.scrollToTop();
                    } else {
                        fragment.smoothScrollToEnd();
                    }
                    fragment.status = ArbitrateLoadState.SUCCESS;
                } catch (Exception err) {
                    fragment.activity.onQAMSGLoadError(null);
                    fragment.status = ArbitrateLoadState.FAILED;
                }
                break;
            case BaseModel.STATUS_ERROR:
                fragment.activity.onQAMSGLoadError(null);
                fragment.status = ArbitrateLoadState.FAILED;
                break;
        }
    }
}
