/*
 * Coordinates three fragments inside one activity: a loading screen, a question-and-answer
 * presenter, and a footer presenter that has no container of its own. attachFragments in onCreate
 * must run before any callback, because every callback looks the fragments up by tag and skips the
 * ones that are not yet added. Panel callbacks show the loading screen while the footer loads or
 * fails. Once the footer is loaded, its view is handed to the QA presenter and the QA is loaded.
 * QA callbacks then reveal both presenters and hide the loading screen, and user actions such as
 * submit, menu and next problem go to the presenters.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.home.arbitrate.interfaces.ArbitrateRootPresenterActivity;
import me.garsavio.GarsavioDoctorClient.home.arbitrate.panels.ArbitrateFooterPanel;
import me.garsavio.GarsavioDoctorClient.home.arbitrate.presenters.ArbitratePanelFooterPresenterFragment;
import me.garsavio.GarsavioDoctorClient.home.arbitrate.presenters.ArbitrateQAPresentFragment;
import me.garsavio.foundation.event.EventBus2;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.support.base.GarsavioLoadingFragment;

@ContentView(id = R.layout.activity_arbitrate)
public class ProblemArbitrateActivity extends ArbitrateRootPresenterActivity implements ArbitrateFooterPanel.FooterPresenter, ArbitratePanelFooterPresenterFragment.FooterCallbacks, ArbitrateQAPresentFragment.QACallbacks, GarsavioLoadingFragment.RetryListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title and the fragments are set up only after super.onCreate, so the content view
        // and the fragment manager are ready.
        super.onCreate(savedInstanceState);
        setTitle(R.string.arbitrate_problem_title);

        attachFragments();
    }


    @Override
    public EventBus2 getEventBus() {
        return mEventBus;
    }

    @Override
    public String getProblemId() {
        // Returns null whenever the QA presenter is missing or not yet added.
        return null != getQAPresenter() ? getQAPresenter().getProblemId() : null;
    }

    @Override
    public void onPanelLoaded() {

        // The footer presenter is added without a container, so its view reaches the screen only
        // by being handed to the QA presenter here.
        if (null != getQAPresenter() && null != getPanelFooterPresenter()) {
            getQAPresenter().setFooterView(getPanelFooterPresenter().getView());
        }

        // With no QA presenter attached, this falls back to loadNextProblem, which starts a load
        // only when both presenters are present.
        if (null != getQAPresenter()) {
            getQAPresenter().loadQA();
        } else {
            loadNextProblem();
        }

        Log.d(getClass().getSimpleName(), "panel loaded");
    }

    @Override
    public void onPanelLoadFailed() {
        // A failed footer load reuses the loading screen to show the error, so onRetryClicked can
        // start the load again.
        showFragment(getLoading());

        if (null != getLoading()) {
            getLoading().showError();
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
    public void onQAMSGLoaded() {
        // Both presenters become visible together, and the loading screen is hidden only after
        // that.
        showFragment(getPanelFooterPresenter(), getQAPresenter());

        if (null != getLoading()) {
            getLoading().hide();
        }
    }

    @Override
    public void onQAMSGLoadError(String errorHint) {
        if (null != getLoading()) {
            // An empty or null hint falls back to the loading fragment's default error text.
            if (!TextUtils.isEmpty(errorHint)) {
                getLoading().showError(errorHint);
            } else {
                getLoading().showError();
            }
        }
    }

    @Override
    public void onQAMSGLoading() {
        if (null != getQAPresenter()) {
            // Old QA data is cleared as soon as a new load starts, so stale content is not shown
            // while waiting.
            getQAPresenter().clearData();
        }
    }

    @Override
    public void showMenu() {
        if (null != getPanelFooterPresenter()) {
            getPanelFooterPresenter().showMenu();
        }
    }

    @Override
    public void onGetProblemError(String errorHint) {
        // Unlike onQAMSGLoadError, the hint is passed on as it is, even when empty.
        if (null != getLoading()) {
            getLoading().showError(errorHint);
        }
    }

    @Override
    public void showEmptyProblem() {
        if (null != getLoading()) {
            // The empty state is shown with its own text and picture, through the same loading
            // fragment.
            getLoading().showEmpty(true,
                    getString(R.string.arbitrate_no_more_problem),
                    R.drawable.bg_arbitrate_no_more_problem);
        }
    }

    @Override
    public void submit() {
        if (null != getPanelFooterPresenter()) {
            getPanelFooterPresenter().submit();
        }
    }

    @Override
    public void loadNextProblem() {
        // A null id takes the loadNextQA branch, since TextUtils.isEmpty(null) is true.
        loadNextProblemById(null);
    }

    @Override
    public void loadNextProblemById(String problemId) {
        // Nothing happens unless both presenters are attached. Otherwise the QA is hidden, the
        // footer is cleared and the loading screen is shown before the request starts. For
        // example, an id of "" loads the next QA, and a non-empty id loads that exact problem.
        if (null != getQAPresenter() && null != getPanelFooterPresenter()) {
            hideFragment(getQAPresenter());

            getPanelFooterPresenter().clear();

            if (null != getLoading()) {
                showFragment(getLoading());
                getLoading().showLoading();
            }

            if (TextUtils.isEmpty(problemId)) {
                getQAPresenter().loadNextQA();
            } else {
                getQAPresenter().loadNextQAById(problemId);
            }
        }
    }

    @Override
    public void fullyLoadData() {
        // A full reload hides both presenters and clears their data before the footer model is
        // requested again.
        showFragment(getLoading());
        hideFragment(getQAPresenter(), getPanelFooterPresenter());

        if (null != getQAPresenter()) {
            getQAPresenter().clearData();
        }

        if (null != getPanelFooterPresenter()) {
            getPanelFooterPresenter().clear();
        }

        fullyDataRequest();
    }

    @Override
    public void onBackPressed() {
        // When the footer presenter is missing or reports that exit is not allowed, a confirmation
        // dialog is shown. Its cancel button just closes the dialog, and its exit button finishes
        // the activity. Otherwise the normal back behaviour runs.
        if (null == getPanelFooterPresenter() || !getPanelFooterPresenter().canExit()) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.arbitrate_back_dialog_title)
                    .setMessage(R.string.arbitrate_back_dialog_content)
                    .setNegativeButton(R.string.cancel, new CancelArbitrateDialogListener(this))
                    .setPositiveButton(R.string.exit, new ExitArbitrateDialogListener(this))
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    @Nullable
    private ArbitrateQAPresentFragment getQAPresenter() {
        ArbitrateQAPresentFragment fragment = (ArbitrateQAPresentFragment) getSupportFragmentManager().findFragmentByTag("ArbitrateQAPresentFragment");
        // Returns the fragment only when it is both found by tag and added, so callers can test a
        // single null.
        return null == fragment ? null : fragment.isAdded() ? fragment : null;
    }

    @Nullable
    private ArbitratePanelFooterPresenterFragment getPanelFooterPresenter() {
        ArbitratePanelFooterPresenterFragment fragment = (ArbitratePanelFooterPresenterFragment) getSupportFragmentManager().findFragmentByTag(ArbitratePanelFooterPresenterFragment.TAG);
        return null == fragment ? null : fragment.isAdded() ? fragment : null;
    }

    /**
     * After a recreation, fragments found by tag are reused, and only missing ones are added. Each
     * new fragment starts hidden, and the loading fragment gets this activity as its retry
     * callback. The tags used here must match the ones in the lookup methods.
     */
    private void attachFragments() {
        Fragment qaPresentFragment, footerPresenterFragment;
        GarsavioLoadingFragment loadingFragment;

        qaPresentFragment = getQAPresenter();
        footerPresenterFragment = getPanelFooterPresenter();
        loadingFragment = getLoading();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (null == loadingFragment || !loadingFragment.isAdded()) {
            loadingFragment = new GarsavioLoadingFragment();
            loadingFragment.setCallback(this);
            transaction.add(R.id.root_view, loadingFragment, "loading").hide(loadingFragment);
        }

        if (null == qaPresentFragment || !qaPresentFragment.isAdded()) {
            qaPresentFragment = ArbitrateQAPresentFragment.newInstance();
            transaction.add(R.id.root_view, qaPresentFragment, "ArbitrateQAPresentFragment").hide(qaPresentFragment);
        }

        if (null == footerPresenterFragment || !footerPresenterFragment.isAdded()) {
            footerPresenterFragment = ArbitratePanelFooterPresenterFragment.newInstance();
            // The footer presenter is added without a container id, so it has no place in the
            // layout of its own.
            transaction.add(footerPresenterFragment, ArbitratePanelFooterPresenterFragment.TAG).hide(footerPresenterFragment);
        }

        // commit() schedules the transaction rather than running it at once, so the lookups may
        // still return null right after onCreate.
        transaction.commit();
    }

    private void fullyDataRequest() {
        if (null != getPanelFooterPresenter()) {
            // Only the footer presenter's model is requested here; loading the QA starts later,
            // from onPanelLoaded.
            getPanelFooterPresenter().loadModel();
        }
    }

    @Override
    public void onRetryClicked() {
        fullyDataRequest();
    }
}
