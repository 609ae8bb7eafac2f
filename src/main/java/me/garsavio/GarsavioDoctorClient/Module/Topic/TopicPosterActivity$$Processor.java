/*
 * Supplies activity_topic_poster as the layout and hands view binding, click binding and extras
 * parsing to ViewBinder on the activity itself, for ActivityProcessor to call.
 */
package me.garsavio.GarsavioDoctorClient.Module.Topic;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.G7Annotation.Utils.ViewBinder;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

/**
 * Generated binder for TopicPosterActivity. Its click responder is private, so views and clicks
 * are bound through ViewBinder's reflection on the same annotations.
 */
public class TopicPosterActivity$$Processor<T extends TopicPosterActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T t, Context context) {
        return R.layout.activity_topic_poster;
    }

    @Override
    protected void bindViewsInternal(T t) {
        ViewBinder.bindView(t, t);
        ViewBinder.bindClicks(t, t);
    }

    @Override
    protected void parseExtrasInternal(T t, Bundle bundle) {
        // Extras go through the same reflective path as the views and clicks.
        ViewBinder.parseExtras(t, bundle);
    }
}
