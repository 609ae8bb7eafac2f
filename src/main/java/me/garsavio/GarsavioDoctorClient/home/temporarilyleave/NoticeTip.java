/*
 * JSON model of the notice tip: a title plus a list of content lines.
 */
package me.garsavio.GarsavioDoctorClient.home.temporarilyleave;

import java.util.ArrayList;

import me.garsavio.json.annotation.JsonField;

public class NoticeTip {
    @JsonField(key = "content")
    public ArrayList<String> content;
    @JsonField(key = "title")
    public String title;
}
