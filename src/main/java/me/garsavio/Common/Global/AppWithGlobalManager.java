/*
 * A single getter, implemented by CommonApplication, which creates the manager on its first call.
 */
package me.garsavio.Common.Global;

/**
 * An Application that hands out the app-wide GlobalManager (old screens cast getApplication() to it).
 */
public interface AppWithGlobalManager {
    GlobalManager getGlobalManager();
}
