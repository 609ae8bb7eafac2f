/*
 * JSON model for a topic. After JsonModel fills the annotated fields, fromJSONObject rewrites
 * every image address through ServerConfig.processUri, and getHtmlContent builds the markup to
 * display. That markup is html_content when it is present. Otherwise it is the plain content
 * followed by one img tag per processed image.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;
import me.garsavio.support.clinic.ClinicBrief;
import me.garsavio.support.network.ServerConfig;

public class TopicDetail extends JsonModel {
    /**
     * Read from content_type; it starts as json unless the parser sets it.
     */
    public static enum ContentFormat {
        html, json
    }

    @JsonField(key="id")
    public int mID = 0;

    @JsonField(key="title")
    public String mTitle = "";

    @JsonField(key="content")
    public String mContent = "";

    @JsonField(key="doctor")
    public ClinicBrief mDoctor;

    @JsonField(key="image_list")
    public ArrayList<String> mImages;

    @JsonField(key="reply_num")
    public int mReplyNum = 0;

    @JsonField(key="created_time")
    public String mCreatedTime = "";

    @JsonField(key="last_edit_time")
    public String mLastEditTime = "";

    @JsonField(key="html_content")
    public String mHtmlContent = "";

    @JsonField(key="content_type")
    public ContentFormat mFormat = ContentFormat.json;

    public TopicDetail() {}

    @Override
    public Object fromJSONObject(JSONObject json) {
        Object object = super.fromJSONObject(json);
        if(mImages != null) {
            // replace each image address with its processed form, in place
            for (int i = 0; i < mImages.size(); i++) {
                String uri = mImages.remove(i);
                mImages.add(i, ServerConfig.processUri(Uri.parse(uri)).toString());
            }
        }

        return object;
    }

    public String getHtmlContent() {
        String html;
        // isEmpty treats null and the empty string alike, so either one falls back to mContent.
        if(!TextUtils.isEmpty(mHtmlContent)) {
            html = mHtmlContent;
        } else {
            // Example: mContent Hi with images a and b gives Hi<img src="a"/><img src="b"/>.
            html = mContent;
            if(mImages != null) {
                Iterator<String> iterator = mImages.iterator();
                while (iterator.hasNext()) {
                    html += "<img src=\"" + iterator.next() + "\"/>";
                }
            }
        }

        return html;
    }
}
