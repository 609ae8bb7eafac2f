/*
 * Routes clicks from the arbitration footer. The change-clinic button goes to the fragment's
 * changeClinic. The cannot-arbitrate button shows a progress dialog and starts a CannotJudgeTask
 * for the current problem. A CannotArbitrateStatusListener receives that task's status changes and
 * is responsible for dismissing the dialog.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.presenters;

import android.app.ProgressDialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.home.arbitrate.request.CannotJudgeTask;

class ArbitrateFooterClickListener implements View.OnClickListener {
    final ArbitratePanelFooterPresenterFragment fragment;

    ArbitrateFooterClickListener(ArbitratePanelFooterPresenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Views with any other id match no case, so the click does nothing.
        switch (v.getId()) {
            case R.id.need_change_clinic:
                fragment.changeClinic();
                break;
            case R.id.i_cannot_arbitrate: {
                ProgressDialog progressDialog = ProgressDialog.show(fragment.getActivity(), "", fragment.getString(R.string.please_wait), true);
                CannotJudgeTask cannotJudgeTask = new CannotJudgeTask();
                CannotArbitrateStatusListener listener = new CannotArbitrateStatusListener(this, progressDialog);
                cannotJudgeTask.setOnModelStatusChangedListener(listener);
                // The problem id is read from the activity when the button is clicked, not when
                // the listener is built.
                cannotJudgeTask.loadData(fragment.activity.getProblemId());
            }
        }
    }

}
