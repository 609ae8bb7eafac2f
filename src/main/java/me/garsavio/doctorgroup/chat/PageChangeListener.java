/*
 * Forwards image pager page changes to GroupChatActivity by calling switchSlideReportIfNeed with
 * the new position and then turning slide synchronisation off.
 */
package me.garsavio.doctorgroup.chat;

import me.garsavio.support.utils.imageViewTouch.ImageViewpagerFragment;

class PageChangeListener implements ImageViewpagerFragment.OnPageSelectedListener {
    final GroupChatActivity target;

    PageChangeListener(GroupChatActivity groupChatActivity) {
        this.target = groupChatActivity;
    }

    public void onPageSelected(int position) {
        this.target.switchSlideReportIfNeed(position);
        this.target.setSlideSynchronize(false);
    }
}
