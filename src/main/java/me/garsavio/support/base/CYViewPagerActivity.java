/*
 * Base activity that pairs a ViewPager with a tab group built by the subclass, one page for each
 * tab child. onCreate inflates the layout, lets initTabs add and return the RadioGroup, and
 * attaches a TabClickListener to each tab child. It then sets a page adapter whose page count is
 * the tab group's child count and whose pages come from getFragment. Tab clicks move the pager,
 * and any page change, by click or swipe, checks the tab at the same index, so tab order must
 * match page order.
 */
package me.garsavio.support.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.support.R;

public abstract class CYViewPagerActivity extends CYBaseCompatActivity implements ViewPager.OnPageChangeListener {
    private ViewPager mViewPager;
    private RadioGroup mTabGroup;
    private LinearLayout mRootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_view_pager);
        mRootLayout = (LinearLayout) findViewById(R.id.view_pager_root);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);

        // The tab group must be built before the adapter is set, because the adapter's page count
        // reads it.
        mTabGroup = initTabs(mRootLayout);

        for (int i = 0; i < mTabGroup.getChildCount(); i++) {
            mTabGroup.getChildAt(i).setOnClickListener(new TabClickListener(mTabGroup, mViewPager));
        }

        mViewPager.setAdapter(new PageAdapter(getSupportFragmentManager()));
        mViewPager.setOnPageChangeListener(this);
    }

    protected abstract RadioGroup initTabs(LinearLayout root);

    protected abstract Fragment getFragment(int idx);

    public RadioGroup getTabGroup() {
        return mTabGroup;
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    @Override
    public void onPageSelected(int idx) {
        for (int i = 0; i < mTabGroup.getChildCount(); i++) {
            if (mTabGroup.getChildAt(i) instanceof Checkable) {
                ((Checkable) mTabGroup.getChildAt(i)).setChecked(false);
            }
        }
        if (mTabGroup.getChildAt(idx) instanceof Checkable) {
            ((Checkable) mTabGroup.getChildAt(idx)).setChecked(true);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * FragmentStatePagerAdapter may drop a page's fragment and later call getItem again, so
     * getFragment can be asked for the same index more than once.
     */
    private class PageAdapter extends FragmentStatePagerAdapter {

        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mTabGroup.getChildCount();
        }

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

    }

    /**
     * Static and given only the tab group and the pager, so it holds no reference to the activity.
     */
    private static class TabClickListener implements View.OnClickListener {
        private ViewPager viewPager;
        private RadioGroup tabGroup;

        private TabClickListener(RadioGroup tabGroup, ViewPager viewPager) {
            this.tabGroup = tabGroup;
            this.viewPager = viewPager;
        }

        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            // Unchecks the tab that was checked, checks the clicked tab, then moves to its index.
            // For example, clicking the second of three tabs gives index 1, and the page change
            // then calls onPageSelected(1), which checks that same tab again.
            findCheckedChild(tabGroup).setChecked(false);
            ((Checkable) v).setChecked(true);
            viewPager.setCurrentItem(indexOfChecked(tabGroup));
        }

        private static Checkable findCheckedChild(ViewGroup parent) {
            return ((Checkable) parent.getChildAt(indexOfChecked(parent)));
        }

        /**
         * Returns the index of the first checked Checkable child, or -1 when no child is checked.
         */
        private static int indexOfChecked(ViewGroup parent) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View view = parent.getChildAt(i);
                if ((view instanceof Checkable) && ((Checkable) view).isChecked()) {
                    return i;
                }
            }

            return -1;
        }
    }
}
