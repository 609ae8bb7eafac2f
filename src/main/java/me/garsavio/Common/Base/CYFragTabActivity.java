/*
 * Base activity that hosts fragments in a FragmentTabHost with the platform tab strip hidden.
 * Subclasses describe the tabs through getTabCount, getTabId, getFragmentForTabId and, optionally,
 * getBundleForTabId. onContinueCreate sets up the host and adds one tab per index.
 * onSaveInstanceState and onRestoreInstanceState carry the current tab tag across recreation under
 * the "tab" key. Each lifecycle callback also writes the class name and callback to the file log.
 */
package me.garsavio.Common.Base;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.view.View;

import me.garsavio.Common.Utility.LogUtil;
import me.garsavio.g7anno.annotation.ViewBinding;

public abstract class CYFragTabActivity extends CYDoctorActivity
{
    /**
     * Bundle key under which the selected tab's tag is saved.
     */
    private static final String TAB_KEY = "tab";
    /**
     * Injected from android.R.id.tabhost by the binding annotation, so the layout must contain
     * that view before onContinueCreate uses it.
     */
    @ViewBinding(id = android.R.id.tabhost)
    protected FragmentTabHost mTabHost;

    public CYFragTabActivity()
    {
        super();
    }

    protected void createTabs()
    {
        for (int i = 0; i < getTabCount(); i++)
        {
            // Each id serves as both tag and indicator label. Tabs are selected by tag, so two
            // tabs with the same id cannot be told apart by setCurrentTabByTag.
            String tag = getTabId(i);
            mTabHost.addTab(mTabHost.newTabSpec(tag).setIndicator(tag),
                    getFragmentForTabId(tag), getBundleForTabId(tag));
        }
    }

    protected Bundle getBundleForTabId(String tabId)
    {
        // By default no tab's fragment gets arguments.
        return null;
    }

    protected abstract Class<?> getFragmentForTabId(String tabId);

    protected abstract int getTabCount();

    protected FragmentTabHost getTabHost()
    {
        return mTabHost;
    }

    protected abstract String getTabId(int index);

    @Override
    protected void onContinueCreate(Bundle savedInstanceState)
    {
        super.onContinueCreate(savedInstanceState);
        // The content container is looked up by the resource name cy_tab_content at run time, so
        // the layout needs a view with that id; getIdentifier returns 0 when the name is absent.
        mTabHost.setup(this, getSupportFragmentManager(), getResources().getIdentifier(
                "cy_tab_content", "id", getPackageName()));
        // With the tab strip hidden, tabs change only from code, such as setCurrentTab or the
        // restored tag.
        findViewById(android.R.id.tabs).setVisibility(View.GONE);
        mTabHost.setOnTabChangedListener(new TabChangedListener(this));
        createTabs();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        LogUtil.fileLog(this, this.getClass().getSimpleName() + ": onCreate");
        if (savedInstanceState != null)
        {
            // The saved tag is only logged here; the tab is actually selected in
            // onRestoreInstanceState, which the platform calls after onStart.
            String tabId = savedInstanceState.getString(TAB_KEY);
            if (!TextUtils.isEmpty(tabId))
            {
                LogUtil.fileLog(this, this.getClass().getSimpleName() + ": ceate bundle is " + tabId);
            } else
            {
                LogUtil.fileLog(this, this.getClass().getSimpleName() + ": create bundle is empty");
            }
        } else
        {
            LogUtil.fileLog(this, this.getClass().getSimpleName() + ": create with no bundle");
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        LogUtil.fileLog(this, this.getClass().getSimpleName() + ": onDestroy");
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        LogUtil.fileLog(this, this.getClass().getSimpleName() + ": onPause");
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        LogUtil.fileLog(this, this.getClass().getSimpleName() + ": onRestart");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        LogUtil.fileLog(this, this.getClass().getSimpleName() + ": onRestoreState");
        if (savedInstanceState != null)
        {
            String oldState = "";
            if (!TextUtils.isEmpty(oldState))
            {
                LogUtil.fileLog(this, this.getClass().getSimpleName() + ": restore bundle is ");
            } else
            {
                LogUtil.fileLog(this, this.getClass().getSimpleName() + ": restore bundle is empty");
            }
        } else
        {
            LogUtil.fileLog(this, this.getClass().getSimpleName() + ": restore with no bundle");
        }
        // Falls back to the first tab when no tag was saved, so a saved tag of "" or null selects
        // getTabId(0).
        if (savedInstanceState != null && mTabHost != null)
        {
            String oldState = savedInstanceState.getString(TAB_KEY);
            if (!TextUtils.isEmpty(oldState))
            {
                mTabHost.setCurrentTabByTag(savedInstanceState.getString(TAB_KEY));
            } else {
                mTabHost.setCurrentTabByTag(getTabId(0));
            }
        }
        else
        {
            mTabHost.setCurrentTabByTag(getTabId(0));
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        LogUtil.fileLog(this, this.getClass().getSimpleName() + ": onResume");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        LogUtil.fileLog(this, this.getClass().getSimpleName() + ": saveInstanceState - " + mTabHost.getCurrentTabTag());
        // Stores the current tag so onRestoreInstanceState can reselect it; for a tab with id
        // "home" the bundle gets tab=home.
        outState.putString(TAB_KEY, mTabHost.getCurrentTabTag());
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        LogUtil.fileLog(this, this.getClass().getSimpleName() + ": onStart");
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        LogUtil.fileLog(this, this.getClass().getSimpleName() + ": onStop");
    }

    protected void onTabSelected(String tabId) {
    }

    protected void setCurrentTab(int tab)
    {
        // Indexes follow the order in which createTabs added the tabs, which is the same index
        // getTabId takes.
        mTabHost.setCurrentTab(tab);
    }
}
