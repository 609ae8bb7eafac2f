/*
 * Describes a video list response as a JsonModel, where each annotated field takes the value at
 * its key in the JSON. The top level holds a prompt text, a qualification flag, an about link and
 * the list of VideoStudyItem entries. VideoStudyListRequest reads those same top-level keys
 * straight from the response. It builds each list entry with VideoStudyItem's own JSON mapping,
 * and VideoStudyViewHolder shows each entry in a list cell.
 */
package me.garsavio.GarsavioDoctorClient.my.others.videoStudy;

import java.util.ArrayList;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

/**
 * 视频数据信息
 *
 */
public class VideoStudyDetail extends JsonModel {
    @JsonField(key = "videos")
    public ArrayList<VideoStudyItem> mVideoStudyDetails;

    @JsonField(key = "prompt_content")
    public String mPromptContent;

    @JsonField(key = "is_score_qualified")
    public boolean mIsScoreQualified;

    @JsonField(key = "about_url")
    public String mAboutUrl;

    /**
     * 单条视频数据
     */
    public static class VideoStudyItem extends JsonModel {
        @JsonField(key = "title")
        public String mTitle;

        @JsonField(key = "video_id")
        public String mVideoId;

        @JsonField(key = "video_image_url")
        public String mVideoImageUrl;

        @JsonField(key = "comment_page_url")
        public String mCommentPageUrl;

        @JsonField(key = "can_share")
        public boolean mCanShare;

        /**
         * Score is kept as the raw string from the JSON, as are count and comments below, so none
         * of them is parsed as a number.
         */
        @JsonField(key = "score")
        public String mScore;

        @JsonField(key = "hospital_name")
        public String mHospitalName;

        @JsonField(key = "clinic_name")
        public String mClinicName;

        @JsonField(key = "doctor_title")
        public String mDoctorTitle;

        @JsonField(key = "count")
        public String mCount;

        @JsonField(key = "comments")
        public String mComments;

    }
}
