/*
 * A click from any view but the take button is ignored; the take button's view is passed on to
 * onTakeCallClick.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemMain;

import android.view.View;

/**
 * The take button of a quick phone call row: asks to confirm taking the call.
 */
class ChildViewClickListener implements View.OnClickListener {
    private final MainProblemListNewFragment mFragment;

    ChildViewClickListener(MainProblemListNewFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == me.garsavio.GarsavioDoctorClient.R.id.cell_emergency_call_button_take) {
            mFragment.onTakeCallClick(v);
        }
    }
}
