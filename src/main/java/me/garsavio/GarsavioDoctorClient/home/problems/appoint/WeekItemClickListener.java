/*
 * Handles taps on the right-hand day list of a TimeFilterWindow, builds the result from the left
 * choice stored in mLeftSelect and the tapped day, reports it, and closes the popup.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.appoint;

import android.view.View;
import android.widget.AdapterView;

class WeekItemClickListener implements AdapterView.OnItemClickListener {
    final TimeFilterWindow popup;


    WeekItemClickListener(TimeFilterWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(popup.mSelectListener!=null){
            if(popup.mLeftSelect==0){
                popup.mSelectListener.onSelected(popup.weeks[0], "");
            }
            else {
                // For example, with mLeftSelect 2 and position 1 the display text is weeks[2] +
                // days[1] and the post value is "2|" + daysTransfer[1].
                popup.mSelectListener.onSelected(popup.weeks[popup.mLeftSelect] + popup.days[position],popup.mLeftSelect+"|"+popup.daysTransfer[position]);
            }
        }
        // Closes the popup even when no SelectListener is set.
        popup.dismiss();
    }
}
