/*
 * Click handler for the user centre's avatar. It keeps the fragment that created it. On click it
 * dismisses that fragment, then passes the fragment's activity and UploadAvatarActivity to NV.o.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.GarsavioDoctorClient.my.header.UploadAvatarActivity;

/**
 * The user centre's avatar: opens the avatar upload, whose result the centre reads again on
 * resume.
 */
class LoadInfoOperation implements View.OnClickListener {
    private final UserCenterFragment mFragment;

    LoadInfoOperation(UserCenterFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        mFragment.dismiss();
        NV.o(mFragment.getActivity(), UploadAvatarActivity.class);
    }
}
