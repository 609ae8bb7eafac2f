/*
 * JSON model of one topic comment, filled key by key through @JsonField. TopicDetailFragment
 * receives a list of these with each page of a topic.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class TopicComment extends JsonModel {
    /**
     * Ids default to -1 and text fields default to empty strings, so unset values are not null.
     * mUserImage and mDoctor have no default.
     */
    @JsonField(key = "topic_id")
    public int mTopicID = -1;

    @JsonField(key = "id")
    public int mCommentID = -1;

    @JsonField(key = "nickname")
    public String mNickname = "";

    @JsonField(key = "content")
    public String mContent = "";

    @JsonField(key = "refer")
    public String mRefer = "";

    @JsonField(key = "refer_nickname")
    public String mReferNickname = "";

    @JsonField(key = "created_time")
    public String mCreatedTime = "";

    @JsonField(key = "user_image")
    public String mUserImage;

    @JsonField(key = "doctor")
    public CommentDoctor mDoctor;

    /**
     * Nested model for the comment's doctor. Its id is a String, unlike the int ids of the
     * comment.
     */
    public static class CommentDoctor extends JsonModel{
        @JsonField(key = "id")
        public String mID;

        @JsonField(key = "name")
        public String mName;

        @JsonField(key = "image")
        public String mImage;
    }
}
