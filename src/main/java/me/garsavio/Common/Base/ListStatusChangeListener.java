/*
 * Callback that gets the new ListState together with a tip string.
 */
package me.garsavio.Common.Base;

/**
 * Told each time a RefreshableListFragment changes its state.
 */
interface ListStatusChangeListener {
    void onListStatusChange(ListState state, String tip);
}
