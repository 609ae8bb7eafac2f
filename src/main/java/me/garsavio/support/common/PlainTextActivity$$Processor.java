/*
 * Does at runtime the work that PlainTextActivity's annotations declare. It resolves the layout by
 * name, binds the content TextView by its id name, and copies the title and text extras into the
 * activity's fields.
 */
package me.garsavio.support.common;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class PlainTextActivity$$Processor<T extends PlainTextActivity>  extends ActivityProcessor<T>{
    @Override
    protected int layoutResource(T sample, Context context) {
        // The layout is looked up by name in the app's own package rather than through a generated
        // R constant.
        return sample.getResources().getIdentifier("activity_plain_text", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T sample) {
        sample.mContentView = (TextView) getView(sample, "plain_text_tv_content", sample.mContentView);
    }

    @Override
    protected void parseExtrasInternal(T sample, Bundle extras) {
        if(extras != null) {
            // Each extra falls back to the field's current value when its key is absent. With a
            // null bundle, both fields stay unchanged.
            sample.mTITLE = extras.getString("c3", sample.mTITLE);
            sample.mText = extras.getString("c0", sample.mText);
        }
    }
}
