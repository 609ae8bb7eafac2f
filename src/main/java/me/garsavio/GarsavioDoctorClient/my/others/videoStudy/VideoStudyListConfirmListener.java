/*
 * Dialog button handler for VideoStudyListFragment. Button index 0 dismisses the dialog tagged
 * dialog_for_make_sure, and every other index is ignored.
 */
package me.garsavio.GarsavioDoctorClient.my.others.videoStudy;

import android.content.DialogInterface;

class VideoStudyListConfirmListener implements DialogInterface.OnClickListener {
    final VideoStudyListFragment listFragment;

    VideoStudyListConfirmListener(VideoStudyListFragment fragment) {
        listFragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (i) {
            case 0:
                listFragment.dismissDialog("dialog_for_make_sure");
                break;
        }
    }
}
