/*
 * Creates the GlobalManager on its first request and returns that same instance afterwards;
 * getGlobalManager is synchronized, so concurrent first calls build only one.
 */
package me.garsavio.Common.app;

import android.app.Application;

import me.garsavio.Common.Global.AppWithGlobalManager;
import me.garsavio.Common.Global.GlobalManager;

/**
 * Base Application of the app: creates the GlobalManager that old screens reach through
 * getApplication(). Subclasses give the analytics key.
 */
public abstract class CommonApplication extends Application implements AppWithGlobalManager {
    private GlobalManager mGlobalManager;

    protected String getFlurryKey() {
        // Subclasses override this to give their key.
        return "";
    }

    @Override
    public synchronized GlobalManager getGlobalManager() {
        if (mGlobalManager == null) {
            // getFlurryKey is read only here, so a later change in what it returns does not reach
            // the existing manager.
            mGlobalManager = new GlobalManager(getFlurryKey());
        }
        return mGlobalManager;
    }
}
