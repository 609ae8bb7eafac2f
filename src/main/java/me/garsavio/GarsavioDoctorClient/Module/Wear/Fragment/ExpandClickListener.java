/*
 * Click handler that builds a new WearBigImageDialog from mInfo.bigImage on each click and shows
 * it with the fragment's manager. mInfo must already hold a ReportDetail.
 */
package me.garsavio.GarsavioDoctorClient.Module.Wear.Fragment;

import android.view.View;

import me.garsavio.GarsavioDoctorClient.Module.Wear.Dialog.WearBigImageDialog;

/**
 * The expand icon shows the record's large chart.
 */
class ExpandClickListener implements View.OnClickListener {
    private final WearDetailFragment mFragment;

    ExpandClickListener(WearDetailFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new WearBigImageDialog(mFragment.mInfo.bigImage).show(mFragment.getFragmentManager(), "wear_image");
    }
}
