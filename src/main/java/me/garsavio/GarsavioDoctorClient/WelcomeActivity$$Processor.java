/*
 * Supplies WelcomeActivity's layout and binds mAdView to R.id.welcome_wiv_start_ad, matching the
 * @ViewBinding on that field; here the view is found by its id constant rather than by name.
 */
package me.garsavio.GarsavioDoctorClient;

import android.content.Context;

import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.support.widget.image.WebImageView;

public class WelcomeActivity$$Processor<T extends WelcomeActivity> extends ActivityProcessor<T> {

    //region bindViewsInternal

    @Override
    protected void bindViewsInternal(T object) {
        object.mAdView = getView(object, R.id.welcome_wiv_start_ad, object.mAdView);
    }

    //endregion

    //region layoutResource

    @Override
    protected int layoutResource(T object, Context context) {
        return R.layout.activity_welcome;
    }

    //endregion
}
