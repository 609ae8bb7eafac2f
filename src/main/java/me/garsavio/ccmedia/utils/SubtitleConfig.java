/*
 * Loads SRT subtitles and answers which text is showing at a given time. parseSubtitleStr fills
 * two parallel lists: mTimes holds [start, end] in milliseconds and mTexts the matching text. It
 * then tells the listener, and lookups only find cues after that.
 */
package me.garsavio.ccmedia.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Subtitles in SRT form ("1\n00:00:01,000 --> 00:00:02,500\ntext"), fetched on a background thread;
 * the listener hears once they are parsed.
 */
public class SubtitleConfig {

    public interface InitListener {
        void onInited(SubtitleConfig subConf);
    }

    private static final Pattern TIME = Pattern.compile(
            "(\\d+):(\\d+):(\\d+)[,.](\\d+)\\s*-->\\s*(\\d+):(\\d+):(\\d+)[,.](\\d+)");

    private final InitListener mListener;
    private final List<long[]> mTimes = new ArrayList<long[]>();
    private final List<String> mTexts = new ArrayList<String>();

    public SubtitleConfig(InitListener listener) {
        mListener = listener;
    }

    public void initSubtitleResource(String url) {
        new Thread(new SubtitleFetchTask(this, url)).start();
    }

    void parseSubtitleStr(String str) {
        // Carriage returns are dropped so Windows line ends split the same way. Inside a block
        // only the first line with a time range counts, and every line after it is the text.
        for (String block : str.replace("\r", "").split("\n\\s*\n")) {
            String[] lines = block.trim().split("\n");
            for (int i = 0; i < lines.length; i++) {
                Matcher m = TIME.matcher(lines[i]);
                if (m.find()) {
                    StringBuilder text = new StringBuilder();
                    for (int j = i + 1; j < lines.length; j++) {
                        text.append(j > i + 1 ? "\n" : "").append(lines[j]);
                    }
                    // Both lists grow together, so index i of each belongs to one cue; a block
                    // with no time line adds nothing.
                    mTimes.add(new long[]{toMillis(m, 1), toMillis(m, 5)});
                    mTexts.add(text.toString());
                    break;
                }
            }
        }
        if (mListener != null) {
            mListener.onInited(this);
        }
    }

    /**
     * Reads four groups as hours, minutes, seconds and fraction: "00:01:02,500" gives
     * ((0*60+1)*60+2)*1000+500 = 62500.
     */
    private static long toMillis(Matcher m, int group) {
        return ((Long.parseLong(m.group(group)) * 60 + Long.parseLong(m.group(group + 1))) * 60
                + Long.parseLong(m.group(group + 2))) * 1000 + Long.parseLong(m.group(group + 3));
    }

    /** The text shown at the given position in milliseconds, or "" between subtitles. */
    public String getSubtitleByTime(long millis) {
        // Linear scan with both ends inclusive; where cues overlap, the earlier one in the text
        // wins.
        for (int i = 0; i < mTimes.size(); i++) {
            if (millis >= mTimes.get(i)[0] && millis <= mTimes.get(i)[1]) {
                return mTexts.get(i);
            }
        }
        return "";
    }
}
