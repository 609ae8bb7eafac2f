/*
 * Handles a tap on a row of a reward list. It looks up the row's item in the adapter and, for a
 * RewardItem, moves from the fragment to ClinicRewardDetailActivity with the reward id.
 */
package me.garsavio.GarsavioDoctorClient.Module.ClinicServices.Rewards;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Navigator.NV;

/**
 * Opens the detail of the tapped reward; rows that are not rewards do nothing.
 */
class RewardItemClickListener implements AdapterView.OnItemClickListener {
    private final Fragment mFragment;

    RewardItemClickListener(Fragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Header or footer rows, and null items, fail this check and are ignored.
        if (item instanceof RewardItem) {
            NV.o(mFragment, ClinicRewardDetailActivity.class, "d2", ((RewardItem) item).mId);
        }
    }
}
