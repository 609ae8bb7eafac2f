/*
 * Opens a viewer for a tapped chat image: with no remote URL it shows the local file alone,
 * otherwise it opens a pager over every image URL in the layout's message list, starting at this
 * one.
 */
package me.garsavio.unlimit.ui;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.File;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.support.utils.imageViewTouch.ImageViewPagerActivity;
import me.garsavio.support.utils.imageViewTouch.NewViewPhotoActivity;

class ImageClickListener implements View.OnClickListener {
    final ChatImageLayout layout;
    final String url;
    final String path;

    ImageClickListener(final ChatImageLayout layout, final String url, final String path) {
        this.layout = layout;
        this.url = url;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // With no URL and no file at the path the tap does nothing.
        if (TextUtils.isEmpty(url)) {
            if (new File(path).exists()) {
                NV.o(layout.ctx, NewViewPhotoActivity.class, "c1", path);
            }
        } else {
            // Keys and values are passed as alternating pairs; the URL list is rebuilt from
            // getImageUrls on each tap.
            NV.o(layout.ctx, ImageViewPagerActivity.class,
                    "key_image_uri_list", layout.getImageUrls(), "key_image_uri", url);
        }
    }
}
