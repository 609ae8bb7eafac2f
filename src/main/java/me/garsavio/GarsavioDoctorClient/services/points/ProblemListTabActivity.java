/*
 * Tabbed problem list built on CYViewPagerActivity. initTabs inflates the radio-button tab strip,
 * places it first in the container and hooks the more icon to MoreClickListener. getFragment maps
 * each tab index to a new SimpleProblemListFragment whose "b1" argument selects the problem type.
 * onCreate picks the starting page from mTabIndex, which ProblemListTabActivity$$Processor fills
 * from the "key_tab_index" extra.
 */
package me.garsavio.GarsavioDoctorClient.services.points;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.support.base.CYViewPagerActivity;

public class ProblemListTabActivity extends CYViewPagerActivity {

    /**
     * Tab positions handled by getFragment and valid values for the key_tab_index extra; position
     * 2 is the unsummarized list.
     */
    public static final int TAB_UNREPLIED = 0;
    public static final int TAB_REPLIED = 1;
    public static final int TAB_UNSUMMARIZED = 2;

    /**
     * Defaults to the first tab, TAB_UNREPLIED, when the extra is absent.
     */
    @IntentArgs(key = "key_tab_index")
    protected int mTabIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.reward_point_problem);

        // Example: launched with key_tab_index 1, the pager opens on TAB_REPLIED, whose fragment
        // gets type "9".
        getViewPager().setCurrentItem(mTabIndex);
    }

    @Override
    protected boolean showBackBtn(){
        return true;
    }

    /**
     * 添加自定义Tabs的View
     *
     * @param tabsContainer tabs的container
     * @return Tab的容器
     */
    @Override
    protected RadioGroup initTabs(LinearLayout tabsContainer) {
        // With a null root, the inflated view's own root layout parameters are not applied, and
        // addView then gives it the container's defaults.
        View tabs = getLayoutInflater().inflate(R.layout.layout_problems_tabs, null);
        RadioGroup tabWidget = (RadioGroup) tabs.findViewById(R.id.problems_radio_group);
        // Index 0 places the tab strip before any children the container already holds.
        tabsContainer.addView(tabs, 0);
        View moreView = tabs.findViewById(R.id.problem_iv_more);
        moreView.setOnClickListener(new MoreClickListener(this));

        return tabWidget;
    }

    /**
     * 根据Tab的index对应初始化各自需要显示的Fragment
     *
     * @param index tab所在的index
     * @return 返回初始化好的Fragment
     */
    @Override
    protected Fragment getFragment(int index) {
        SimpleProblemListFragment fragment;
        // Every call builds a new fragment, and only the type string differs; for example, index 2
        // stores "NOT_SUMMARY" under "b1", which SimpleProblemListFragment$$Processor copies into
        // mType.
        switch (index) {
            case TAB_UNREPLIED: {
                fragment = new SimpleProblemListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("b1", SimpleProblemListFragment.PROBLEM_TYPE_UNREPILED);
                fragment.setArguments(bundle);
                break;
            }
            case TAB_REPLIED: {
                fragment = new SimpleProblemListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("b1", SimpleProblemListFragment.PROBLEM_TYPE_REPLIED);
                fragment.setArguments(bundle);
                break;
            }
            case TAB_UNSUMMARIZED: {
                fragment = new SimpleProblemListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("b1", SimpleProblemListFragment.PROBLEM_TYPE_NOSUMMARIED);
                fragment.setArguments(bundle);
                break;
            }
            // Out-of-range indexes fall back to the unreplied list, the same as TAB_UNREPLIED.
            default: {
                fragment = new SimpleProblemListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("b1", SimpleProblemListFragment.PROBLEM_TYPE_UNREPILED);
                fragment.setArguments(bundle);
                break;
            }
        }
        return fragment;
    }
}
