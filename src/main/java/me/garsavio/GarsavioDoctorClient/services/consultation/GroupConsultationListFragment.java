/*
 * Shows group consultations as a paged list with refresh and load-more enabled. Each page is
 * requested as a JSON array of GroupConsultation objects and drawn by GroupConsultationItemHolder.
 * Tapping a row passes its consultation id under "ARG_ID", together with ReferralResultActivity
 * and "is_show" set to true, to NV.o.
 */
package me.garsavio.GarsavioDoctorClient.services.consultation;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.consultation.referral.ReferralResultActivity;
import me.garsavio.support.base.CYListFragment;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.JsonArrayRequest;

/**
 * 团体会诊列表
 */
public class GroupConsultationListFragment extends CYListFragment<GroupConsultation> {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        getAdapter().addViewHolder(GroupConsultationItemHolder.class);
    }

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getListView().setLoadMoreEnabled(true);
        getListView().setRefreshEnabled(true);
        getListView().setDividerHeight(0);
        getStatusManager().setEmptyMsg(getString(R.string.no_consultation));
    }

	@Override
	protected NetworkOperation getLoadDataWebOperation(int start) {
        // start is an item offset, and the server pages are 1-based. With 20 items per page, start
        // 40 gives currentPage 2 and requests page=3. Because of integer division, start 45 also
        // maps to page 3.
        int currentPage = start / getPageCount();
        String url = "/chat_group/doctor_group/consultation/list/?page=" + (currentPage + 1);
        return new JsonArrayRequest(url, GroupConsultation.class, getWebOperationCallback(start));
    }

	@Override
	public void onItemClick(AdapterView<?> list, View view, int position, long id) {
        GroupConsultation consultation = (GroupConsultation) list.getItemAtPosition(position);
        String consultationId = consultation.mConsultationId;
        NV.o(getActivity(), ReferralResultActivity.class,
                "ARG_ID", consultationId,
                "is_show", true);
    }

}
