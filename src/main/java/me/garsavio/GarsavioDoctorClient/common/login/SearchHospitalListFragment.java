/*
 * Shows a searchable list of hospitals fetched page by page from the server and returns the one
 * picked to the hosting activity. search() stores the query and city and calls loadingData. The
 * request is built by getLoadDataWebOperation, and its reply goes to the HospitalListCallback made
 * by getWebOperationCallback. That callback feeds updateList and updateListStatus. Every list
 * update adds or removes a footer row for entering a hospital by hand, depending on whether
 * load-more is on.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.Locale;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.base.CYListFragment;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.listener.ErrorToastListener;
import me.garsavio.support.network.request.ObjectRequest;

public class SearchHospitalListFragment extends CYListFragment {

    /**
     * Intent extra keys under which the picked hospital's id and name are returned to the hosting
     * activity.
     */
    public static final String KEY_HOSPITAL_ID = "hospital_id";
    public static final String KEY_HOSPITAL_NAME = "hospital_name";
    private String mQuery;
    private String mCity;
    private View mInputHospitalFooter;
    /**
     * Holds only the most recently received page, replaced on each successful load.
     */
    protected HospitalListResponse mHospitals;

    public SearchHospitalListFragment() {
        super();
        mQuery = "";
        mCity = null;
        mHospitals = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hospital items in the adapter are drawn with SearchHospitalCellHolder. Auto-loading is
        // switched off here, and search() starts its loads itself with loadingData(true).
        getAdapter().addViewHolder(HospitalListResponse.Hospital.class, SearchHospitalCellHolder.class);
        setAutoLoadingFlag(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundColor(getResources().getColor(R.color.defalut_light_gray_bkg));
        getListView().setRefreshEnabled(true);
        getListView().setOnItemClickListener(new HospitalItemClickListener());
        // Load-more starts off and is only turned on after a page arrives. While it is off,
        // updateInputHospitalFooter shows the manual-entry footer.
        getListView().setLoadMoreEnabled(false);
    }

    private class HospitalItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapter, View view, int pos, long id) {
            // A null adapter or a null item at the position is ignored. Any other item is cast to
            // Hospital without a type check.
            if (adapter == null) {
                return;
            }
            Object item = adapter.getItemAtPosition(pos);
            HospitalListResponse.Hospital data;
            if (item == null) {
                return;
            } else {
                data = (HospitalListResponse.Hospital) item;
            }
            Intent intent = new Intent();
            intent.putExtra(KEY_HOSPITAL_ID, data.id);
            intent.putExtra(KEY_HOSPITAL_NAME, data.name);
            // The caller reads the id and name from the KEY_HOSPITAL_ID
            // and KEY_HOSPITAL_NAME extras.
            getActivity().setResult(Activity.RESULT_OK, intent);
            // setResult must come before finish so the result travels back to the activity that
            // started this one for a result.
            getActivity().finish();
        }
    }

    /**
     * Handles the reply for one page load. start is the item offset that page began at, and start
     * == 0 is passed to updateList as the first-page flag.
     */
    public class HospitalListCallback extends ErrorToastListener {
        private int start;

        public HospitalListCallback(int start) {
            super(SearchHospitalListFragment.this.getAppContext());
            this.start = start;
        }

        @Override
        public void operationExecutedSuccess(NetworkOperation operation,
                                             NetworkOperation.OperationResult result) {
            // A missing result, missing content, or content of any type other than
            // HospitalListResponse is handled as a failure.
            if (result == null
                    || result.getResponseContent() == null
                    || !(result.getResponseContent() instanceof HospitalListResponse)) {
                operationExecutedFailed(operation, null);
                return;
            }
            mHospitals = (HospitalListResponse) result.getResponseContent();
            boolean isFirst = (start == 0);
            // Load-more is enabled before updateList so that updateInputHospitalFooter, which runs
            // inside it, removes the manual-entry footer once results exist.
            getListView().setLoadMoreEnabled(true);
            updateList(isFirst, mHospitals.hospitals);
            updateListStatus(true);
        }

        @Override
        public void operationExecutedFailed(NetworkOperation operation, Exception e) {
            // Failures leave load-more as it was and pass null items to updateList, so the footer
            // logic still runs.
            super.operationExecutedFailed(operation, e);
            boolean isFirst = (start == 0);
            updateList(isFirst, null);
            updateListStatus(false);
        }
    }

    @Override
    protected NetworkOperation.OperationCallback getWebOperationCallback(int start) {
        return new HospitalListCallback(start);
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int start) {
        // Page numbers start at 1 and come from start / getPageCount() + 1; if getPageCount()
        // returns 20, offset 0 gives page=1 and offset 40 gives page=3. Query and city are
        // URL-encoded with Uri.encode.
        String url = String.format(Locale.US,
                "/doctormgr/get_offline_hospital_info/?page=%d&query=%s&city=%s",
                start / getPageCount() + 1, Uri.encode(mQuery), Uri.encode(mCity));

        return new ObjectRequest(url, HospitalListResponse.class);
    }

    @Override
    public void updateList(boolean first, Object items) {
        super.updateList(first, items);
        updateInputHospitalFooter();
    }

    /**
     * With load-more on, the footer is removed and the reference cleared. With it off, a single
     * footer is inflated and added once and then reused, so repeated updates never add it twice.
     */
    private void updateInputHospitalFooter() {
        if (getListView().isLoadMoreEnabled()) {
            getListView().removeFooterView(mInputHospitalFooter);
            mInputHospitalFooter = null;
        } else {
            if (mInputHospitalFooter == null) {
                mInputHospitalFooter = View.inflate(getContext(),
                        R.layout.search_hospital_input_entry, null);
                mInputHospitalFooter.setOnClickListener(new FragmentAddHospitalClickListener(this));
                getListView().addFooterView(mInputHospitalFooter);
            }
        }
    }

    @Override
    protected void updateListStatus(boolean success) {
        super.updateListStatus(success);
        // Calls hide() when the status manager reports STATE_EMPTY after the base status update,
        // and show() otherwise.
        if (getStatusManager().getStatus() == LoadState.STATE_EMPTY) {
            hide();
        } else {
            show();
        }
    }

    /**
     * Replaces the stored query and city, then starts a load with loadingData(true); the next
     * request URL uses these values.
     */
    public void search(String query, String city) {
        mQuery = query;
        mCity = city;
        loadingData(true);
    }
}
