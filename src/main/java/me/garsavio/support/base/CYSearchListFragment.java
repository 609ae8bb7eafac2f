/*
 * Search list fragment built on CYListFragment. It stores the search keyword and two filter
 * keywords and reloads from offset zero whenever any of them changes. After the base view setup it
 * removes list dividers, turns pull-to-refresh off and keeps load-more on. onAttachCoutinue and
 * onViewCreatedCoutinue are hooks for subclasses.
 */
package me.garsavio.support.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import me.garsavio.support.R;
import me.garsavio.support.network.NetworkOperation;

/**
 * 搜索列表fragment
 */
public class CYSearchListFragment<T> extends CYListFragment {

    public int mFrom;

    /**
     * 搜索关键字
     */
    public String mSearchKeyWord;

    /**
     * 第一个筛选项选中的关键字
     */
    public String mSelectedKeyWord1;

    /**
     * 第二个筛选项选中的关键字
     */
    public String mSelectedKeyWord2;

    /**
     * 显示的类别数据
     */
    public ArrayList<T> mDataList;

    protected Activity mActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        onAttachCoutinue();
    }

    protected void onAttachCoutinue() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataList = new ArrayList<T>();
    }

    @Override
    public void onDestroy() {
        mActivity = null;
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base setup, so the list view already exists here and the settings below
        // override the base ones.
        onViewCreatedCoutinue();
    }

    protected void onViewCreatedCoutinue() {
        getListView().setDivider(null);
        getListView().setBackgroundResource(R.color.white_bkg);
        getListView().setRefreshEnabled(false);
        getListView().setLoadMoreEnabled(true);
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int start) {
        // Subclasses must return a real operation: loadingData adds a callback to the returned
        // value and sends it, including on the automatic first load.
        return null;
    }

    /**
     * 显示不同select的数据
     *
     * @param select1
     * @param select2
     */
    public void resetSelect(String select1, String select2) {
        // The keywords are stored before onRefresh, so the operation built for offset zero can
        // read the new values.
        mSelectedKeyWord1 = select1;
        mSelectedKeyWord2 = select2;
        onRefresh();
    }

    /**
     * 设置搜索关键字
     *
     * @param keyword
     */
    public void resetSearch(String keyword) {
        mSearchKeyWord = keyword;
        onRefresh();
    }
}
