/*
 * Lists a patient's family records and opens a patient card when an entry is tapped. The patient
 * ID must be set through setUserID before loading, because getLoadDataWebOperation puts it into
 * the request URL. Every resume triggers a refresh, which builds that request. The parsed
 * FamilyRecordList is then passed to getListFromData to extract the rows.
 * FamilyRecordListViewHolder draws each row.
 */
package me.garsavio.patient;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.clinic.group.FamilyRecordList;
import me.garsavio.support.base.CYListFragment;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.ObjectRequest;

public class FamilyRecordFragment extends CYListFragment<FamilyRecordList.FamilyRecord>{

    private String mPatientID;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The row holder is registered in onCreate so the adapter can render rows before any data
        // arrives.
        getAdapter().addViewHolder(FamilyRecordListViewHolder.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paging is turned off, so the list shows only what one request returns, and rows are
        // separated by a transparent gap 60 pixels tall.
        getListView().setLoadMoreEnabled(false);
        getListView().setDivider(getResources().getDrawable(android.R.color.transparent));
        getListView().setDividerHeight(60);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FamilyRecordList.FamilyRecord ehrInfo = (FamilyRecordList.FamilyRecord)getListView().getItemAtPosition(position);
        // An entry without EHR info has no ID to open, so tapping it does nothing.
        if (ehrInfo.mEhrInfo == null) {
            return;
        }
        NV.o(getActivity(), PrivatePatientCardActivity.class, "show_call_button_only", true, "ARG_EHR_ID", ehrInfo.mEhrInfo.mEhrID);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads on every resume, including when the user returns from a patient card.
        onRefresh();
    }

    public void setUserID(String id) {
        mPatientID = id;
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int type) {
        // If setUserID was never called, mPatientID is null and String.format writes the text
        // "null" into the query.
        String url = String.format("/clinic/my_patient/personal_doctor/patient_list/?user_id=%s", mPatientID);
        return new ObjectRequest(url, FamilyRecordList.class, getWebOperationCallback(type));
    }

    @Override
    public Object getListFromData(Object data) {
        FamilyRecordList familyRecordList = (FamilyRecordList) data;
        // Returns null when either the response or its inner list is missing.
        if(familyRecordList != null && familyRecordList.familyRecordList != null) {
            return familyRecordList.familyRecordList;
        }
        return null;
    }
}
