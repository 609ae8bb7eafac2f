/*
 * Forwards the fragment's page-selected events to the activity, so its `updateTitle` runs each
 * time the fragment reports a page change.
 */
package me.garsavio.support.utils.imageViewTouch;

class PageTitleBridge implements ImageViewpagerFragment.OnPageSelectedListener {
    final ImageViewPagerActivity activity;

    PageTitleBridge(ImageViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.updateTitle();
    }
}
