/*
 * Hosts three tabs in a ViewPager with a ViewPagerIndicator above it. initData builds the title
 * list and the fragment list in matching order, then creates the pager adapter. initView then
 * wires them to the pager and indicator, so initData must run first. Page selections are reported
 * back through onPageSelected, which records one tracking event per tab.
 */
package me.garsavio.doctorgroup.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.G7Annotation.Fragment.G7Fragment;
import me.garsavio.doctorgroup.R;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.EventTracker;
import me.garsavio.support.widget.ViewPagerIndicator;

@ContentView(idStr = "activity_group_main")
public class GroupMainFragment extends G7Fragment implements ViewPagerIndicator.OnPageChangeListener {
    /**
     * Index i here labels fragment i in mTabFragmentList, so both lists must keep the same order.
     */
    private static final int[] TITLE_RESOURCE = {
        R.string.group_academic_forum,
        R.string.group_ranking_list,
        R.string.group_doctor_list
    };

    @ViewBinding(idStr = "group_main_indicator")
    ViewPagerIndicator mViewPagerIndicator;
    @ViewBinding(idStr = "group_main_view_pager")
    ViewPager mViewPager;

    @ViewBinding(idStr = "actionbar_tv_title")
    TextView mTitleView;

    private List<String> mTitleList;
    private List<Fragment> mTabFragmentList;
    private GroupPagerAdapter mAdapter;

// ---------------------------------
// overwrite super methods
// ---------------------------------

    @Override
    protected void initView(View parentView) {
        super.initView(parentView);
        initData();
        initView();
    }

    private void initData() {
        mTitleView.setText(getString(R.string.cy_doctor_group));

        mTitleList = new ArrayList<String>();
        for (int id : TITLE_RESOURCE) {
            mTitleList.add(getString(id));
        }

        mTabFragmentList = new ArrayList<Fragment>();

        // The three fragments are created once and kept in this list. The adapter's getItem
        // returns these same instances instead of creating new ones.
        mTabFragmentList.add(new AcademicForumFragment());
        mTabFragmentList.add(new RankingHomePageFragment());
        mTabFragmentList.add(new DoctorGroupListFragment());

        mAdapter = new GroupPagerAdapter(getChildFragmentManager());
    }

// ---------------------------------
// initialize view
// ---------------------------------
    private void initView() {
        mViewPagerIndicator.setTabItemTitles(mTitleList);
        mViewPager.setAdapter(mAdapter);
        // With three pages, a limit of 3 keeps every page around, so moving between tabs does not
        // destroy them.
        mViewPager.setOffscreenPageLimit(3);
        // set initial position
        mViewPagerIndicator.setViewPager(mViewPager, 1);
        mViewPagerIndicator.setOnPageChangeListener(this);
    }

// ---------------------------------
// implement ViewPager Interface methods
// ---------------------------------
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                EventTracker.getInstance(getAppContext()).addEvent("医生集团-学术园地");
                break;
            case 1:
                EventTracker.getInstance(getAppContext()).addEvent("医生集团-排行榜");
                break;
            case 2:
                EventTracker.getInstance(getAppContext()).addEvent("医生集团-集团列表");
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private class GroupPagerAdapter extends FragmentPagerAdapter {
        public GroupPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return mTabFragmentList.size();
        }

        @Override
        public Fragment getItem(int index) {
            return mTabFragmentList.get(index);
        }
    }
}
