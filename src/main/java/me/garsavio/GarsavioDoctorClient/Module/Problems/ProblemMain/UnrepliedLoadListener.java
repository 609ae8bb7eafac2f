/*
 * Chains each load of the unreplied list to a badge refresh. onLoad asks BadgeLoader for the
 * problem badges with this object as the callback, and when that request finishes the tab redraws
 * its badges.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemMain;

import me.garsavio.GarsavioDoctorClient.Global.BadgeLoader;
import me.garsavio.support.base.BaseRequestListener;

/**
 * Each load of the unreplied list reloads the problem badges, and the tab shows the new count.
 */
class UnrepliedLoadListener implements MainProblemListUnrepliedFragment.LoadDataListener,
        BaseRequestListener.ResponseCallback {
    private final MainProblemListFragment mFragment;

    UnrepliedLoadListener(MainProblemListFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onLoad() {
        // Skipped when the fragment has no activity, because the activity is the context
        // BadgeLoader is given.
        if (mFragment.getActivity() != null) {
            BadgeLoader.loadBadge("pro", true, mFragment.getActivity(), this);
        }
    }

    @Override
    public void onGetRemoteDataFinish(int what, Object result, Exception error) {
        // The result and error are not read. The fragment must still be added before its badge
        // views are touched.
        if (mFragment.isAdded()) {
            mFragment.updateBadges();
        }
    }
}
