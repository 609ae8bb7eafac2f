/*
 * Manages a refreshable list and one panel beside it that shows a loading, error or empty state.
 * Callers can pass in their own view for each state, or let the layout's built-in panel show a
 * progress bar, an icon and a tip. setListStatus is the single switch point: it shows or hides the
 * list and each panel, ends pending refresh or load-more animations, and notifies the status
 * listener. Refresh and load-more gestures from the list are forwarded to the registered
 * RequestDataListener, so one must be set before the user can trigger them.
 */
package me.garsavio.Common.Base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.Base.CYDoctorNetworkFragment;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Widget.RefreshableListView;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;

/**
 * UI机制：此控件是可刷新列表，列表以外的其余部分，可用四种形式表示：“空视图”，“错误视图”，“加载和提示视图”，和“默认视图”。
 * 一旦通过setXXXView方法设置了空视图、错误视图和加载视图三者，则无法再恢复成默认布局（默认布局会被移除）。
 */
@ContentView(id = R.layout.fragment_refreshable_listview_demo)
public class RefreshableListFragment extends CYDoctorNetworkFragment implements RefreshableListView.OnRefreshListener {
    // 布局文件中默认的列表视图
    @ViewBinding(idStr = "refreshable_listview_listview")
    private RefreshableListView mListView;

    /**
     * One icon view serves both the error and the empty state, so each state sets its own drawable
     * every time it is shown.
     */
    @ViewBinding(idStr = "refreshable_listview_imageview_error")
    protected ImageView mErrorIcon;

    // 布局文件中默认的，加载和提示信息的全景视图
    @ViewBinding(idStr = "refreshable_listview_layout_loading")
    private View mDefaultLoadingView;

    // 布局文件中默认的，加载进度视图
    @ViewBinding(idStr = "refreshable_listview_progressbar_loading")
    private ProgressBar mProgressBar;

    // 布局文件中默认的，加载提示信息TextView
    @ViewBinding(idStr = "refreshable_listview_textview_tip")
    private TextView mTipView;

    /**
     * A value of 0 means the default panel shows no icon for that state; setErrorIconRes and
     * setEmptyIconRes change these.
     */
    private int mErrorIconRes = R.drawable.fail_icon;
    private int mEmptyIconRes = R.drawable.empty_icon;

    /**
     * Starts as null, so the first setListStatus call always takes the switch branch.
     */
    private ListState mStatus;
    private ListStatusChangeListener mOnStatusChangeListener;
    RequestDataListener mOnRequestDataListener;

    /**
     * Custom state views; while one is null, the default panel stands in for that state.
     */
    private View mEmptyView, mLoadingView, mErrorView;

    private View.OnClickListener mOnErrorViewClickListener = new ErrorRetryClickListener(this);

    private void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * The default panel is detached only once all three custom views exist, because until then at
     * least one state still needs it.
     */
    private void removeDefaultView() {
        // 如果空视图、错误视图和加载视图都已经有了替代者，则移除默认布局
        if (mLoadingView!=null && mErrorView!=null && mEmptyView!=null && mDefaultLoadingView!=null) {
            ((ViewGroup) mDefaultLoadingView.getParent()).removeView(mDefaultLoadingView);

            // These fields are cleared after removal, and the null-tolerant showView, hideView and
            // setTip then turn later calls on them into no-ops.
            mDefaultLoadingView = null;
            mProgressBar = null;
            mTipView = null;
        }
    }

    /**
     * Passing the same view again changes nothing. Otherwise the old view leaves its parent, and
     * the new one joins the fragment's root only if the fragment view already exists; views set
     * earlier are attached later by initView.
     */
    private View replaceView(View oldView, View newView) {
        if (oldView != newView) {
            if (oldView != null) {
                // 移除旧视图
                ((ViewGroup) oldView.getParent()).removeView(oldView);
            }

            // 添加新视图
            if (getView() != null) {
                ((ViewGroup) getView()).addView(newView);
            }

        }

        return newView;
    }

    private void setTip(String tip) {
        if (mTipView != null) {
            mTipView.setText(tip);
        }
    }

