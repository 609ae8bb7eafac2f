/*
 * One reply template: type keys its edit box, type_text labels its row, and content holds the
 * editable reply.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.reply;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class AutoReplyItem extends JsonModel
{

    @JsonField(key="content")
    public String content;

    @JsonField(key="type")
    public String type;

    @JsonField(key="type_text")
    public String type_text;
}
