/*
 * Handles taps in the left list of first-class clinics. A tap makes the tapped clinic the current
 * selection, then asks both lists to redraw.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.chat;

import android.view.View;
import android.widget.AdapterView;

class FirstClinicClickListener implements AdapterView.OnItemClickListener {

    private ReferralActivity activity;

    FirstClinicClickListener(ReferralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        // mCurrentItem is the state both adapters read: the right adapter lists its children and
        // the left adapter highlights it.
        activity.mCurrentItem = activity.mClinicItems.get(index);
        activity.mLeftListView.setSelection(index);
        // Both refreshes are needed: the right list swaps to the new clinic's children, and the
        // left list moves its gray highlight.
        activity.mRightAdapter.notifyDataSetChanged();
        activity.mLeftAdapter.notifyDataSetChanged();
    }
}
