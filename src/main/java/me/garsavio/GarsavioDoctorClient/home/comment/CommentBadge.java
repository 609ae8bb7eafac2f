/*
 * Counts of doubt, reviewed and support items parsed from JSON. One shared instance is held in a
 * static field.
 */
package me.garsavio.GarsavioDoctorClient.home.comment;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class CommentBadge extends JsonModel
{

    /**
     * The field is null until setInstance is called, so callers of getInstance must expect null.
     */
    private static CommentBadge sInstance;
    @JsonField(key = "doubt")
    public int doubt;
    @JsonField(key = "reviewed")
    public int reviewed;
    @JsonField(key = "support")
    public int support;

    public CommentBadge()
    {
    }

    public static CommentBadge getInstance()
    {
        return sInstance;
    }

    public static void setInstance(CommentBadge commentbadge)
    {
        sInstance = commentbadge;
    }

    /**
     * Any positive counter counts as new; for example, doubt 0, reviewed 2 and support 0 gives
     * true.
     */
    public boolean hasNew()
    {
        return support > 0 || doubt > 0 || reviewed > 0;
    }

}
