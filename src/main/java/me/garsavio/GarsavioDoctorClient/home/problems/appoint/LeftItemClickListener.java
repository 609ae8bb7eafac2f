/*
 * Handles taps on the left list of a TimeFilterWindow by writing the tapped position into the
 * popup's shared mLeftSelect. The first entry is reported at once and closes the popup; any other
 * entry reveals the right list so a day can be picked there.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.appoint;

import android.view.View;
import android.widget.AdapterView;

class LeftItemClickListener implements AdapterView.OnItemClickListener {
    final TimeFilterWindow popup;


    LeftItemClickListener(TimeFilterWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // WeekItemClickListener reads this value later to build the result when a right-hand row
        // is tapped.
        popup.mLeftSelect = position;
        if(position==0){
            if(popup.mSelectListener!=null){
                // The first entry needs no day choice, so weeks[0] is reported with an empty post
                // value.
                popup.mSelectListener.onSelected(popup.weeks[0], "");
            }
            popup.dismiss();
            popup.mRightListView.setVisibility(View.INVISIBLE);
        }
        else {
            popup.mRightListView.setVisibility(View.VISIBLE);
            // Refreshes the left rows so they redraw against the new mLeftSelect.
            popup.mLeftAdapter.notifyDataSetChanged();
        }
    }
}
