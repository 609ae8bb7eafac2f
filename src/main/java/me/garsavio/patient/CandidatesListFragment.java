/*
 * A paged, pull-to-refresh list of candidate patients of one type. The type comes from the
 * fragment arguments and picks the URL template. Each load requests the page that matches the list
 * offset, and the response list is unwrapped before it reaches the base class. Tapping a patient
 * not yet added opens the add-patient card.
 */
package me.garsavio.patient;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.Locale;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.clinic.group.CandidatePatient;
import me.garsavio.clinic.group.CandidatePatientList;
import me.garsavio.support.base.CYListFragment;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.ObjectRequest;

public class CandidatesListFragment extends CYListFragment<Object> {

    private CandidatesActivity.CandidateType mCandidateType;

    private boolean mIsFirstResume = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();

        // Requires arguments holding patient_type; an out-of-range value throws here.
        mCandidateType = CandidatesActivity.CandidateType.values()[bundle.getInt("patient_type")];
        getAdapter().addViewHolder(CandidatePatient.class, CandidateViewHolder.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the first resume, since the initial load is separate. Later resumes refresh and
        // restore the first visible position, so the list reflects patients added on the card
        // screen.
        if (mIsFirstResume) {
            mIsFirstResume = false;
        } else {
            int position = getListView().getFirstVisiblePosition();
            onRefresh();
            getListView().setSelection(position);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getListView().setLoadMoreEnabled(true);
        getListView().setRefreshEnabled(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final CandidatePatient candidate = (CandidatePatient)getListView().getItemAtPosition(position);

        if (candidate != null) {

            // Already added patients only get a toast and do not open the card.
            if (candidate.mIsMyPatient) {
                showToast("您已添加过该患者！");
            } else {
                NV.o(this, NormalPatientCardToAddActivity.class,
                        "patient_id", candidate.mPatientId);
            }
        }
    }

    @Override
    public void updateList(boolean isLoadMore, Object rawData) {
        // Each response is a CandidatePatientList; only its inner list is handed to the base
        // class.
        CandidatePatientList list = (CandidatePatientList)rawData;

        super.updateList(isLoadMore, list.mCandidateList);
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int index) {

        // Converts the item offset to a 1-based page: with 20 items per page, offset 0 asks for
        // page 1 and offset 40 for page 3.
        String url = String.format(Locale.US, getUrl(), (index / getPageCount()) + 1);
        return new ObjectRequest(url, CandidatePatientList.class);
    }

    private String getUrl() {
        String url = null;
        switch (mCandidateType) {
            case My_Fans:
                url = CandidatesActivity.mGetMyFansUrl;
                break;
            case My_Consults:
                url = CandidatesActivity.mGetMyConsultUrl;
                break;
            // Any other type falls back to the fans URL.
            default:
                url = CandidatesActivity.mGetMyFansUrl;
                break;
        }
        return url;
    }
}
