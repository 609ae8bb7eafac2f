/*
 * Applies a tag picked in the popup. The tag view shows the tag in the active style, and the
 * host's resetSearch receives the current clinic number and the tag as its filter.
 */
package me.garsavio.GarsavioDoctorClient.my.others.videoStudy;

import me.garsavio.GarsavioDoctorClient.R;

class VideoStudyTagSelectListener implements VideoTagPopupWindow.OnSelectListener {
    final VideoStudyListHeaderFragment headerFragment;

    VideoStudyTagSelectListener(VideoStudyListHeaderFragment fragment) {
        headerFragment = fragment;
    }

    @Override
    public void onSelected(VideoStudyTag tag) {
        headerFragment.changeFilterUI(headerFragment.mChooseTagView, true);
        headerFragment.mChooseTagView.setText(tag.mVideoTag);
        // Choosing the "all" entry, recognised by matching its text against the string resource,
        // sends an empty filter instead of the tag text.
        String filter = tag.mVideoTag.equals(headerFragment.getString(R.string.video_study_choose_tag_all)) ? "" : tag.mVideoTag;
        headerFragment.mActivity.resetSearch(headerFragment.mCurrentClinicNo, filter);
    }
}
