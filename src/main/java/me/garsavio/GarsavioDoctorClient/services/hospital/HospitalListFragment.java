/*
 * Paged, pull-to-refresh list of HospitalRecord rows loaded as a JSON array from the record_list
 * endpoint. Each row is drawn by HospitalItemHolder, and a tap hands the record id onward.
 */
package me.garsavio.GarsavioDoctorClient.services.hospital;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.qa.activity.MyProblemChatActivity;
import me.garsavio.support.base.CYListFragment;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.JsonArrayRequest;

public class HospitalListFragment extends CYListFragment<HospitalRecord> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The row holder is registered in onCreate so the adapter can build rows before the first
        // data arrives.
        getAdapter().addViewHolder(HospitalItemHolder.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.getListView().setLoadMoreEnabled(true);
        this.getListView().setRefreshEnabled(true);
        this.getListView().setDividerHeight(0);
        // Shown by the status manager when a load returns no records.
        this.getStatusManager().setEmptyMsg(this.getString(R.string.no_orders_for_now));
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int start) {
        // Turns the item offset into a 1-based page number: with a page count of 20, start 0 gives
        // page 1, start 20 gives page 2, and start 25 also gives page 2.
        String slice = "?page=" + (start / getPageCount() + 1);
        String uri = "/clinic/v4/hospital_guide/record_list/" + slice;
        // Each element of the response array is parsed into a HospitalRecord, and the callback is
        // tied to this start offset.
        return new JsonArrayRequest(uri, HospitalRecord.class, getWebOperationCallback(start));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int summaryIndex, long id) {
        // Asking the parent instead of the adapter keeps the position correct when the list view
        // adds header rows.
        HospitalRecord item = (HospitalRecord) parent.getItemAtPosition(summaryIndex);
        // Passes the id as a String under "b2" and the Integer 6 under "ba".
        NV.o(getActivity(), MyProblemChatActivity.class, "b2", String.valueOf(item.id),
                "ba", Integer.valueOf(6));
    }
}
