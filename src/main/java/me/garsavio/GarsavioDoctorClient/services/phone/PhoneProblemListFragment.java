/*
 * Lists phone-consultation problems page by page and routes a tapped row to one of three detail
 * screens. Rows are drawn by PhoneProblemItemHolder, and pages come from a versioned clinic
 * endpoint. Each row's flags decide whether it opens the TongdaoGonghua detail, the direct-call
 * detail or the service status screen.
 */
package me.garsavio.GarsavioDoctorClient.services.phone;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.home.phoneservice.PhoneServiceStatusActivity;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.support.base.CYListFragment;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.JsonArrayRequest;

public class PhoneProblemListFragment extends CYListFragment<PhoneProblem> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the row holder in onCreate, before the view exists and before any data is
        // bound.
        getAdapter().addViewHolder(PhoneProblemItemHolder.class);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        getListView().setLoadMoreEnabled(true);
        getListView().setRefreshEnabled(true);
        getListView().setDividerHeight(0);

        getStatusManager().setEmptyMsg(getString(R.string.no_orders_for_now));
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int start)
    {
        // Converts the item offset to a 1-based page number: with a page count of 20, start 0
        // gives page 1 and start 40 gives page 3.
        int i = start / getPageCount() + 1;
        String url = "/api/v5/clinic/to_doc/inquiry_problem/list?page="+i;
        return new JsonArrayRequest(url, PhoneProblem.class,getWebOperationCallback(start));
    }

    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        PhoneProblem problem = (PhoneProblem)parent.getItemAtPosition(position);
        // isTongdaoGonghua is checked first, so it wins even when mIsDirectCall is also set.
        if (problem.isTongdaoGonghua()) {
            NV.o(this, TongdaoGonghuaInquiryDetailActivity.class, "d2", problem.mOrderId);
        } else if (problem.mIsDirectCall) {
            // Keys "d1" and "is_show" match the intent arguments PhoneInquiryDetailActivity reads.
            NV.o(this, PhoneInquiryDetailActivity.class, "d1", problem.mOrderId, "b2", problem.mPreProblemId, "is_show", Boolean.valueOf(true));
        } else {
            NV.o(this, PhoneServiceStatusActivity.class, "d2", problem.mOrderId);
        }
    }
}
