/*
 * Plain JSON model that JsonModel fills through the @JsonField keys. Each public field takes one
 * key of a list row, and digest is the text shown in full when the row is tapped.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Message;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

/**
 * One row of the department notices (/api/clinic/notice_list_with_ad/) or personal messages
 * (/api/clinic/msg_list_with_ad/).
 */
public class MessageItem extends JsonModel {
    @JsonField(key = "id")
    public int id;

    @JsonField(key = "title")
    public String title;

    @JsonField(key = "date")
    public String date;

    @JsonField(key = "digest")
    public String digest;
}
