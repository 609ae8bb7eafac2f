/*
 * Paged, refreshable list of medical records for one health record id. onCreate reads the id from
 * the arguments and registers DiseaseProcessItemHolder for MedicalRecord rows.
 * getLoadDataWebOperation builds the request for each page, and tapping a row opens the record's
 * URL in a web view screen.
 */
package me.garsavio.GarsavioDoctorClient.patient;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;

import java.util.Locale;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.patient.profile.MedicalRecord;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.support.base.CYListFragment;
import me.garsavio.support.base.CommonWebViewActivity40;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.JsonArrayRequest;

public class DiagnoseHistoryListFragment extends CYListFragment<Object> {

    private String mEhrID = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must not be null here. A missing key leaves mEhrID null, which
        // String.format then writes into the URL as the text null.
        mEhrID = getArguments().getString("ARG_EHR_ID");
        getAdapter().addViewHolder(MedicalRecord.class, DiseaseProcessItemHolder.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getListView().setLoadMoreEnabled(true);
        getListView().setRefreshEnabled(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes the list wraps its data in a HeaderViewListAdapter; its getItem maps
        // the position, header rows included, onto the wrapped items.
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) parent.getAdapter();
        if (adapter == null) {
            return;
        }
        MedicalRecord record = (MedicalRecord) adapter.getItem(position);
        if (null != record) {
            NV.o(getActivity(),
                    CommonWebViewActivity40.class,
                    "url", record.mUrl,
                    "c3", getString(R.string.health_disease_process_detail));
        }
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int offset) {
        // Page numbers start at 1. With a page count of 20, offset 0 gives page=1 and offset 40
        // gives page=3.
        String suf = String.format(Locale.US, "/ehr/emr/primary_doctor/health_record/list/?page=%d&ehr_id=%s",
                offset / getPageCount() + 1, mEhrID);
        return new JsonArrayRequest(suf, MedicalRecord.class);
    }
}
