/*
 * Click handler that leaves the choice of registration screen to
 * CommitteeApplyFragment.gotoRegisterView. It keeps only the fragment and ignores the tapped view.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Committee;

import android.view.View;

/**
 * The apply button opens the registration step that matches the doctor's register state.
 */
class ApplyClickListener implements View.OnClickListener {
    private final CommitteeApplyFragment mFragment;

    ApplyClickListener(CommitteeApplyFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        mFragment.gotoRegisterView();
    }
}
