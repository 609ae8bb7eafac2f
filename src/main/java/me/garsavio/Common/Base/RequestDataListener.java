/*
 * One method per kind of request; ErrorRetryClickListener calls onRequestReload on it when one is
 * set.
 */
package me.garsavio.Common.Base;

/**
 * Receives the list's pull-to-refresh, load-more and retry requests.
 */
interface RequestDataListener {
    void onRequestRefresh();

    void onRequestLoadMore();

    void onRequestReload();
}
