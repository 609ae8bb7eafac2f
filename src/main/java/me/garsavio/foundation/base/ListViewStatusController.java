/*
 * Switches an activity's list between the list itself and an empty view that holds a progress bar
 * and a tip, according to a ListStatus. The constructor looks up the views by fixed ids, turns off
 * the list's load-more and refresh, and hands the empty view's clicks to EmptyViewClickListener.
 * That listener reads the status and listener fields to decide whether to retry.
 */
package me.garsavio.foundation.base;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import me.garsavio.foundation.R;

@Deprecated
public class ListViewStatusController {
    private XListView listView;
    private View emptyView;
    private ProgressBar progressBar;
    private TextView tipView;
    /**
     * Package-private so EmptyViewClickListener can read it; it stays IDLE until setStatus is
     * first called.
     */
    ListStatus status = ListStatus.IDLE;
    RetryListener listener;

    /**
     * The activity's content must already be set and must contain list_view, empty_view,
     * loading_progress and loading_tip; a missing list view fails at the first call on it. The
     * listener may be null, in which case clicks never retry.
     */
    public ListViewStatusController(final Activity activity, final RetryListener listener) {
        this.listView = (XListView) activity.findViewById(R.id.list_view);
        listView.setLoadMoreEnabled(false);
        listView.setRefreshEnabled(false);
        this.emptyView = activity.findViewById(R.id.empty_view);
        this.progressBar = (ProgressBar) activity.findViewById(R.id.loading_progress);
        this.tipView = (TextView) activity.findViewById(R.id.loading_tip);
        this.listener = listener;
        emptyView.setOnClickListener(new EmptyViewClickListener(this));
    }

    public void setStatus(ListStatus status, int resId) {
        setStatus(status, listView.getContext().getString(resId));
    }

    public void setStatus(ListStatus status) {
        setStatus(status, null);
    }

    /**
     * Show/hide empty view, progress bar and tip view.
     */
    public void setStatus(ListStatus status, String tip) {
        this.status = status;
        // IDLE leaves the progress bar and tip text as they were, while every other status sets
        // the tip, so the one-argument overload passes null for it.
        if (status == ListStatus.IDLE) {
            this.listView.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
        } else if (status == ListStatus.EMPTY) {
            this.listView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
            this.progressBar.setVisibility(View.GONE);
            this.tipView.setText(tip);
        } else if (status == ListStatus.LOADING) {
            this.listView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
            this.progressBar.setVisibility(View.VISIBLE);
            this.tipView.setText(tip);
        } else if (status == ListStatus.ERROR) {
            this.listView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
            this.progressBar.setVisibility(View.GONE);
            this.tipView.setText(tip);
        } else if (status == ListStatus.REFRESH) {
            this.listView.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
            this.progressBar.setVisibility(View.VISIBLE);
            this.tipView.setText(tip);
        }
    }

    public XListView getListView() {
        return this.listView;
    }

    public enum ListStatus {
        IDLE, LOADING, ERROR, EMPTY, REFRESH
    }

    public interface RetryListener {
        void retryLoadingList();
    }
}
