/*
 * Drives the four-tab bottom bar. Each child of the tab view gets a click listener that switches
 * the FragmentTabHost and moves the check mark among four CheckedTextViews, so selecting a tab
 * from code also goes through performClick. It also attaches a double-tap listener to the home tab
 * and shows or hides the home badge count.
 */
package me.garsavio.GarsavioDoctorClient;

import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class MainTabBar {

    private TextView mHomeBadgeView;
    private ViewGroup mTabView;
    private View mHomeTab;

    public MainTabBar(ViewGroup tabView, FragmentTabHost mTabHost) {
        mTabView = tabView;

        CheckedTextView[] tabs = getCheckedTextViews();

        // Child i is bound to tab i, so the child order in the layout must match both the tab host
        // order and the order of the tabs array.
        for (int i = 0; i < mTabView.getChildCount(); i++) {
            View view = mTabView.getChildAt(i);
            view.setOnClickListener(new TabClickListener(mTabHost, i, tabs));
        }

        setHomeTabDoubleClickListener();

        initBadgeView();
    }

    private CheckedTextView[] getCheckedTextViews() {
        return new CheckedTextView[]{
                (CheckedTextView) mTabView.findViewById(R.id.main_tab_home),
                (CheckedTextView) mTabView.findViewById(R.id.main_tab_group),
                (CheckedTextView) mTabView.findViewById(R.id.main_tab_service),
                (CheckedTextView) mTabView.findViewById(R.id.main_tab_my)
        };
    }

    private void setHomeTabDoubleClickListener() {
        mHomeTab = mTabView.findViewById(R.id.main_tab_layout_home);
        mHomeTab.setOnTouchListener(new DoubleTapLocateListener(this));
    }

    private void initBadgeView() {
        mHomeBadgeView = (TextView) mTabView.findViewById(R.id.main_tv_home_badge);
    }

    public void setHomeBadge(int number) {
        mHomeBadgeView.setVisibility(number > 0 ? View.VISIBLE : View.GONE);
        // The text is set even when the badge is hidden; a count of 0 or less hides it.
        mHomeBadgeView.setText(number + "");
    }

    public void onTabClick(int index) {
        // The click goes through TabClickListener, so an index whose tab is already checked
        // changes nothing.
        if (index >= 0 && index < 4)
            mTabView.getChildAt(index).performClick();
    }

    private static class TabClickListener implements View.OnClickListener {
        private FragmentTabHost tabHost;
        private int index;
        private int tabCount;
        CheckedTextView[] tabViews;

        private TabClickListener(FragmentTabHost mTabHost, int i, CheckedTextView[] tabs) {
            tabHost = mTabHost;
            index = i;
            tabViews = tabs;
            tabCount = tabViews.length;
        }

        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            // Clicking the tab that is already checked does nothing. Otherwise a setCurrentTab
            // failure is printed, and the check marks still move to this tab.
            if (!tabViews[index].isChecked()) {
                try {
                    tabHost.setCurrentTab(index);
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
                for (int j = 0; j < tabCount; j++) {
                    tabViews[j].setChecked(index == j);
                }
            }
        }
    }
}
