/*
 * Lists video orders page by page from the service_list endpoint and draws each VideoServiceOrder
 * with VideoProblemItemHolder. A tapped order's fields are passed to NV.o together with
 * VideoInquiryDetailActivity.
 */
package me.garsavio.GarsavioDoctorClient.services.video;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.support.base.CYListFragment;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.JsonArrayRequest;

public class VideoProblemListFragment extends CYListFragment<VideoServiceOrder> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The row holder is registered in onCreate so the adapter has it before any rows are
        // drawn.
        getAdapter().addViewHolder(VideoProblemItemHolder.class);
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
    protected NetworkOperation getLoadDataWebOperation(int nextPageStart) {
        // Turns an item offset into a 1-based page: with getPageCount() of 20, offset 0 gives page
        // 1 and offset 40 gives page 3.
        int page = nextPageStart / getPageCount() + 1;
        String queryStr = String.format("/api/v6/video/service_list/?page=%s", page);
        return new JsonArrayRequest(queryStr, VideoServiceOrder.class, getWebOperationCallback(nextPageStart));
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long l) {
        VideoServiceOrder order = (VideoServiceOrder) adapterView.getItemAtPosition(position);

        // These keys must match the @IntentArgs keys in VideoInquiryDetailActivity. isDirect is
        // boxed as a Boolean because parseExtrasInternal casts order_isdirect to Boolean.
        NV.o(this.getActivity(), VideoInquiryDetailActivity.class, "b2", order.mProblemId, "order_id",
                order.videoId, "order_status", order.status, "order_time", order.inquiryTime,
                "order_duration", order.duration, "order_isdirect", Boolean.valueOf(order.isDirect));
    }

}
