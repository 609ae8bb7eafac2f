/*
 * Shows one candidate's arbitration result in an ArbitratePenalPanel and offers an appeal dialog.
 * The problem id, the candidate id and whether to show the appeal button come from the arguments.
 * Once the views are bound, a CandidateResultTask is started if the problem id is non-empty, with
 * this fragment as its listener. onModelStatusChanged forwards each state to the host's
 * PanelCallbacks and records it in the public status field.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.presenters;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.home.arbitrate.interfaces.ArbitrateLoadState;
import me.garsavio.GarsavioDoctorClient.home.arbitrate.interfaces.ArbitratePresenterFragment;
import me.garsavio.GarsavioDoctorClient.home.arbitrate.panels.ArbitratePenalPanel;
import me.garsavio.GarsavioDoctorClient.home.arbitrate.request.CandidateResultResponse;
import me.garsavio.GarsavioDoctorClient.home.arbitrate.request.CandidateResultTask;
import me.garsavio.support.model.BaseModel;
import me.garsavio.support.utils.CYClinicDialog;

public class ArbitratePanelPresenterFragment extends ArbitratePresenterFragment<ArbitratePenalPanel>
        implements BaseModel.OnModelStatusChangedListener, CYClinicDialog.ConfirmListenerHost {

    public static String TAG = "ArbitratePanelPresenterFragment";

    private static final String ARG_SHOW_APPEAL_BUTTON = "ARG_SHOW_APPEAL_BUTTON";
    private static final String ARG_CANDIDATE_ID = "ARG_CANDIDATE_ID";
    private static final String ARG_PROBLEM_ID = "ARG_PROBLEM_ID";

    private int candidateId = 0;
    private String problemId = null;
    private boolean showAppealButton = true;
    /**
     * Tracks the last load state so other code can check it; it stays NONE until the first status
     * callback.
     */
    public ArbitrateLoadState status = ArbitrateLoadState.NONE;

    /**
     * Packs the three values into the arguments bundle that onCreate reads back.
     */
    public static ArbitratePresenterFragment newInstance(String problemId, int candidateId, boolean showAppealButton) {
        ArbitratePresenterFragment fragment = new ArbitratePanelPresenterFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PROBLEM_ID, problemId);
        args.putBoolean(ARG_SHOW_APPEAL_BUTTON, showAppealButton);
        args.putInt(ARG_CANDIDATE_ID, candidateId);
        fragment.setArguments(args);
        return fragment;
    }

    public interface PanelCallbacks {
        void onPanelLoaded();
        void onPanelLoading();
        void onPanelError(String error);
    }

    private PanelCallbacks activity;


    public ArbitratePanelPresenterFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Takes the argument only while problemId is empty, so a value set before onCreate is
        // kept. The default is an empty string, which means onBindViews starts no load.
        if (TextUtils.isEmpty(problemId)) {
            problemId  = getArguments().getString(ARG_PROBLEM_ID, "");
        }
        // Missing arguments fall back to showing the button and to candidate id 0.
        showAppealButton = getArguments().getBoolean(ARG_SHOW_APPEAL_BUTTON, true);
        candidateId = getArguments().getInt(ARG_CANDIDATE_ID, 0);
    }

    @Override
    protected void onBindViews() {
        super.onBindViews();
        // An empty problem id leaves the panel without a request; the appeal button flag is
        // applied either way.
        if (!TextUtils.isEmpty(problemId)) {
            loadModel(problemId, candidateId);
        }
        views.setAppealButton(showAppealButton);
    }

    @Override
    protected Class<ArbitratePenalPanel> getViewsCls() {
        return ArbitratePenalPanel.class;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            this.activity = (PanelCallbacks) activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onModelStatusChanged(BaseModel model, int newStatus, Exception error) {
        switch (newStatus) {
            case BaseModel.STATUS_LOADING:
                activity.onPanelLoading();
                status = ArbitrateLoadState.LOADING;
                break;
            case BaseModel.STATUS_LOADED:
                // The loaded data is expected to be a CandidateResultResponse. Its success flag
                // decides between injecting the result and reporting the server's errorMsg.
                CandidateResultResponse result = (CandidateResultResponse)model.getData();
                if (result.success) {
                    setData(result);
                    activity.onPanelLoaded();
                    status = ArbitrateLoadState.SUCCESS;
                } else {
                    activity.onPanelError(result.errorMsg);
                    status = ArbitrateLoadState.FAILED;
                }
                break;
            case BaseModel.STATUS_ERROR:
                // A transport failure reports a null message to the host, unlike the server-side
                // failure above.
                activity.onPanelError(null);
                status = ArbitrateLoadState.FAILED;
                break;
        }
    }


    public void onAppealClicked() {
        final CYClinicDialog dialog = new CYClinicDialog()
                .setTitle(getString(R.string.arbitrate_appeal_dialog_title))
                .setContent(getString(R.string.arbitrate_appeal_dialog_content))
                .setConfirm(getString(R.string.arbitrate_appeal_dialog_confirm))
                .setCancel(getString(R.string.cancel));
        // The confirm button is wired to a ClinicCopyClickListener tied to this fragment and this
        // dialog.
        dialog.setConfirmListener(new ClinicCopyClickListener(this, dialog));
        dialog.show(getChildFragmentManager(), "appeal_dialog");
    }

    /**
     * Lets the dialog get its confirm listener from this host, built the same way as in
     * onAppealClicked.
     */
    @Override
    public View.OnClickListener getConfirmListener(CYClinicDialog dialog) {
        return new ClinicCopyClickListener(this, dialog);
    }


    public void setData(CandidateResultResponse result) {
        views.inject(result);
    }

    /**
     * Each call starts a new task whose status callbacks arrive in onModelStatusChanged.
     */
    public void loadModel(String problemId, int candidateId) {
        CandidateResultTask task = new CandidateResultTask();
        task.setOnModelStatusChangedListener(this);
        task.loadData(problemId, candidateId);
    }
}
