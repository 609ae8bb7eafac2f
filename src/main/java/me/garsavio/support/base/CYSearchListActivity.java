/*
 * Abstract host activity for a search list. In onCreate it sets the title from the subclass, finds
 * the CYSearchListFragment placed in the subclass's container id, and listens to that fragment's
 * list view for scrolling. Search and filter changes arrive through resetSearch and resetSelect
 * and are passed on to the fragment when one was found. Any change of scroll state hides the soft
 * keyboard.
 */
package me.garsavio.support.base;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.widget.AbsListView;

import me.garsavio.foundation.base.RefreshableListView;
import me.garsavio.support.utils.KeyboardUtils;

/**
 * 搜索列表界面
 */
public abstract class CYSearchListActivity extends CYBaseCompatActivity implements AbsListView.OnScrollListener {

    /**
     * activity中包含的fragment管理器
     */
    protected FragmentManager mFragmentManager;

    /**
     * 搜索fragment
     */
    public CYSearchListFragment mContentFragment;

    /**
     * 显示搜索列表的ListView
     */
    protected RefreshableListView mListView;

    /**
     * 显示列表的容器id
     */
    protected int mContainerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getActivityTitle());
        initContentFragment();
        // initListView runs after the fragment lookup and needs the fragment's view to exist
        // already, because the fragment assigns its list view only in onViewCreated.
        initListView();
    }

    private void initContentFragment() {
        mContainerId = getContainerId();
        mFragmentManager = getSupportFragmentManager();
        mContentFragment = (CYSearchListFragment) mFragmentManager.findFragmentById(mContainerId);
    }

    /**
     * 初始化ListView
     */
    private void initListView() {
        mListView = mContentFragment.getListView();
        mListView.setOnScrollListener(this);
        // Subclass hook that runs after the scroll listener is set, for further list setup.
        initListViewContinue();
    }

    protected void initListViewContinue() {
    }

    /**
     * 获取container的id
     */
    protected abstract int getContainerId();

    /**
     * 返回界面的title
     */
    protected abstract String getActivityTitle();

    /**
     * 更新搜索结果
     *
     * @param key 搜索关键字
     */
    public void resetSearch(String key) {
        if (mContentFragment != null) {
            mContentFragment.resetSearch(key);
        }
    }

    /**
     * 更新两个选择项的结果
     *
     * @param select1
     * @param select2
     */
    public void resetSelect(String select1, String select2) {
        if (mContentFragment != null) {
            mContentFragment.resetSelect(select1, select2);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 滑动列表时收起软键盘
        KeyboardUtils.hideSoftInput(this);
    }
}
