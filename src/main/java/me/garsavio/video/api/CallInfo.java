/*
 * A Serializable value object, so JfCallManager can put it into an Intent extra. Every field,
 * duration included, is a string.
 */
package me.garsavio.video.api;

import java.io.Serializable;

/**
 * What an incoming video call carries about its problem (extra "mtc_user_data"): both sides' names
 * and pictures, the problem id, the booked length in minutes and a tip shown on answering.
 */
public class CallInfo implements Serializable {
    public String problemId;
    public String duration;
    public String username;
    public String userImage;
    public String docName;
    public String docImage;
    public String remindMsg;
}
