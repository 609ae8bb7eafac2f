/*
 * Click handler built for one WearImageItem. On click it creates a WearBigImageDialog from the
 * item's largeImage and shows it with the tag wear_image.
 */
package me.garsavio.GarsavioDoctorClient.Module.Wear.Activity;

import android.view.View;

import me.garsavio.GarsavioDoctorClient.Module.Wear.Dialog.WearBigImageDialog;
import me.garsavio.GarsavioDoctorClient.Module.Wear.Model.WearImageItem;

/**
 * The expand icon of a chart shows its large version.
 */
class ImageExpandClickListener implements View.OnClickListener {
    private final WearReportDetailActivity mActivity;
    private final WearImageItem mItem;

    ImageExpandClickListener(WearReportDetailActivity activity, WearImageItem item) {
        mActivity = activity;
        mItem = item;
    }

    @Override
    public void onClick(View v) {
        // The dialog is stored in the activity's mImageDialog, replacing any earlier one, so the
        // activity can reach the dialog shown last.
        mActivity.mImageDialog = new WearBigImageDialog(mItem.largeImage);
        mActivity.mImageDialog.show(mActivity.getSupportFragmentManager(), "wear_image");
    }
}
