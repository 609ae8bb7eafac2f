/*
 * Holds the lines of comment rule text read from the text key.
 */
package me.garsavio.GarsavioDoctorClient.home.comment;

import java.util.ArrayList;

import me.garsavio.json.annotation.JsonField;

public class CommentRule {

    @JsonField(key = "text")
    public ArrayList<String> mText;
}
