/*
 * Invite message reply decoded by its JsonField keys, plus a type that InviteMessageRequest sets
 * after parsing.
 */
package me.garsavio.GarsavioDoctorClient.home.invite;

import me.garsavio.json.annotation.JsonField;

public class InviteMessageInfo implements java.io.Serializable {
    @JsonField(key = "invite_msg")
    public String content;

    @JsonField(key = "weixin_msg")
    public String weixinMsg;

    @JsonField(key = "register_url")
    public String registerUrl;

    @JsonField(key = "error")
    public boolean error;

    @JsonField(key = "msg")
    public String errorMsg;

    /**
     * Starts at -1 before parsing.
     */
    @JsonField(key = "invite_num")
    public int inviteNum = -1;

    /**
     * Not read from the JSON. A value of 0 marks the message endpoint, and any other value marks
     * the count endpoint.
     */
    public int type = 0;
}
