/*
 * Shows the user's referral records as a paged, refreshable list. It registers a view holder for
 * ReferralItem rows, sets up the empty message and list behaviour, and builds one request per
 * page. It pulls the item list out of each response and opens the result screen for a tapped row.
 */
package me.garsavio.consultation.referral;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.Locale;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.consultation.R;
import me.garsavio.support.base.CYListFragment;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.ObjectRequest;

public class ReferralListFragment extends CYListFragment<Object> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rows whose data is a ReferralItem are drawn by ReferralViewHolder.
        getAdapter().addViewHolder(ReferralListResponse.ReferralItem.class, ReferralViewHolder.class);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getStatusManager().setEmptyMsg(getResources().getString(R.string.no_referral_item_yet));
        getListView().setDivider(getResources().getDrawable(android.R.color.transparent));
        getListView().setDividerHeight(1);
        getListView().setLoadMoreEnabled(true);
        getListView().setRefreshEnabled(true);
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int start) {
        // The page is 1-based: with a page count of 20 and start 40, 40 / 20 + 1 gives page 3.
        // Locale.US keeps the digits ASCII.
        String path = String.format(Locale.US, "/chat_group/consultation/referral/list/?page=%d", start / getPageCount() + 1);
        return new ObjectRequest(path, ReferralListResponse.class);
    }

    @Override
    public Object getListFromData(Object data) {
        ReferralListResponse response = (ReferralListResponse) data;
        // A null response or null list yields null rather than an empty list.
        if (response == null || response.mReferralList == null) {
            return null;
        }
        return response.mReferralList;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The cast assumes every row is a ReferralItem; any other row type would throw
        // ClassCastException.
        ReferralListResponse.ReferralItem item = (ReferralListResponse.ReferralItem) getListView().getItemAtPosition(position);
        String referralId = item.mID;
        // The result screen always gets "is_show" false from this list.
        NV.o(getActivity(), ReferralResultActivity.class, "ARG_ID", referralId, "is_show", false);
    }
}
