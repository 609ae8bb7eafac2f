/*
 * Home message built for entries of type "wap". It adds url, title and jump_title fields.
 */
package me.garsavio.GarsavioDoctorClient.home.homemsg;

import me.garsavio.json.annotation.JsonField;

public class WapHomeMessage extends HomeMessage {

    @JsonField(key = "url")
    public String url;

    @JsonField(key = "title")
    public String title;

    @JsonField(key = "jump_title")
    public String wapTtle;

}
