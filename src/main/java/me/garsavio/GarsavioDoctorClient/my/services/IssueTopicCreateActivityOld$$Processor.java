/*
 * Binds IssueTopicCreateActivityOld to activity_topic_poster_old: the title and content text
 * views, and the image upload fragment. It also reads the topic to edit from the extra under key
 * d1.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.support.utils.imageUpload.UploadImageFragment;

public class IssueTopicCreateActivityOld$$Processor<T extends IssueTopicCreateActivityOld> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T object, Context context) {
        return R.layout.activity_topic_poster_old;
    }

    @Override
    protected void bindViewsInternal(T object) {
        object.mTextTitle = (TextView) getView(object, R.id.topic_poster_text_title, object.mTextTitle);
        object.mTextContent = (TextView) getView(object, R.id.topic_poster_text_content, object.mTextContent);
        // The image area is a support fragment, so it is fetched with getV4Fragment instead of
        // getView.
        object.mImageFragment = (UploadImageFragment) getV4Fragment(object, R.id.topic_poster_fragment_image, object.mImageFragment);
    }

    @Override
    protected void parseExtrasInternal(T object, Bundle extras) {
        // When there is no d1 extra, mTopicDetail is left as it is, and the screen creates a new
        // topic.
        if (extras != null && extras.containsKey("d1")) {
            object.mTopicDetail = (TopicDetail) extras.get("d1");
        }
    }
}
