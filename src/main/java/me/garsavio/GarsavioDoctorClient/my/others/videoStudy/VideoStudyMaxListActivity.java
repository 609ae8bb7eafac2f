/*
 * Screen that shows the video list held by VideoStudyListFragment, which is declared in the
 * activity layout. onCreate sets the title and finds the fragment, then takes the fragment's list
 * view to attach a footer. It then underlines the footer's know-more link and gives it
 * VideoStudyKnowMoreListener, which reads mKnowMoreUrl. The fragment learns which screen hosts it
 * through getFrom.
 */
package me.garsavio.GarsavioDoctorClient.my.others.videoStudy;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.foundation.base.RefreshableListView;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.support.base.CYBaseCompatActivity;

/**
 * 视频-首页选项卡列表
 *
 */
@ContentView(id = R.layout.activity_video_study_max_list)
public class VideoStudyMaxListActivity extends CYBaseCompatActivity implements VideoStudyListFragment.FromProvider, AbsListView.OnScrollListener {

    protected RefreshableListView mListView;
    private LinearLayout mFootView;
    private FragmentManager mFragmentManager;
    public VideoStudyListFragment mContentFragment;
    private int mContainerId = R.id.video_study_max_content_layout;
    /**
     * Starts empty, so the know-more link shows an error toast until VideoStudyListRequest copies
     * in a non-empty about_url.
     */
    public String mKnowMoreUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化ui
        initView();
    }

    private void initView() {
        setTitle(R.string.video_study_title);
        // 初始化FragmentManager
        initContentFragment();
        initListView();
        initFootView();
    }

    private void initContentFragment() {
        mFragmentManager = getSupportFragmentManager();
        // Looked up by container id, so the fragment must already be in place from the inflated
        // layout, because initListView calls into it right away.
        mContentFragment = (VideoStudyListFragment) mFragmentManager.findFragmentById(mContainerId);
    }

    private void initListView() {
        mListView = mContentFragment.getListView();
        mListView.setOnScrollListener(this);
        // Inflated without a parent, so the list view supplies the layout params when the footer
        // is added.
        mFootView = (LinearLayout) getLayoutInflater().inflate(R.layout.view_video_study_max_list_foot, null);
        mListView.addFooterView(mFootView);
    }

    private void initFootView() {
        TextView videoKnowMore = (TextView) mFootView.findViewById(R.id.video_study_know_more);
        // Sets the paint flags to underline so the footer text reads as a link.
        videoKnowMore.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        videoKnowMore.setOnClickListener(new VideoStudyKnowMoreListener(this));
    }

    @ClickResponder(id = R.id.video_study_list_more)
    protected void onListMoreClick(View view) {
        NV.o(VideoStudyMaxListActivity.this, VideoStudyListActivity.class);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public int getFrom() {
        // Identifies this host to VideoStudyListFragment through FromProvider.
        return VideoStudyListFragment.FROM_LIST_MAX;
    }
}
