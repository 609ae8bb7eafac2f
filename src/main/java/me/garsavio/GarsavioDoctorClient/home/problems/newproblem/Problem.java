/*
 * Models one problem record read from JSON, with a one-letter status code and a creation time held
 * as a yyyy-MM-dd HH:mm:ss string. The status helpers compare mStatus against the STATUS_
 * constants and need it to be non-null. getStatus turns the code into a Chinese label. getTime and
 * getShowTime both parse mCreatedTime and, when it does not parse, fall back to the current time
 * or to the raw string.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.newproblem;

import android.content.Context;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import me.garsavio.foundation.utils.DateUtils;
import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class Problem extends JsonModel {

	/**
	 * These are the single-letter codes expected in status; getStatus, alreadyCalled,
	 * alreadyAccept and isNew compare against them.
	 */
	public static final String STATUS_INITIAL = "i";
	public static final String STATUS_NEW = "n";
	public static final String STATUS_ACCEPTED = "a";
	public static final String STATUS_COMPLETED = "c";
	public static final String STATUS_CANCELED = "r";

	public static final String PRICE_STATUS_PROMOTE = "p";

	@JsonField(key = "id")
	public String mId;

	@JsonField(key = "status")
	public String mStatus;

	@JsonField(key = "star")
	public float mRating;

	@JsonField(key = "username")
	public String mUsername;

	@JsonField(key = "cellphone")
	public String mCellphone = "";

	@JsonField(key = "clinic_no")
	public String mClinicNo;

	@JsonField(key = "image_list")
	public ArrayList<String> mImageList = new ArrayList<String>();

	@JsonField(key = "created_time")
	public String mCreatedTime;

	@JsonField(key = "remark")
	public String mContent;

	@JsonField(key = "price")
	public String mPrice;

	@JsonField(key = "price_status")
	public String mPriceStatus;

	@JsonField(key = "price_tag")
	public String mPriceTag;

	@JsonField(key = "hint")
	public String mHint;

	@JsonField(key = "success")
	public boolean mSuccess;

	public String getStatus() {
		// Any code not matched below keeps this label, the same one STATUS_NEW gets.
		String status = "新创建";

		if (mStatus.equals(STATUS_INITIAL)) {
			status = "初始化";
		} else if (mStatus.equals(STATUS_NEW)) {
			status = "新创建";
		} else if (mStatus.equals(STATUS_ACCEPTED)) {
			status = "用户接受";
		} else if (mStatus.equals(STATUS_COMPLETED)) {
			status = "通话完成";
		} else if (mStatus.equals(STATUS_CANCELED)) {
			status = "用户取消";
		}

		return status;
	}

	public boolean alreadyCalled() {
		return mStatus.equals(STATUS_COMPLETED);
	}

	public boolean alreadyAccept() {
		return mStatus.equals(STATUS_ACCEPTED);
	}

	public boolean isNew() {
		return mStatus.equals(STATUS_NEW);
	}

	public Integer getTime() {
		// SimpleDateFormat is not thread-safe, so each call builds its own instance instead of
		// sharing one.
		final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Integer time = 0;
		try {
			// The format parses in the default time zone; the millisecond value is divided by 1000
			// and truncated, so 1500 ms becomes 1 second.
			time = (int) (dateFormat.parse(mCreatedTime).getTime() / 1000);
		} catch (ParseException e) {
			// An unparseable string yields the current moment in seconds, so the caller still gets
			// a number.
			time = (int) (System.currentTimeMillis() / 1000);
		}

		return time;
	}

    public String getShowTime(Context context) {
        final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String showTime;
        try {
            // DateUtils turns the parsed Date into relative text; an unparseable string is shown
            // exactly as stored.
            showTime = DateUtils.getRelativeDateRepresentation(dateFormat.parse(mCreatedTime));
        } catch (ParseException e) {
            showTime = mCreatedTime;
        }

        return showTime;
    }

}
