/*
 * Models one add-registration request parsed from JSON. JsonModel fills the annotated fields,
 * while the status code is read by hand and turned into an int constant by AddRegStatus. getStatus
 * maps that int back to a display label.
 */
package me.garsavio.GarsavioDoctorClient.home.addreg;

import android.text.TextUtils;

import org.json.JSONObject;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class AddRegInfo extends JsonModel {
    @JsonField(key = "id")
    public String mId;
    @JsonField(key = "created_time")
    public String mCreatedTime;
    /**
     * Has no JsonField annotation, so only fromJSONObject sets it. It stays STATUS_INITIALIZED (6)
     * when the JSON has no status key.
     */
    public int mAddRegStatus = AddRegStatus.STATUS_INITIALIZED;
    @JsonField(key = "username")
    public String mUsername;
    @JsonField(key = "content")
    public String mContent;

    @Override
    public Object fromJSONObject(JSONObject jsonObject) {
        // Annotated fields are filled first, then the status is decoded from its single-letter
        // code.
        super.fromJSONObject(jsonObject);
        if (jsonObject.has("status")) {
            mAddRegStatus = AddRegStatus.parseAddRegStatus(jsonObject.optString("status"));
        }
        return this;
    }

    /**
     * Returns a distinct label for new, refused and accepted. Every other value, including
     * STATUS_INITIALIZED, gets the initialized label.
     */
    public String getStatus() {
        if (this.mAddRegStatus == AddRegStatus.STATUS_NEW) {
            return "待处理";
        } else if(this.mAddRegStatus == AddRegStatus.STATUS_REFUSED) {
            return "已拒绝";
        } else if (this.mAddRegStatus == AddRegStatus.STATUS_ACCEPTED) {
            return "已接受";
        } else {
            return "初始化";
        }
    }

    public static class AddRegStatus {
        public static final int STATUS_NEW = 0;
        public static final int STATUS_ACCEPTED = 1;
        public static final int STATUS_REFUSED = 2;
        public static final int STATUS_INITIALIZED = 6;

        /**
         * Maps "n" to STATUS_NEW, "a" (shared with AddRegDetail.TIME_TYPE_AM) to STATUS_ACCEPTED
         * and "r" to STATUS_REFUSED. Null, empty or any other code returns STATUS_INITIALIZED; for
         * example, "x" gives 6.
         */
        public static int parseAddRegStatus(String statusType) {
            int status = STATUS_INITIALIZED;
            if (!TextUtils.isEmpty(statusType)) {
                if (statusType.equals("n")) {
                    status = STATUS_NEW;
                } else if (statusType.equals(AddRegDetail.TIME_TYPE_AM)) {
                    status = STATUS_ACCEPTED;
                } else if (statusType.equals("r")) {
                    status = STATUS_REFUSED;
                }
            }
            return status;
        }
    }
}
