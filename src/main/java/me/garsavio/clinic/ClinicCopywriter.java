/*
 * Holds a copywriter block parsed from JSON: a title and its ordered list of content lines.
 */
package me.garsavio.clinic;

import java.util.ArrayList;

import me.garsavio.json.annotation.JsonField;

public class ClinicCopywriter
{

    @JsonField(key = "title")
    public String title;

    @JsonField(key = "content")
    public ArrayList<String> content;

}
