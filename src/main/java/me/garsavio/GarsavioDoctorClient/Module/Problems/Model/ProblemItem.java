package me.garsavio.GarsavioDoctorClient.Module.Problems.Model;

import me.garsavio.json.annotation.JsonField;

/**
 * Item class the old problem lists parse their rows into.
 */
public class ProblemItem extends Problem {
    @JsonField(key = "tags")
    protected String mTags;

    public String getTags() { return mTags; }
}
