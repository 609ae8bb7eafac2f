/*
 * Extends Problem with tags, city and inquiry time, and adds getAsk and getStatus as second names
 * for the title and the mapped status.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.Model;

import me.garsavio.json.annotation.JsonField;

/**
 * Item class the old problem lists parse their rows into. The old phone list also reads the
 * inquiry time (milliseconds), the question ("ask", read as the title) and the status.
 */
public class ProblemItem extends Problem {
    @JsonField(key = "tags")
    protected String mTags;
    @JsonField(key = "city")
    protected String mCity;
    /**
     * Held as a long because a time in milliseconds exceeds the int range.
     */
    @JsonField(key = "inquiry_time")
    protected long mInquiryTime;

    public String getTags() { return mTags; }
    public void setTags(String tags) { mTags = tags; }
    /**
     * City has a setter but no getter in this class.
     */
    public void setCity(String city) { mCity = city; }
    public long getInquiryTime() { return mInquiryTime; }
    public String getAsk() { return mProblemTitle; }
    public int getStatus() { return mProblemStatus; }
}
