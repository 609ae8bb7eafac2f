/*
 * Row model for the my_problems list, filled from JSON under each JsonField key.
 * CommentListFragment reads only problemId from it, on a click.
 */
package me.garsavio.GarsavioDoctorClient.home.comment;

import me.garsavio.json.annotation.JsonField;

public class ProblemItem {

    @JsonField(key = "problem_id")
    public String problemId;
    @JsonField(key = "ask")
    public String ask;
    @JsonField(key = "answer")
    public String answer;
    @JsonField(key = "s_new")
    public int supportNewNum;
    @JsonField(key = "d_new")
    public int doubtNewNum;
    @JsonField(key = "s_num")
    public int supportNum;
    @JsonField(key = "d_num")
    public int doubtNum;
    @JsonField(key = "last_modified")
    public long lastModifiedTime;
}
