/*
 * Copies launch extras into an ImageViewPagerActivity's URI list and current URI fields.
 */
package me.garsavio.support.utils.imageViewTouch;

import android.os.Bundle;

import java.util.ArrayList;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class ImageViewPagerActivity$$Processor<T extends ImageViewPagerActivity> extends ActivityProcessor<T> {
    @Override
    protected void parseExtrasInternal(T host, Bundle source) {
        if (null != source) {
            // The key check keeps the host's existing list when the extra is absent.
            if (source.containsKey("key_image_uri_list")) {
                host.mUris = (ArrayList<String>)source.get("key_image_uri_list");
            }
            // The host's current value serves as the fallback when the key is missing.
            host.mCurrentUri = source.getString("key_image_uri", host.mCurrentUri);
        }
    }
}
