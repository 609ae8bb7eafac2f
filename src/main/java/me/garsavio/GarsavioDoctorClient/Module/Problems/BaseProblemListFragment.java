/*
 * Pages problem items for the session's clinic from the problem API, filtered by a one-character
 * type. getLoadDataWebOperation builds the URL with getUrl and lets a ListWebOperation parse
 * ProblemItem rows into an adapter that is reused across loads. onResume installs an empty view
 * and asks ClinicDataManager for daily data, passing this fragment as the response callback. When
 * that data arrives, and whenever the list turns empty, the empty view's two labels are filled
 * from the guide JSON.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.Locale;

import me.garsavio.support.base.BaseRequestListener;
import me.garsavio.support.template.ClinicDataManager;
import me.garsavio.GarsavioDoctorClient.Module.Problems.Model.ProblemItem;
import me.garsavio.support.account.UserSession;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.ListState;
import me.garsavio.Common.Base.RemoteDataList2Fragment;
import me.garsavio.Common.Network.ListWebOperation;
import me.garsavio.Common.Network.WebOperation;
import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseProblemListFragment extends RemoteDataList2Fragment
        implements BaseRequestListener.ResponseCallback {

    /**
     * Substituted through %c into the type query parameter; subclasses can change it before
     * loading.
     */
    protected char mType = '0';

    protected TextView mEmptyTitleView;
    protected TextView mEmptyDescView;

    @Override
    protected G7BaseAdapter getListAdapter() {
        ListAdapter adapter = getListView().getAdapter();
        G7BaseAdapter problemAdapterForList;

        // Reusing the adapter already attached to the list lets later pages append to the same
        // rows instead of replacing them.
        if (adapter != null && adapter instanceof G7BaseAdapter) {
            problemAdapterForList = (G7BaseAdapter) adapter;
        } else {
            problemAdapterForList = new G7BaseAdapter(getActivity());
            // Maps ProblemItem objects to ProblemViewHolder rows.
            problemAdapterForList.setHolderForObject(ProblemItem.class, ProblemViewHolder.class);
        }

        return problemAdapterForList;
    }

    @Override
    protected WebOperation getLoadDataWebOperation(int from, int count) {
        return new ListWebOperation(getUrl(from, count), ProblemItem.class,
                getWebOperationCallback(from));
    }

    @Override
    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        return new ProblemItemClickListener(this);
    }

    protected String getUrl(int from, int count) {
        String clinicId = UserSession.getClinicId();
        // Locale.US keeps the %d numbers in ASCII digits. For clinic "c1", type '0', from 20 and
        // count 10 this yields
        // /api/clinic/problem/?clinic_no=c1&type=0&start_num=20&count=10&sort=1.
        return String.format(Locale.US,
                "/api/clinic/problem/?clinic_no=%s&type=%c&start_num=%d&count=%d&sort=1",
                clinicId, mType, from, count);
    }

    @Override
    public void onGetRemoteDataFinish(int type, Object result, Exception error) {
        // The request type, result and error are all ignored; any finish just refreshes the hint
        // text.
        showEmptyHints();
    }

    @Override
    public void onResume() {
        super.onResume();

        View emptyView = getEmptyView();
        // The empty view is rebuilt when there is none or it is attached outside this fragment's
        // root view. Its visibility is then synced to the current list status.
        if (getEmptyView() == null || emptyView.getParent() != getView()) {
            setEmptyView(R.layout.view_empty_4_problem_list);
            emptyView = getEmptyView();
            mEmptyTitleView = (TextView) emptyView.findViewById(R.id.empty_hint_ask);
            mEmptyDescView = (TextView) emptyView.findViewById(R.id.empty_hint_answer);

            emptyView.setVisibility(getStatus() == ListState.STATE_EMPTY ? View.VISIBLE : View.GONE);
            emptyView.setOnClickListener(new EmptyViewClickListener(this));
        }

        // 0 is passed as the resource id, which Android treats as no resource.
        setEmptyIconRes(0);
        setErrorIconRes(0);

        ClinicDataManager.sharedInstance().getDailyRequest(getActivity(), this);
    }

    @Override
    public void setListStatus(ListState state, String hintString) {
        super.setListStatus(state, hintString);
        if (state == ListState.STATE_EMPTY) {
            showEmptyHints();
        }
    }

    /**
     * Relies on onResume having bound the two label views. A missing key leaves that label's text
     * as it was, and JSON errors are swallowed so the hint stays unchanged.
     */
    protected void showEmptyHints() {
        JSONObject guideJSON = null;
        try {
            guideJSON = ClinicDataManager.sharedInstance().getGuideStudy();
            if (guideJSON != null) {
                if (guideJSON.has("ask")) {
                    mEmptyTitleView.setText(guideJSON.getString("ask"));
                }
                if (guideJSON.has("answer")) {
                    mEmptyDescView.setText(guideJSON.getString("answer"));
                }
            }
        } catch (JSONException e) {
            // ignore
        }
    }
}
