package me.garsavio.GarsavioDoctorClient.home.message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.widget.ViewPagerIndicator;

@ContentView(idStr = "layout_cy_message_tabs")
public class HomeNewMessageActivity extends CYBaseCompatActivity implements
        ViewPagerIndicator.OnPageChangeListener {
    HomeNewMessageListReadFragment mReadFragment = null; //  已读消息
    HomeNewMessageListUnReadFragment mUnReadFragment = null; //  未读消息
    @ViewBinding(idStr = "message_main_view_pager")
    ViewPager mViewPager;
    @ViewBinding(idStr = "message_main_indicator")
    ViewPagerIndicator mViewPagerIndicator;

    private List<String> mTabTitleList; //  Tab Title class
    private List<Fragment> mTabFragmentList; //  Tab Frament Class
    private TabPagerAdapter mAdapter; //   Adpter

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.personal_message);
        mUnReadFragment = new HomeNewMessageListUnReadFragment();
        mReadFragment = new HomeNewMessageListReadFragment();

        // Initialize Data
        initData();

        // Initialize View
        initView();
    }


    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    };

    @Override
    public void onPageScrollStateChanged(final int state) {
    };

    @Override
    public void onPageSelected(final int position) {
    };

    // Initialize Tabs
    private void initData(){

        // Message Tabs
        mTabTitleList = new ArrayList<>();
        mTabTitleList.add("未读消息");
        mTabTitleList.add("已读消息");

        // Message Tabs Child View Class
        mTabFragmentList = new ArrayList<>();
        mTabFragmentList.add(new HomeNewMessageListUnReadFragment());
        mTabFragmentList.add(new HomeNewMessageListReadFragment());

        // Initialize FragmentPagerAdapter
        mAdapter = new TabPagerAdapter(getSupportFragmentManager());
    }

    // Initialize View
    private void initView(){

        // Set Tab Header
        mViewPagerIndicator.setTabItemTitles(mTabTitleList);

        // Adapter Tab Control
        mViewPager.setAdapter(mAdapter);

        // Link up ViewPager
        mViewPagerIndicator.setViewPager(mViewPager,0);

        // Listen for page changes
        mViewPagerIndicator.setOnPageChangeListener(this);

    }

    private class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(final FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(final int page) {
            return mTabFragmentList.get(page);
        }

        @Override
        public int getCount() {
            return mTabFragmentList.size();
        }
    }
}
