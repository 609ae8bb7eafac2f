/*
 * Wraps the reply_template_list array. The same object is loaded from the server, edited in place
 * and posted back.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.reply;

import java.util.ArrayList;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class AutoReplyList extends JsonModel
{

    @JsonField(key="reply_template_list")
    public ArrayList<AutoReplyItem> list;
}
