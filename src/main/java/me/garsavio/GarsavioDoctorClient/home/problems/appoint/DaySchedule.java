/*
 * Models one date's appointment availability parsed from JSON: a date string plus a list of time
 * slots, each with a one-letter slot code and an available flag. getSlotDesc turns a slot code
 * into its display label.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.appoint;

import java.util.ArrayList;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class DaySchedule extends JsonModel {

    @JsonField(key = "date")
    public String mDate;

    public static class TimeSlot extends JsonModel {
        public final static String SLOT_AM = "a";
        public final static String SLOT_PM = "p";
        public final static String SLOT_NIGHT = "n";

        @JsonField(key = "slot")
        public String mSlot;

        @JsonField(key = "available")
        public boolean mAvailable;

        /**
         * Calling equals on the constants handles a null slot; any code other than the three
         * constants, including null, returns an empty string.
         */
        public static String getSlotDesc(String slot) {
            String ret = "";
            if (SLOT_AM.equals(slot)) {
                ret = "上午";
            } else if (SLOT_PM.equals(slot)) {
                ret = "下午";
            } else if (SLOT_NIGHT.equals(slot)) {
                ret = "晚上";
            }
            return ret;
        }

    }

    @JsonField(key = "timeslots")
    public ArrayList<TimeSlot> mTimeslots;
}
