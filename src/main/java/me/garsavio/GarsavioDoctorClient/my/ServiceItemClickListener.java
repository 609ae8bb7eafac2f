/*
 * Routes a tap on a grid cell to the click listener of the ServiceGridAdapter.ServiceItem at the
 * same position in the shared list.
 */
package me.garsavio.GarsavioDoctorClient.my;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class ServiceItemClickListener implements AdapterView.OnItemClickListener {
    final MyEntryFragment fragment;
    /**
     * Raw list that is cast on each tap; it must hold ServiceItem objects in the order of the grid
     * cells.
     */
    final ArrayList list;

    ServiceItemClickListener(MyEntryFragment myEntryFragment, ArrayList arrayList) {
        this.fragment = myEntryFragment;
        this.list = arrayList;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        ((ServiceGridAdapter.ServiceItem) this.list.get(i)).clickListener.onClick(view);
    }
}
