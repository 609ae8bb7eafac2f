/*
 * Whenever the tag popup closes, for whatever reason, this puts the header's tag view back to the
 * inactive colour and down arrow.
 */
package me.garsavio.GarsavioDoctorClient.my.others.videoStudy;

import android.widget.PopupWindow;

class VideoStudyTagDismissListener implements PopupWindow.OnDismissListener {
    final VideoStudyListHeaderFragment headerFragment;

    VideoStudyTagDismissListener(VideoStudyListHeaderFragment fragment) {
        headerFragment = fragment;
    }

    @Override
    public void onDismiss() {
        headerFragment.changeFilterUI(headerFragment.mChooseTagView, false);
    }
}
