/*
 * Phone-consultation problem list. It registers PhoneProblemHolder to render PhoneProblem rows,
 * requests pages of the inquiry problem list, and hands item taps to ProblemItemClickListener.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemMain;

import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClient.Module.Problems.BaseProblemListFragment;
import me.garsavio.GarsavioDoctorClient.Module.Problems.Data.PhoneProblem;
import me.garsavio.Common.Network.ListWebOperation;
import me.garsavio.Common.Network.WebOperation;
import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;

public class PhoneProblemListFragment extends BaseProblemListFragment {

    @Override
    protected G7BaseAdapter getListAdapter() {
        G7BaseAdapter adapter = super.getListAdapter();
        adapter.setHolderForObject(PhoneProblem.class, PhoneProblemHolder.class);
        return adapter;
    }

    @Override
    protected WebOperation getLoadDataWebOperation(int offset, int size) {
        // 每页20条
        int page = offset / 20 + 1;
        // The page number comes from the offset at 20 items per page, starting at 1. Offset 0
        // gives page 1 and offset 40 gives page 3; the size argument does not affect the URL.
        String url = "/api/v5/clinic/to_doc/inquiry_problem/list?page=" + page;
        return new ListWebOperation(url, PhoneProblem.class, getWebOperationCallback(offset)
        );
    }

    @Override
    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        return new ProblemItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning to this screen fetches the list again.
        forceReload();
    }
}
