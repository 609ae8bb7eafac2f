/*
 * Deprecated base activity for a paged, pull-to-refresh list backed by a LoadMoreGroupedAdapter.
 * Subclasses supply the URL, item class, cache duration, paging and refresh switches, the
 * duplicate test and the empty text. loadData sends a ListDataOperation through the scheduler; a
 * response is filtered for duplicates and added as an untitled group. The status controller shows
 * loading, empty or error states only when updateListUI allows it, and finishLoading stops both
 * list indicators. The first load happens on resume, guarded by mDataLoaded.
 */
package me.garsavio.Common.Base;

import android.os.Bundle;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.Iterator;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Adapter.LoadMoreGroupedAdapter;
import me.garsavio.Common.Network.WebOperation;
import me.garsavio.Common.Network.WebOperation.OperationResponse;
import me.garsavio.foundation.base.ListViewStatusController;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.foundation.base.XListView;

@ContentView(id = R.layout.activity_common_list)
@Deprecated
public abstract class CommonListActivity<T extends Object> extends CYDoctorNetworkActivity implements
        XListView.OnRefreshListener
{
    /**
     * Created once by getAdapter, using the params of its first call; params passed later never
     * replace it.
     */
    private LoadMoreGroupedAdapter<T> mAdapter;
    /**
     * Set in setContentView only when the layout has R.id.list_view; getAdapter, every load and
     * finishLoading all depend on it.
     */
    public ListViewStatusController mCommonListView;
    /**
     * Set before the first load, so later resumes do not load again.
     */
    protected boolean mDataLoaded;

    public CommonListActivity()
    {
        super();
        this.mDataLoaded = false;
    }

    protected boolean canAddItem2Adapter(T newItem, Object params)
    {
        boolean can = true;
        // Scans the whole adapter for each new item, so adding m items to n existing ones costs
        // about n*m isSameItem calls. Items in one batch are compared only with items already in
        // the adapter, not with each other.
        for (int i = 0; i < getAdapter(params).getItemCount(); i++)
        {
            if (isSameItem(this.getAdapter(params).getItem(i), newItem))
            {
                can = false;
                break;
            }
        }

        return can;
    }

    protected abstract boolean canLoadMore();

    protected abstract boolean canRefresh();

    protected abstract LoadMoreGroupedAdapter<T> createAdapter(Object params);

    public void finishLoading()
    {
        // Both indicators are stopped because the caller does not say whether a refresh or a
        // load-more has finished.
        this.mCommonListView.getListView().onRefreshComplete();
        this.mCommonListView.getListView().onLoadMoreComplete();
    }

    protected LoadMoreGroupedAdapter<T> getAdapter(Object params)
    {
        if (this.mAdapter == null)
        {
            this.mAdapter = createAdapter(params);
            this.mCommonListView.getListView().setAdapter(mAdapter);
        }

        return this.mAdapter;
    }

    protected abstract int getCacheDuration(Object params);

    protected abstract int getEmptyStringId(Object params);

    protected abstract AdapterView.OnItemClickListener getItemClickListener();

    /**
     * Page size used to decide whether another page may exist; with the default of 1, any
     * non-empty page keeps load-more on.
     */
    protected int getLoadPageItemNum()
    {
        return 1;
    }

    protected abstract Class<?> getObjectClazz(Object params);

    protected abstract String getURL(boolean isLoadMore, Object params);

    protected abstract boolean isSameItem(Object oldItem, T newItem);

    protected void listDataLoadFailed(boolean isReload, WebOperation op, java.lang.Exception e,
            Object params)
    {
        // When the UI may be updated and the list is empty on a first load, the error replaces the
        // list. Otherwise, or when the UI may not be updated, only a toast appears.
        if (this.updateListUI(params))
        {
            if (isReload)
            {
                this.showToast(R.string.general_load_list_failed);
            } else if (this.getAdapter(params).getItemCount() == 0)
            {
                this.mCommonListView.setStatus(ListViewStatusController.ListStatus.ERROR,
                        R.string.general_load_list_failed);
            } else
            {
                this.showToast(R.string.general_load_list_failed);
            }

            this.finishLoading();
        } else
        {
            this.showToast(R.string.general_load_list_failed);
        }

        // Cleared on every failure path, so the adapter is not left marked as loading.
        this.getAdapter(params).setLoadingMore(false);
    }

    protected void listDataLoaded(ArrayList<T> datas, Object params)
    {
        // The empty title makes getTitleView return null, so the batch shows no header.
        this.getAdapter(params).addGroup("", datas);
        this.getAdapter(params).notifyDataSetChanged();
        this.getAdapter(params).setLoadingMore(false);
        if (this.updateListUI(params))
        {
            if (this.getAdapter(params).getItemCount() > 0)
            {
                this.mCommonListView.setStatus(ListViewStatusController.ListStatus.IDLE);
            } else
            {
                this.mCommonListView.setStatus(ListViewStatusController.ListStatus.EMPTY, getEmptyStringId(params));
            }

            this.finishLoading();
        }
    }

    protected void listDataLoaded(boolean isReload, WebOperation op,
            OperationResponse response, Object params)
    {
        if (response != null && response.getResponseContent() != null)
        {
            // isReload is true only from onLoadMore, which appends. Refresh, resume and retry pass
            // false, so the adapter is cleared before the new page is added.
            if (!isReload)
            {
                this.getAdapter(params).clear();
            }

            ArrayList<T> newList = (ArrayList<T>) response.getResponseContent();
            // Example: with getLoadPageItemNum returning 20, a page of 15 items turns load-more
            // off, while a page of 20 keeps it on as long as canLoadMore is true.
            this.mCommonListView.getListView().setLoadMoreEnabled(canLoadMore() && newList.size() >= getLoadPageItemNum());

            ArrayList<T> newItems = new ArrayList<T>();
            Iterator<T> iterator = newList.iterator();
            while (iterator.hasNext())
            {
                T item = iterator.next();
                if (this.canAddItem2Adapter(item, params))
                {
                    newItems.add(item);
                }
            }
            this.listDataLoaded(newItems, params);
        } else
        {
            // A null response or null content is handled as a failure with no exception.
            this.listDataLoadFailed(isReload, op, null, params);
        }
    }

    protected void loadData(boolean isReload, boolean createConnection)
    {
        loadData(isReload, createConnection, null);
    }

    public void loadData(boolean isReload, boolean createConnection, Object params)
    {
        boolean cacheOutput = true;
        // cacheOutput stays true only when no connection is forced and the adapter already has
        // items, which is the case for retryLoadingList on a non-empty list.
        if (createConnection || this.getAdapter(params).getItemCount() == 0)
            cacheOutput = false;
        if (this.updateListUI(params))
        {
            if (this.getAdapter(params).getItemCount() == 0)
            {
                this.mCommonListView.setStatus(ListViewStatusController.ListStatus.LOADING,
                        R.string.pull_to_refresh_refreshing_label);
            }
        }

        this.getAdapter(params).setLoadingMore(true);

        // Any non-zero duration sets the second flag, and the duration itself is passed as well.
        int cacheDuraction = this.getCacheDuration(params);
        ListDataOperation op = new ListDataOperation(this,
                cacheOutput,
                cacheDuraction != 0,
                cacheDuraction, this.getURL(isReload, params),
                this.getObjectClazz(params),
                new ListResponseListener(this, isReload, params),
                params);

        op.sendOperation(this.getScheduler());
    }

    protected boolean needRefreshWhenOnResume()
    {
        return !this.mDataLoaded;
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState)
    {
        super.onContinueCreate(savedInstanceState);
        this.mCommonListView.getListView().setOnItemClickListener(getItemClickListener());
        this.mCommonListView.getListView().setRefreshEnabled(canRefresh());
        this.mCommonListView.getListView().setLoadMoreEnabled(canLoadMore());
        this.mCommonListView.getListView().setOnRefreshListener(this);
    }

    @Override
    protected void onContinueResume()
    {
        super.onContinueResume();
        if (this.needRefreshWhenOnResume())
        {
            // Set before loadData, so a failed first load is not repeated on the next resume.
            this.mDataLoaded = true;
            this.loadData(false, true);
        }
    }

    @Override
    public void onLoadMore()
    {
        // Passes true as isReload, so the next page is appended rather than replacing the list.
        this.loadData(true, true);
    }

    @Override
    public void onRefresh()
    {
        this.loadData(false, true);
    }

    protected abstract OperationResponse parseResponseString(String response,
            Object params);

    @Override
    public void retryLoadingList()
    {
        // Retry does not force a connection, so when items are shown cacheOutput stays true.
        this.loadData(false, false);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // The controller is created only when the layout has list_view, and it gets this activity
        // as its retry listener.
        if (this.findViewById(R.id.list_view) != null)
        {
            this.mCommonListView = new ListViewStatusController(this, this);
        }
    }

    protected abstract boolean updateListUI(Object params);
}
