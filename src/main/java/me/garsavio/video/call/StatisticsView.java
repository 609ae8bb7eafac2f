/*
 * A text overlay that starts hidden. showStat writes the current call id into it and shows it,
 * hideStat hides it again, and isShow reports which of the two states it is in. The background is
 * translucent so the call stays visible beneath it.
 */
package me.garsavio.video.call;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/**
 * Test-build overlay over the call screen with the statistics of the current call (mCallId).
 */
public class StatisticsView extends TextView {
    /**
     * Static, so every instance shares one value and the most recent construction wins; it stays
     * -1 until the first view is built.
     */
    public static int mCallId = -1;

    public StatisticsView(Context context, int callId) {
        super(context);
        mCallId = callId;
        setTextColor(Color.WHITE);
        setBackgroundColor(0x88000000);
        setVisibility(GONE);
    }

    public boolean isShow() {
        return getVisibility() == VISIBLE;
    }

    public void showStat() {
        setText("call id: " + mCallId);
        setVisibility(VISIBLE);
    }

    public void hideStat() {
        setVisibility(GONE);
    }
}
