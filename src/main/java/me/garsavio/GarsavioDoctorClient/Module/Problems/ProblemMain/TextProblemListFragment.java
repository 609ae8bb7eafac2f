/*
 * Text-consultation problem list. It registers TextProblemHolder to render TextProblem rows,
 * requests pages of the graph problem list and reloads on each resume.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemMain;

import me.garsavio.GarsavioDoctorClient.Module.Problems.BaseProblemListFragment;
import me.garsavio.GarsavioDoctorClient.Module.Problems.Data.TextProblem;
import me.garsavio.Common.Network.ListWebOperation;
import me.garsavio.Common.Network.WebOperation;
import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;

public class TextProblemListFragment extends BaseProblemListFragment {

    @Override
    protected G7BaseAdapter getListAdapter() {
        G7BaseAdapter adapter = super.getListAdapter();
        adapter.setHolderForObject(TextProblem.class, TextProblemHolder.class);
        return adapter;
    }

    @Override
    protected WebOperation getLoadDataWebOperation(int offset, int size) {
        // 每页20条
        int page = offset / 20 + 1;
        // Pages hold 20 items and start at 1, so offset 19 gives page 1 and offset 20 gives page
        // 2. The size argument is ignored.
        String url = "/api/v5/clinic/to_doc/graph_problem/list?page=" + page;
        return new ListWebOperation(url, TextProblem.class, getWebOperationCallback(offset)
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forcing a reload here refetches the list whenever this screen becomes visible again.
        forceReload();
    }
}
