/*
 * Sends the clicked history entry back through the activity's setResultBack. It reads the entry
 * from historyPosition.mPositionList at the clicked row position, which matches only if the
 * adapter shows that same list in the same order.
 */
package me.garsavio.GarsavioDoctorClient.home.addreg;

import android.view.View;
import android.widget.AdapterView;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final AddRegHistoryActivity activity;

    HistoryItemClickListener(AddRegHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.setResultBack(this.activity.historyPosition.mPositionList.get(position));
    }
}
