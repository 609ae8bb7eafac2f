/*
 * Lists the current doctor's topics page by page. The adapter renders ProblemArticle rows, and
 * each page is a ListWebOperation parsing ProblemArticle items from the doctor_topic list
 * endpoint. Taps go to TopicListItemClickListener. On every resume the empty view is rebuilt and
 * hidden and a reload is forced, so the list refreshes each time the screen comes back.
 */
package me.garsavio.GarsavioDoctorClient.Module.Topic;

import android.view.View;
import android.widget.AdapterView;

import java.util.Locale;

import me.garsavio.GarsavioDoctorClient.my.services.IssueTopicListCellHolder;
import me.garsavio.problem.ProblemArticle;
import me.garsavio.support.account.UserSession;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.RemoteDataList2Fragment;
import me.garsavio.Common.Network.ListWebOperation;
import me.garsavio.Common.Network.WebOperation;
import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.g7anno.annotation.ContentView;

/**
 * [话题列表 fragment]
 */
@ContentView(id = R.layout.fragment_topic_list)
public class TopicListFragment extends RemoteDataList2Fragment {

    @Override
    protected G7BaseAdapter getListAdapter() {
        G7BaseAdapter topicAdapter = new G7BaseAdapter(this.getActivity());
        // Only ProblemArticle rows have a holder.
        topicAdapter.setHolderForObject(ProblemArticle.class, IssueTopicListCellHolder.class);
        return topicAdapter;
    }

    @Override
    protected WebOperation getLoadDataWebOperation(int start, int all) {
        ListWebOperation op = new ListWebOperation(
                String.format(Locale.US, "/api/v5/doctor_topic/list?doctor_id=%s&page=%d", UserSession.getDocId(), (start / all + 1)),
                ProblemArticle.class, this.getWebOperationCallback(start));
        return op;
    }

    @Override
    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        return new TopicListItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The empty view is replaced and hidden on every resume, before the reload runs; taps on
        // it go to EmptyViewClickListener.
        this.setEmptyView(R.layout.view_empty_4_topic_list);
        this.getEmptyView().setVisibility(View.GONE);
        this.getEmptyView().setOnClickListener(new EmptyViewClickListener(this));

        this.setEmptyIconRes(0);
        this.setErrorIconRes(0);

        // Reloads on every resume, not only the first time, so changes made on other screens show
        // up here.
        this.forceReload();
    };

}
