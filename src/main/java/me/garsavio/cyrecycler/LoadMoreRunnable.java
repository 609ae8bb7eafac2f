/*
 * Delayed task that asks the fragment to load the next page.
 */
package me.garsavio.cyrecycler;

class LoadMoreRunnable implements Runnable {
    final LoadMoreScrollListener scrollListener;

    LoadMoreRunnable(LoadMoreScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void run() {
        scrollListener.fragment.loadingData(false);
    }
}
