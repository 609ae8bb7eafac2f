/*
 * Paged list fed by PatientListRequest, with pull-to-refresh and load-more turned on and rows
 * drawn by InvitePatientViewHolder.
 */
package me.garsavio.GarsavioDoctorClient.home.invite;

import android.os.Bundle;
import android.view.View;

import me.garsavio.support.base.CYListFragment;
import me.garsavio.support.network.NetworkOperation;

public class InvitePatientListFragment extends CYListFragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getListView().setLoadMoreEnabled(true);
        getListView().setRefreshEnabled(true);
        getAdapter().addViewHolder(InvitePatientViewHolder.class);
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int start) {
        // Converts the item offset to a 1-based page number. With 20 items per page, start 0 gives
        // page 1, start 20 gives page 2 and start 45 gives page 3. getPageCount must not return 0.
        return new PatientListRequest(getWebOperationCallback(start), start / getPageCount() + 1);
    }
}
