/*
 * Holds the week's phone-hour choices as a 7 by 30 boolean grid and shows them as an expandable
 * list: one group row per day, summarizing its chosen times, and one child row per slot. setDetail
 * replaces the grid with loaded data, a tap on a child row flips one cell, and getInquiryHour
 * turns the grid into the save string. Every change calls notifyDataSetChanged, so the day
 * summaries refresh too.
 */
package me.garsavio.GarsavioDoctorClient.Module.AirClinic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.services.BaseTimeSettingActivity.TimeSettingDetail;

/**
 * The week's phone hours: a row per day (Monday first) with the times chosen, and under it the
 * day's thirty half-hour slots from 08:00, each checked when chosen; a tap on a slot turns it on
 * or off.
 */
class TimeSettingAdapter extends BaseExpandableListAdapter {
    /**
     * The labels are also what setDetail matches loaded weekDay values against; a weekDay that
     * does not equal one of them exactly is skipped.
     */
    private static final String[] DAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /**
     * Thirty half-hour slots starting at 08:00 end with slot 29, at 22:30.
     */
    private static final int SLOTS = 30;
    private final Context mContext;
    /**
     * The row index is the day (0 is Monday) and the column is the slot; every cell starts false.
     */
    private final boolean[][] mChecked = new boolean[DAYS.length][SLOTS];

    TimeSettingAdapter(Context context) {
        mContext = context;
    }

    /** Shows the loaded hours; days and times outside the grid are skipped. */
    void setDetail(TimeSettingDetail detail) {
        // Clearing first makes setDetail a full replace rather than a merge.
        for (boolean[] day : mChecked) java.util.Arrays.fill(day, false);
        if (detail.mWeekTimeDetails != null) {
            for (TimeSettingDetail.WeekTimeDetail day : detail.mWeekTimeDetails) {
                int d = java.util.Arrays.asList(DAYS).indexOf(day.weekDay);
                if (d < 0 || day.mHourDetails == null) continue;
                for (TimeSettingDetail.WeekTimeDetail.HourDetail hour : day.mHourDetails) {
                    int colon = hour.time.indexOf(':');
                    // Each time must contain a colon and numeric parts. "10:30" gives
                    // (10-8)*2+30/30 = 5, "09:15" rounds down to slot 2, and "07:30" gives -1 and
                    // is skipped.
                    int slot = (Integer.parseInt(hour.time.substring(0, colon)) - 8) * 2 + Integer.parseInt(hour.time.substring(colon + 1)) / 30;
                    if (slot >= 0 && slot < SLOTS) mChecked[d][slot] = true;
                }
            }
        }
        notifyDataSetChanged();
    }

    /** The chosen hours as the server takes them, e.g. "1: 08:00,08:30;3: 10:00;"; empty when none. */
    String getInquiryHour() {
        StringBuilder sb = new StringBuilder();
        for (int d = 0; d < DAYS.length; d++) {
            String times = times(d, ",");
            // Days are numbered d+1, so Monday is 1 and Sunday is 7; days with no slot are left
            // out entirely.
            if (times.length() > 0) sb.append(d + 1).append(": ").append(times).append(";");
        }
        return sb.toString();
    }

    private static String slotTime(int slot) {
        // The inverse of the setDetail mapping: slot 5 gives 8+2 hours and 1*30 minutes, which is
        // "10:30".
        return String.format("%02d:%02d", 8 + slot / 2, slot % 2 * 30);
    }

    private String times(int day, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int s = 0; s < SLOTS; s++) {
            // The separator goes only between times, so a single slot gives just "08:00".
            if (mChecked[day][s]) sb.append(sb.length() > 0 ? separator : "").append(slotTime(s));
        }
        return sb.toString();
    }

    @Override
    public int getGroupCount() {
        return DAYS.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return SLOTS;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return DAYS[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return slotTime(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // The ids are plain positions, which stay stable because the day and slot counts never
        // change.
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(android.R.layout.simple_expandable_list_item_2, parent, false);
        // The group row lists the day's times joined by "、", or shows the unset text when none is
        // checked.
        String times = times(groupPosition, "、");
        ((TextView) view.findViewById(android.R.id.text1)).setText(DAYS[groupPosition]);
        ((TextView) view.findViewById(android.R.id.text2)).setText(times.length() > 0 ? times : "未设置");
        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The platform's multiple-choice item layout is a single CheckedTextView, so both a
        // recycled and a freshly inflated view can be cast directly.
        CheckedTextView view = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false));
        view.setText(slotTime(childPosition));
        view.setChecked(mChecked[groupPosition][childPosition]);
        // A fresh listener is set on every bind, so a recycled row toggles the slot it now shows,
        // not the one it was built for.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChecked[groupPosition][childPosition] = !mChecked[groupPosition][childPosition];
                notifyDataSetChanged();
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
