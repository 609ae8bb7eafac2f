/*
 * Names the intent extra keys and broadcast actions for a video countdown and hang-up. Each
 * string's value is identical to its constant's name.
 */
package me.garsavio.support.video;

public class VideoConstants {
    // intent-key 传递的key值
    public static final String VIDEO_BD_INTENT_KEY_COUNTDOWN_LESS_20 = "VIDEO_BD_INTENT_KEY_COUNTDOWN_LESS_20";
    public static final String VIDEO_BD_INTENT_KEY_COUNTDOWN_TICK = "VIDEO_BD_INTENT_KEY_COUNTDOWN_TICK";

    // intent-action 广播消息的值
    public static final String VIDEO_BD_ACTION_COUNTDOWN_TICK = "VIDEO_BD_ACTION_COUNTDOWN_TICK";
    public static final String VIDEO_BD_ACTION_COUNTDOWN_FINSH = "VIDEO_BD_ACTION_COUNTDOWN_FINSH";
    public static final String VIDEO_BD_ACTION_HANGUP = "VIDEO_BD_ACTION_HANGUP";
}
