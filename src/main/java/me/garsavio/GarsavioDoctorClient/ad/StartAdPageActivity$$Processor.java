/*
 * Wires StartAdPageActivity to its screen: it supplies the layout id, attaches the skip and image
 * click listeners, assigns mAdImageView and copies the ad from the launch extras.
 */
package me.garsavio.GarsavioDoctorClient.ad;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.support.widget.image.WebImageView;

public class StartAdPageActivity$$Processor<T extends StartAdPageActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T target, Context context) {
        return R.layout.activity_start_ad_page;
    }

    @Override
    protected void bindViewsInternal(final T target) {
        View view;

        view = getView(target, R.id.start_ad_page_textview_skip, null);
        if ( view != null )
            view.setOnClickListener(new SkipAdClickListener(this, target));

        view = getView(target, R.id.start_ad_page_imageview, null);
        if ( view != null )
            view.setOnClickListener(new AdImageClickListener(this, target));


        // Looked up with the same id as the image click listener above, so the displayed view and
        // the tap target share one id.
        target.mAdImageView = (WebImageView) getView(target, R.id.start_ad_page_imageview, target.mAdImageView);

    }

    @Override
    protected void parseExtrasInternal(final T target, final Bundle argExtras) {
        if ( argExtras != null ) {
            if ( argExtras != null && argExtras.containsKey("key_ad_info") ) {
                // Only the "key_ad_info" entry is read; a missing bundle or key leaves
                // mStartPageAd untouched, and a value of another type throws ClassCastException.
                target.mStartPageAd = (me.garsavio.GarsavioDoctorClient.ad.StartPageAd) argExtras.get("key_ad_info");
            }


        }
    }
}
