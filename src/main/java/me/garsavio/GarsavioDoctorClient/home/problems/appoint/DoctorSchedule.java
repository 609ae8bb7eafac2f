/*
 * Models one doctor's schedule for a single date parsed from JSON: the date in two forms, the
 * weekday, and a list of hourly slots. Each slot holds a time and an availability flag sent as an
 * int, which isAvailable reads as true only when it equals 1.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.appoint;

import java.util.ArrayList;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class DoctorSchedule extends JsonModel {

    public static class ScheduleSlot extends JsonModel {
        @JsonField(key = "time")
        private String mTime;

        @JsonField(key = "available")
        private int mIsAvailable = 0;

        /**
         * 是否可以预约
         */
        public boolean isAvailable() {
            // Any value other than 1, such as 0 or 2, counts as unavailable.
            return mIsAvailable == 1;
        }

        public String getTime() {
            return mTime;
        }
    }

    @JsonField(key = "date_str")
    private String mDateStr;

    @JsonField(key = "hour")
    private ArrayList<ScheduleSlot> mTimeList = new ArrayList<ScheduleSlot>();

    @JsonField(key = "weekday")
    private String mWeekday;

    @JsonField(key = "date")
    private String mDate;

    public String getWeekday() {
        return mWeekday;
    }

    public String getDate() {
        return mDate;
    }

    public String getDateStr() {
        return mDateStr;
    }

    /**
     * Returns the field itself, so changes to the returned list change this schedule.
     */
    public ArrayList<ScheduleSlot> getPhoneTime() {
        return mTimeList;
    }
}
