/*
 * Binds IssueTopicCreateActivity to activity_topic_poster: the title field, the rich editor and
 * the add-image button's click listener. It also reads the topic to edit from the extra under key
 * d1.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.stone.richeditor.RichTextEditor;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class IssueTopicCreateActivity$$Processor<T extends IssueTopicCreateActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T object, Context context) {
        return R.layout.activity_topic_poster;
    }

    @Override
    protected void bindViewsInternal(T object) {
        // The button has no field of its own; if the layout lacks it, no listener is attached.
        View iv = getView(object, R.id.topic_poster_iv_add_image, null);
        if (iv != null) {
            iv.setOnClickListener(new ImageClickListener2(this, object));
        }
        object.mTitleView = (EditText) getView(object, R.id.topic_poster_edit_title, object.mTitleView);
        object.mRichEditor = (RichTextEditor) getView(object, R.id.topic_poster_rich_editor, object.mRichEditor);
    }

    @Override
    protected void parseExtrasInternal(T object, Bundle extras) {
        // When there is no d1 extra, mTopicDetail is left as it is, and the activity then behaves
        // as a create screen.
        if (extras != null && extras.containsKey("d1")) {
            object.mTopicDetail = (TopicDetail) extras.get("d1");
        }
    }
}
