/*
 * Tab activity whose subclasses supply the tab count, tab ids and one fragment class per id.
 * onCreate sets up the FragmentTabHost against the "cy_tab_content" container, hides the tab strip
 * and adds one tab per index in order. Tabs are switched through setCurrentTab, and the current
 * index is saved under TAB_KEY.
 */
package me.garsavio.support.base;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.View;

import me.garsavio.g7anno.annotation.ViewBinding;

public abstract class CYFragTabActivity extends CYBaseCompatActivity {
    public final static String TAB_KEY = "tab";

    protected abstract int getTabCount();
    protected abstract String getTabId(int index);
    protected abstract Class<?> getFragmentForTabId(String id);

    @ViewBinding(id = android.R.id.tabhost)
    protected FragmentTabHost mTabHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container id is resolved by name at runtime; getIdentifier returns 0 when the
        // package has no such id.
        mTabHost.setup(this, getSupportFragmentManager(),
                getResources().getIdentifier("cy_tab_content", "id", getPackageName()));
        // The tab widget is hidden, so tabs change only through setCurrentTab.
        findViewById(android.R.id.tabs).setVisibility(View.GONE);
        
        mTabHost.setOnTabChangedListener(new FragTabChangeListener(this));
        this.createTabs();
    }

    protected FragmentTabHost getTabHost() {
        return mTabHost;
    }

    protected void createTabs() {
        for(int i = 0; i < this.getTabCount(); ++i) {
            String id = getTabId(i);
            // The id doubles as tag and indicator text, so ids must be unique; the optional Bundle
            // becomes the fragment's arguments.
            mTabHost.addTab(mTabHost.newTabSpec(id)
                    .setIndicator(id), getFragmentForTabId(id), getBundleForTabId(id));
        }
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The index is saved here but not read back in this class.
        outState.putInt(TAB_KEY, mTabHost.getCurrentTab());
    }

    protected Bundle getBundleForTabId(String id) {
        return null;
    }

    public void onTabSelected(String id) {
        return;
    }

    protected void setCurrentTab(int index) {
        mTabHost.setCurrentTab(index);
    }
}
