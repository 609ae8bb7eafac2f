/*
 * Holds one news row as read from JSON. It also has a list position that is set locally and not
 * read from JSON. The id, title, images and showComment are what ItemClickListener passes to the
 * news page.
 */
package me.garsavio.GarsavioDoctorClient.Module.News;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

/**
 * One medical news row (/api/news, /api/info_channel/medical_news_with_ad). The keys id, image and
 * mini_img are the ones the WeChat share payload of a news page carries too.
 */
public class NewsItem extends JsonModel {
    /**
     * This id is formatted into "/api/news/<id>/wap/" and sent under "b0" when the row is tapped.
     */
    @JsonField(key = "id")
    public int id;

    @JsonField(key = "title")
    public String title;

    @JsonField(key = "image")
    public String image;

    @JsonField(key = "mini_img")
    public String miniImg;

    /**
     * Starts as an empty string instead of null.
     */
    @JsonField(key = "abstract")
    public String newAbstract = "";

    @JsonField(key = "date")
    public String date;

    @JsonField(key = "is_stick_top")
    public boolean isStickTop;

    /** -1 for plain news; otherwise the conference the news belongs to. */
    @JsonField(key = "conference_id")
    public int conferenceId = -1;

    @JsonField(key = "committee_name")
    public String committeeName;

    /**
     * This value is passed to the news page under the key "c7".
     */
    @JsonField(key = "show_comment")
    public boolean showComment;

    /** Position in the list, set by the list screen (0 gets the large first cell). */
    public int index;
}
