/*
 * Paged list of add-registration applications for the signed-in doctor. It builds list requests
 * from offsets, reuses a single adapter that maps RegApplyItem rows to ListItemHolder, and reloads
 * on every resume.
 */
package me.garsavio.GarsavioDoctorClient.Module.ClinicServices.AddReg;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import java.util.Locale;

import me.garsavio.support.account.UserSession;
import me.garsavio.Common.Base.RemoteDataList2Fragment;
import me.garsavio.Common.Network.ListWebOperation;
import me.garsavio.Common.Network.WebOperation;
import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;

public class AddRegListFragment extends RemoteDataList2Fragment  {
    @Override
    protected G7BaseAdapter getListAdapter() {
        G7BaseAdapter adapter;
        // Reuses the adapter already on the list so that paging appends to one adapter. Only on
        // the first call is a new one created and its holder mapping registered.
        ListAdapter listAdapter = getListView().getAdapter();
        if (listAdapter != null && listAdapter instanceof G7BaseAdapter) {
            adapter = (G7BaseAdapter) listAdapter;
        } else {
            adapter = new G7BaseAdapter(getActivity());
            adapter.setHolderForObject(RegApplyItem.class, ListItemHolder.class);
        }

        return adapter;
    }

    @Override
    protected WebOperation getLoadDataWebOperation(int offset, int count) {
        // Converts the offset to a 1-based page, assuming 20 rows per page. For example, offset 0
        // gives page 1 and offset 40 gives page 3.
        int page = offset / 20 + 1;

        String url = String.format(Locale.US,
                "/api/v5/register_apply/list?doctor_id=%s&page=%d",
                UserSession.getDocId(), page);

        return new ListWebOperation(url, RegApplyItem.class, this.getWebOperationCallback(offset));
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        setEmptyIconRes(0);
        setErrorIconRes(0);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume so that status changes made on the detail screen appear when
        // returning to the list.
        forceReload();
    }

    @Override
    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        return new ListItemClickListener(this);
    }
}
