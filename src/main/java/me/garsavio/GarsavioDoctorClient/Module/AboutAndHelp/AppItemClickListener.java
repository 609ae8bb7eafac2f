/*
 * Handles a tap on the recommended-apps list by firing an ACTION_VIEW intent for the tapped
 * RecommendApp's url from the activity.
 */
package me.garsavio.GarsavioDoctorClient.Module.AboutAndHelp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the tapped app's download page in the browser.
 */
class AppItemClickListener implements AdapterView.OnItemClickListener {
    private final AppsRecommendActivity mActivity;

    AppItemClickListener(AppsRecommendActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Items that are not a RecommendApp, and apps with a null or empty url, are ignored.
        if (!(item instanceof RecommendApp) || TextUtils.isEmpty(((RecommendApp) item).url)) {
            return;
        }
        try {
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(((RecommendApp) item).url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
