/*
 * List of BadgeExtraInfo rows, drawn with InviteDoctorViewHolder and loaded by a
 * BadgeExtraInfoRequest.
 */
package me.garsavio.GarsavioDoctorClient.home.invite;

import android.os.Bundle;
import android.view.View;

import me.garsavio.support.base.CYListFragment;
import me.garsavio.support.network.NetworkOperation;

public class InviteDoctorListFragment extends CYListFragment<BadgeExtraInfo> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view holder is registered in onCreate, before the list view exists and before any
        // row is bound.
        getAdapter().addViewHolder(InviteDoctorViewHolder.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getListView().setDivider(null);
        getListView().setDividerHeight(0);
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int start) {
        // Only the callback depends on start; the request itself carries no paging position.
        BadgeExtraInfoRequest request = new BadgeExtraInfoRequest(this.getWebOperationCallback(start));
        return request;
    }

    @Override
    protected int getPageCount() {
        // Returns the largest int as the page size, to go with a request that takes no page
        // argument.
        return Integer.MAX_VALUE;
    }
}
