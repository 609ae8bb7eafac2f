/*
 * JSON model of a web page link holding a portrait, two titles and a URL.
 */
package me.garsavio.chat.model2;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class WebPageInfo extends JsonModel {
    @JsonField(key = "portrait")
    public String portrait;

    @JsonField(key = "title")
    public String title;

    @JsonField(key = "web_title")
    public String webTitle;

    @JsonField(key = "url")
    public String url;

}
