/*
 * Reads the URL from the tapped view and hands it, under key "c2", to NV.o together with
 * NewViewPhotoActivity. Set this only on WebImageView instances, because the view is cast without
 * a check.
 */
package me.garsavio.GarsavioDoctorClient.Module.ClinicServices.AddReg;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.support.utils.imageViewTouch.NewViewPhotoActivity;
import me.garsavio.support.widget.image.WebImageView;

/**
 * Shows the tapped patient image full screen.
 */
class ImageClickListener implements View.OnClickListener {
    private final AddRegDetailFragment mFragment;

    ImageClickListener(AddRegDetailFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NV.o(mFragment.getActivity(), NewViewPhotoActivity.class, "c2", ((WebImageView) v).getImageURL());
    }
}
