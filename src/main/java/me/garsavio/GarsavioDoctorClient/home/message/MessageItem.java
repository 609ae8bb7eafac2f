package me.garsavio.GarsavioDoctorClient.home.message;

import me.garsavio.json.annotation.JsonField;

public class MessageItem {

    /**
     * 消息id
     */
    @JsonField(key = "id")
    public String id;

    /**
     * 消息类型
     */
    @JsonField(key = "msg_type")
    public String msgType;

    /**
     * 消息来源
     */
    @JsonField(key = "source")
    public String source;

    /**
     * 消息为问题时的问题 id
     */
    @JsonField(key = "problem_id")
    public String problemId;

    /**
     * 其他类型时的id，如话题 id
     */
    @JsonField(key = "topic_id")
    public String otherId;

    /**
     * 消息标题
     */
    @JsonField(key = "title")
    public String title;

    /**
     * 消息内容
     */
    @JsonField(key = "content")
    public String content;

    /**
     * 消息时间
     */
    @JsonField(key = "created_time")
    public String createdTime;

    /**
     * 是否已读
     */
    @JsonField(key = "read")
    public boolean isRead = false;

    /**
     * 是否置顶
     */
    @JsonField(key = "is_stick_top")
    public boolean isTop;

    // 类型说明
    // 话题回复 topic_reply
    public static final String MSG_TYPE_TOPIC_REPLY = "topic_reply";
    // 图片/视频 multimedia
    public static final String TYPE_MULTI_MEDIA = "multimedia";
}
