/*
 * Opens a map search for the conference address, read from the activity when tapped; if no
 * installed app handles the geo intent, the tap is ignored.
 */
package me.garsavio.GarsavioDoctorClient.Module.News;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Route tab's right button: opens a map app at the conference address.
 */
class RouteClickListener implements View.OnClickListener {
    private final ConferenceActivity mActivity;

    RouteClickListener(ConferenceActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(mActivity.conferenceDetail.address)));
        // Without this check startActivity would throw when no app matches the intent.
        if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
            mActivity.startActivity(intent);
        }
    }
}
