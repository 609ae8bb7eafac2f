/*
 * Activity built on ProblemChatActivity that turns off the problem-detail load. It adds helpers
 * that find a loading fragment by tag and that show or hide several fragments in one transaction.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.interfaces;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import me.garsavio.qa.activity.ProblemChatActivity;
import me.garsavio.support.base.GarsavioLoadingFragment;

public class ArbitrateRootPresenterActivity extends ProblemChatActivity {
    protected final String LOADING_TAG = "loading";

    @Nullable
    protected GarsavioLoadingFragment getLoading() {
        GarsavioLoadingFragment loading = (GarsavioLoadingFragment) getSupportFragmentManager().findFragmentByTag(LOADING_TAG);
        // A fragment found by tag but not yet added counts as absent, so callers get null in both
        // cases.
        if (loading == null || !loading.isAdded())
            return null;
        return loading;
    }

    protected void showFragment(Fragment... fragments) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment f : fragments) {
            transaction.show(f);
        }
        try {
            // Allowing state loss lets the commit go through after the activity's state has been
            // saved; any other exception is only printed.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void hideFragment(Fragment... fragments) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment f : fragments) {
            transaction.hide(f);
        }
        try {
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void loadProblemDetail() {
    }
}
