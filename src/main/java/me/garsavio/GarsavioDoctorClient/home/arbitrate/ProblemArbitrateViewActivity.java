/*
 * Shows one problem, identified by the id in the intent, using a QA presenter in the list area, a
 * panel presenter without a container, and a loading screen. Panel callbacks show the loading
 * screen while the panel loads. Once the panel is loaded, its view goes to the QA presenter and
 * the QA is loaded. QA callbacks then reveal both presenters. The appeal action is forwarded to
 * the panel presenter.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.home.arbitrate.interfaces.ArbitrateRootPresenterActivity;
import me.garsavio.GarsavioDoctorClient.home.arbitrate.panels.ArbitratePenalPanel;
import me.garsavio.GarsavioDoctorClient.home.arbitrate.presenters.ArbitratePanelPresenterFragment;
import me.garsavio.GarsavioDoctorClient.home.arbitrate.presenters.ArbitrateQAPresentFragment;
import me.garsavio.foundation.event.EventBus2;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.support.base.GarsavioLoadingFragment;

@ContentView(id = R.layout.activity_arbitrate_view)
public class ProblemArbitrateViewActivity extends ArbitrateRootPresenterActivity implements ArbitratePenalPanel.AppealPresenter, ArbitratePanelPresenterFragment.PanelCallbacks, ArbitrateQAPresentFragment.QACallbacks, GarsavioLoadingFragment.RetryListener {

    /**
     * Filled from the intent extras under these keys; candidate and showAppealButton are passed to
     * the panel presenter.
     */
    @IntentArgs(key = "b2")
    protected String mProblemId = null;
    @IntentArgs(key = "KEY_CANDIDATE")
    protected int candidate;
    @IntentArgs(key = "KEY_SHOULD_SHOW_APPEAL_BUTTON")
    protected boolean showAppealButton = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Creation stops with a RuntimeException if no problem id is set by the time
        // super.onCreate returns.
        if(mProblemId == null) {
            throw new RuntimeException("KEY_PROBLEM_ID == null");
        }

        attachFragments();
        setTitle(R.string.arbitrate_title);
    }

    @Override
    public EventBus2 getEventBus() {
        return mEventBus;
    }

    @Override
    public void onAppealClicked() {
        if (null != getPanelPresenter()) {
            getPanelPresenter().onAppealClicked();
        }
    }

    @Override
    public void onQAMSGLoaded() {
        // Both presenters are shown only when both are attached, but the loading screen is hidden
        // in either case.
        if (null != getQAPresenter() && null != getPanelPresenter()) {
            showFragment(getQAPresenter(), getPanelPresenter());
        }

        if (null != getLoading()) {
            getLoading().hide();
        }
    }

    @Override
    public void onQAMSGLoading() {
        if (null != getQAPresenter()) {
            getQAPresenter().clearData();
        }
    }

    @Override
    public void onQAMSGLoadError(String errorHint) {
        if (null != getLoading()) {
            if (!TextUtils.isEmpty(errorHint)) {
                getLoading().showError(errorHint);
            } else {
                getLoading().showError();
            }
        }
    }

    @Override
    public void onGetProblemError(String errorHint) {
        if (null != getLoading()) {
            getLoading().showError(errorHint);
        }
    }

    @Override
    public void showEmptyProblem() {
        if (null != getLoading()) {
            // Unlike ProblemArbitrateActivity, the default empty state is used here, with no
            // custom text or picture.
            getLoading().showEmpty(true);
        }
    }

    @Override
    public void onPanelLoaded() {
        // The panel's view is handed to the QA presenter before loadQA runs, and nothing happens
        // unless both are attached.
        if (null != getQAPresenter() && null != getPanelPresenter()) {
            getQAPresenter().setFooterView(getPanelPresenter().getView());
            getQAPresenter().loadQA();
        }
    }

    @Override
    public void onPanelLoading() {
        showFragment(getLoading());

        if (null != getLoading()) {
            getLoading().showLoading();
        }
    }

    @Override
    public void onPanelError(String errorHint) {
        // An empty or null hint falls back to the loading fragment's default error text.
        if (null != getLoading()) {
            if (!TextUtils.isEmpty(errorHint)) {
                getLoading().showError(errorHint);
            } else {
                getLoading().showError();
            }
        }
    }

    @Nullable
    public ArbitrateQAPresentFragment getQAPresenter() {
        ArbitrateQAPresentFragment fragment = (ArbitrateQAPresentFragment) getSupportFragmentManager().findFragmentByTag("ArbitrateQAPresentFragment");
        // Returns the fragment only when it is both found by tag and added.
        return null == fragment ? null : fragment.isAdded() ? fragment : null;
    }

    @Nullable
    public ArbitratePanelPresenterFragment getPanelPresenter() {
        ArbitratePanelPresenterFragment fragment = (ArbitratePanelPresenterFragment) getSupportFragmentManager().findFragmentByTag(ArbitratePanelPresenterFragment.TAG);
        return null == fragment ? null : fragment.isAdded() ? fragment : null;
    }

    private void attachFragments() {
        Fragment qaFragment, panelFragment;
        GarsavioLoadingFragment loadingFragment;

        qaFragment = getQAPresenter();
        panelFragment = getPanelPresenter();
        loadingFragment = getLoading();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (null == loadingFragment || !loadingFragment.isAdded()) {
            loadingFragment = new GarsavioLoadingFragment();
            loadingFragment.setCallback(this);
            transaction.add(R.id.root_view, loadingFragment, "loading").hide(loadingFragment);
        }

        if (null == qaFragment || !qaFragment.isAdded()) {
            // The QA presenter goes into R.id.list_layout, unlike the root_view container that
            // ProblemArbitrateActivity uses.
            qaFragment = ArbitrateQAPresentFragment.newInstance(mProblemId, false, false);
            transaction.add(R.id.list_layout, qaFragment, "ArbitrateQAPresentFragment").hide(qaFragment);
        }

        if (null == panelFragment || !panelFragment.isAdded()) {
            // The panel presenter is added without a container and starts hidden; it receives the
            // problem id, candidate and appeal flag.
            panelFragment = ArbitratePanelPresenterFragment.newInstance(mProblemId, candidate, showAppealButton);
            transaction.add(panelFragment, ArbitratePanelPresenterFragment.TAG).hide(panelFragment);
        }

        transaction.commit();
    }

    private void fullyDataRequest() {
        if (null != getPanelPresenter()) {
            // A retry reloads the panel model for the same problem id and candidate.
            getPanelPresenter().loadModel(mProblemId, candidate);
        }
    }

    @Override
    public void onRetryClicked() {
        fullyDataRequest();
    }


}
