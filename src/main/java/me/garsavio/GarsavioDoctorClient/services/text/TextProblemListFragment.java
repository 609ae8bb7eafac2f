/*
 * Paged, pull-to-refresh list of text consultation problems: each page comes back as a JSON array
 * of TextProblem and is drawn by TextProblemItemHolder, and a tapped row passes its problem id to
 * NV.o along with MyProblemChatActivity.
 */
package me.garsavio.GarsavioDoctorClient.services.text;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.qa.activity.MyProblemChatActivity;
import me.garsavio.support.base.CYListFragment;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.JsonArrayRequest;

/**
 * 图文问诊列表.
 */
public class TextProblemListFragment extends CYListFragment<TextProblem> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers TextProblemItemHolder for TextProblem items, so rows can be drawn once data
        // arrives.
        getAdapter().addViewHolder(TextProblem.class, TextProblemItemHolder.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading is started on every resume, including the first one after onCreate.
        loadingData(true);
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
    protected NetworkOperation getLoadDataWebOperation(int start) {
        // The item offset becomes a one-based page number: with a page count of 20, start 0 gives
        // page=1 and start 40 gives page=3.
        String url = "/api/v5/clinic/to_doc/graph_problem/list?page=" + (start / getPageCount() + 1);
        return new JsonArrayRequest(url, TextProblem.class,
                getWebOperationCallback(start));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TextProblem item = (TextProblem) parent.getItemAtPosition(position);
        NV.o(this, MyProblemChatActivity.class, "b2", item.mProblemId);
    }
}
