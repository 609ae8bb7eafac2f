/*
 * List screen for video-study entries. It takes the list fragment already placed in its layout
 * container, registers itself as that list's scroll listener, and forwards search resets to the
 * fragment.
 */
package me.garsavio.GarsavioDoctorClient.my.others.videoStudy;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.widget.AbsListView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.foundation.base.RefreshableListView;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.support.base.CYBaseCompatActivity;

@ContentView(
        id = R.layout.activity_video_study_list
)
public class VideoStudyListActivity extends CYBaseCompatActivity implements AbsListView.OnScrollListener {
    public VideoStudyListFragment mContentFragment;
    private int mContainerId;
    private FragmentManager mFragmentManager;
    protected RefreshableListView mListView;

    public VideoStudyListActivity() {
        // The container id must match the fragment's id in the layout, because initContentFragment
        // looks the fragment up by this id.
        this.mContainerId = R.id.video_study_content_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initView();
    }

    private void initView() {
        this.setTitle(R.string.video_study_max_title);
        this.initContentFragment();
        this.initListView();
    }

    private void initContentFragment() {
        this.mFragmentManager = this.getSupportFragmentManager();
        this.mContentFragment = (VideoStudyListFragment)this.mFragmentManager.findFragmentById(this.mContainerId);
    }

    private void initListView() {
        // Unlike resetSearch, this code assumes the fragment was found; if it is null, onCreate
        // throws a NullPointerException here.
        this.mListView = this.mContentFragment.getListView();
        this.mListView.setOnScrollListener(this);
    }

    public void resetSearch(String clinicNo, String tag) {
        // A missing fragment makes the reset do nothing.
        if(this.mContentFragment != null) {
            this.mContentFragment.resetSearch(clinicNo, tag);
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
