/*
 * Reads the hide interval from the fragment's preferences, converts minutes to milliseconds for
 * updateUntilTime and hides the banner at once.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemMain;

import android.content.Context;
import android.view.View;

import me.garsavio.GarsavioDoctorClient.Module.Advertisement.Data.AdInfo;

/**
 * Closes the problem page's banner: it stays hidden for the server's interval (problem_page_xtime,
 * minutes).
 */
class BannerCloseListener implements View.OnClickListener {
    private final MainProblemListFragment mFragment;

    BannerCloseListener(MainProblemListFragment fragment, AdInfo adInfo) {
        mFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        long xTime = mFragment.getActivity().getSharedPreferences(MainProblemListFragment.SP_NAME,
                Context.MODE_PRIVATE).getInt("problem_page_xtime", 0);
        // xTime is a long, so the product is computed without int overflow: 30 minutes gives
        // 1,800,000 ms, and a missing key gives 0.
        mFragment.updateUntilTime(xTime * 60 * 1000);
        mFragment.mBannerLayout.setVisibility(View.GONE);
    }
}
