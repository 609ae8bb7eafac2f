/*
 * JSON model of a verification state: a bank_info flag plus job_image and portrait_info entries,
 * each read from image, msg and status keys. One instance can be held as the shared current status
 * through setCurrVerifyStatus and read back with getCurrVerifyStatus. Two callbacks store each
 * fresh response there. Static helpers turn a status code into a background colour and a label.
 */
package me.garsavio.GarsavioDoctorClient.my.header;

import android.content.Context;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class VerifyStatus extends JsonModel
{
    /**
     * JobImage and PortraitInfo carry the same three keys but are separate types.
     */
    public static class JobImage extends JsonModel
    {
        
        public JobImage()
        {
            super();
        }
        
        @JsonField(key="image")
        public String image;
        @JsonField(key="msg")
        public String msg;
        @JsonField(key="status")
        public String status;
    }
    
    public static class PortraitInfo extends JsonModel
    {
        
        public PortraitInfo()
        {
            super();
        }
        
        @JsonField(key="image")
        public String image;
        @JsonField(key="msg")
        public String msg;
        @JsonField(key="status")
        public String status;
    }
    
    public VerifyStatus()
    {
        super();
    }
    
    public static VerifyStatus getCurrVerifyStatus()
    {
        return mVerifyStatus;
    }
    
    /**
     * Reject and modify-reject map to the reject colour, and going and modify-waiting map to the
     * going colour. Every other code, including null, p, n and unknown strings, also falls through
     * to the reject colour.
     */
    public static int getStatusBgColor(Context context, String status)
    {
        if(STATUS_REJECT.equals(status) || STATUS_MODIFY_REJECT.equals(status)) {
            return context.getResources().getColor(R.color.score_income_status_reject);
        }
        if(STATUS_GOING.equals(status) || STATUS_MODIFY_WAITING.equals(status)) {
            return context.getResources().getColor(R.color.score_income_status_going);
        }
        return context.getResources().getColor(R.color.score_income_status_reject);
    }
    
    /**
     * Uses the same grouping as getStatusBgColor, but unmatched codes such as p, n or null return
     * an empty string instead of a label.
     */
    public static String getStatusText(Context context, String status)
    {
        if(STATUS_REJECT.equals(status) || STATUS_MODIFY_REJECT.equals(status)) {
            return context.getString(R.string.score_income_verify_reject);
        }
        if(STATUS_GOING.equals(status) || STATUS_MODIFY_WAITING.equals(status)) {
            return context.getString(R.string.score_income_verify_going);
        }
        return "";
    }
    
    public static void setCurrVerifyStatus(VerifyStatus verifyStatus)
    {
        mVerifyStatus = verifyStatus;
    }
    
    /**
     * Static, so it is shared by all callers. It stays null until the first setCurrVerifyStatus
     * call, and each later call replaces it, with null allowed.
     */
    private static VerifyStatus mVerifyStatus = null;
    /**
     * Status codes are one- or two-letter strings, and the two helpers above test only r, ur, w
     * and uw.
     */
    public static final String STATUS_GOING = "w";
    public static final String STATUS_MODIFY_REJECT = "ur";
    public static final String STATUS_MODIFY_WAITING = "uw";
    public static final String STATUS_NOT_SET = "n";
    public static final String STATUS_REJECT = "r";
    public static final String STATUS_SUCCESS = "p";
    @JsonField(key="bank_info")
    public boolean bankInfo;
    @JsonField(key="job_image")
    public VerifyStatus.JobImage jobImage;
    @JsonField(key="portrait_info")
    public VerifyStatus.PortraitInfo portraitInfo;
}
