/*
 * Paged list of the doctor's add-registration requests, shown with AddRegItemHolder rows. Pages
 * come from the register_apply list endpoint as JSON arrays of AddRegInfo; the list reloads on
 * each resume, and tapping a row opens its detail screen.
 */
package me.garsavio.GarsavioDoctorClient.services.addreg;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.Locale;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.home.addreg.AddRegDetailActivity;
import me.garsavio.GarsavioDoctorClient.home.addreg.AddRegInfo;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.support.account.UserSession;
import me.garsavio.support.base.CYListFragment;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.JsonArrayRequest;

public class AddRegListFragment extends CYListFragment<AddRegInfo> {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder type is registered in onCreate, before any data can reach the adapter.
        getAdapter().addViewHolder(AddRegItemHolder.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getListView().setLoadMoreEnabled(true);
        getListView().setRefreshEnabled(true);
        getListView().setDividerHeight(0);
        getStatusManager().setEmptyMsg(getString(R.string.no_orders_for_now));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, so coming back from the detail screen
        // refreshes the list.
        loadingData(true);
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int offset) {
        // Turns the item offset into a 1-based page number by integer division; with 20 per page,
        // offset 0 gives page 1 and offset 40 gives page 3; a page count of 0 would throw
        // ArithmeticException.
        int i = 1 + offset / getPageCount();
        // Locale.US keeps the page number in ASCII digits whatever the device locale.
        String url = String.format(Locale.US, "/api/v5/register_apply/list"
                + "?doctor_id=%s&page=%d", UserSession.getDocId(), Integer.valueOf(i));
        return new JsonArrayRequest(url, AddRegInfo.class, getWebOperationCallback(offset));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        AddRegInfo info = (AddRegInfo) adapterView.getItemAtPosition(position);
        // Passes the request id to the detail screen under the key "d2".
        NV.o(this, AddRegDetailActivity.class, "d2", info.mId);
    }
}