    private void showView(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    // 启用或关闭加载更多
    public void enableLoadMore(boolean enabled) {
        getListView().setLoadMoreEnabled(enabled);
    }

    public void enablePullRefresh(boolean enabled) {
        getListView().setRefreshEnabled(enabled);
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    public RefreshableListView getListView() {
        return mListView;
    }

    public ListState getStatus() {
        return mStatus;
    }

    /**
     * Attaches custom state views that were set before the fragment's view existed, so their
     * setters could not add them yet.
     */
    @Override
    protected void initView(View root) {
        super.initView(root);

        mListView.setOnRefreshListener(this);
        if (mEmptyView != null) {
            ((ViewGroup) root).addView(mEmptyView);
        }

        if (mErrorView != null) {
            ((ViewGroup) root).addView(mErrorView);
        }

        if (mLoadingView != null) {
            ((ViewGroup) root).addView(mLoadingView);
        }
    }

    @Override
    public void onLoadMore() {
        mOnRequestDataListener.onRequestLoadMore();
    }

    @Override
    public void onRefresh() {
        mOnRequestDataListener.onRequestRefresh();
    }

    @Override
    public void retryLoadingList() {

    }

    // 设置空页面 级别低于 setEmptyView
    public void setEmptyIconRes(int mEmptyIconRes) {
        this.mEmptyIconRes = mEmptyIconRes;
    }

    public void setEmptyView(int layoutId) {
        setEmptyView(this.getActivity().getLayoutInflater().inflate(layoutId, null));
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = replaceView(mEmptyView, emptyView);

        removeDefaultView();
    }

    // 设置错误图标 级别低于 setErrorView
    public void setErrorIconRes(int mErrorIconRes) {
        this.mErrorIconRes = mErrorIconRes;
    }

    public void setErrorView(int layoutId) {
        setErrorView(this.getActivity().getLayoutInflater().inflate(layoutId, null));
    }

    public void setErrorView(View errorView) {
        mErrorView = replaceView(mErrorView, errorView);
        removeDefaultView();
    }

    // 设置列表的状态，不设置文字提示
    public void setListStatus(ListState state) {
        setListStatus(state, null);
    }

    // 设置列表的状态，同时从资源设置文字提示
    public void setListStatus(ListState state, int tipStringId) {
        setListStatus(state, getAppContext().getString(tipStringId));
    }

    // 设置列表的状态，同时设置文字提示
    // 此处会改变默认提示图标和错误图标
    public void setListStatus(ListState state, String tip) {
        // Repeating the current state only ends a pending load-more; visibility is left alone and
        // the status listener is not called again.
        if (mStatus == state) {
            getListView().onLoadMoreComplete();
        } else {
            mStatus = state;
            // Any state without a case here, such as STATE_REFRESH, leaves every view as it is,
            // but it is still recorded and reported to the listener below.
            switch (mStatus) {
            case STATE_IDLE:
                showView(mListView);
                hideView(mErrorView);
                hideView(mEmptyView);
                hideView(mLoadingView);
                hideView(mDefaultLoadingView);
                getListView().onRefreshComplete();
                getListView().onLoadMoreComplete();
                break;

            case STATE_LOADING:
                hideView(mListView);
                hideView(mErrorView);
                hideView(mEmptyView);
                showView(mLoadingView);

                // With no custom loading view, the default panel shows the spinner and tip, hides
                // the shared icon, and clears any retry click left over from the error state.
                if (mLoadingView == null) {
                    showView(mDefaultLoadingView);
                    showView(mProgressBar);
                    this.hideView(mErrorIcon);
                    this.showView(mTipView);
                    setTip(tip);
                    mDefaultLoadingView.setOnClickListener(null);

                } else  {
                    hideView(mDefaultLoadingView);
                }

                getListView().onRefreshComplete();
                getListView().onLoadMoreComplete();
                break;

            case STATE_ERROR:
                hideView(mListView);
                showView(mErrorView);
                hideView(mEmptyView);
                hideView(mLoadingView);

                if (mErrorView == null) {
                    showView(mDefaultLoadingView);
                    hideView(mProgressBar);

                    // Example: with the error view unset and mErrorIconRes left at fail_icon, the
                    // panel shows that icon with the progress bar hidden; after setErrorIconRes(0)
                    // only the tip is shown.
                    if (mErrorIconRes!=0) {
                        showView(mErrorIcon);
                        mErrorIcon.setImageResource(mErrorIconRes);
                    }
                    showView(mTipView);
                    setTip(tip);
                    // Only the error state makes the default panel clickable, using the listener
                    // built in the field initializer.
                    mDefaultLoadingView.setOnClickListener(mOnErrorViewClickListener);

                } else  {
                    hideView(mDefaultLoadingView);
                }

                getListView().onRefreshComplete();
                getListView().onLoadMoreComplete();
                break;

            case STATE_EMPTY:
                hideView(mListView);
                hideView(mErrorView);
                showView(mEmptyView);
                hideView(mLoadingView);

                // The empty state reuses the error icon view but gives it mEmptyIconRes, and it
                // clears the click listener so tapping does nothing.
                if (mEmptyView == null) {
                    showView(mDefaultLoadingView);
                    if (mEmptyIconRes != 0) {
                        showView(mErrorIcon);
                        mErrorIcon.setImageResource(mEmptyIconRes);
                    }
                    hideView(mProgressBar);
                    showView(mTipView);
                    setTip(tip);
                    mDefaultLoadingView.setOnClickListener(null);

                    getListView().onRefreshComplete();
                    getListView().onLoadMoreComplete();

                } else  {
                    hideView(mDefaultLoadingView);
                    getListView().onRefreshComplete();
                    getListView().onLoadMoreComplete();
                }
                break;

            default:
            break;

            }

            // The tip passed on here may be null when the one-argument overload was used.
            if (mOnStatusChangeListener != null) {
                mOnStatusChangeListener.onListStatusChange(mStatus, tip);
            }
        }
    }

    public void setLoadingView(int layoutId) {
        setLoadingView(this.getActivity().getLayoutInflater().inflate(layoutId, null));
    }

    public void setLoadingView(View loadingView) {
        mLoadingView = replaceView(mLoadingView, loadingView);
        removeDefaultView();
    }

    public void setOnRequestDataListener(RequestDataListener l) {
        mOnRequestDataListener = l;
    }

    public void setOnStatusChangeListener(ListStatusChangeListener listener) {
        mOnStatusChangeListener = listener;
    }

}
