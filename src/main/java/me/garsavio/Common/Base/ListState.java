/*
 * The five states a list can be in, from idle through loading and refresh to empty or error.
 */
package me.garsavio.Common.Base;

/**
 * States of an old-generation refreshable list (RefreshableListFragment.setListStatus).
 */
public enum ListState {
    STATE_IDLE, STATE_LOADING, STATE_REFRESH, STATE_EMPTY, STATE_ERROR
}
