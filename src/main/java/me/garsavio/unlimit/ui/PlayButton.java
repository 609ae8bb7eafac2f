/*
 * A voice-message bubble that shows the clip length, grows wider for longer clips and plays or
 * stops the clip when tapped. initPlayButton binds a message, sets side and width, derives the
 * local path from the message URL and resumes the animation if the shared AudioPlayer is already
 * playing that path. A tap posts a PlaybackEvent, then stops current playback or downloads the
 * file if absent and plays it; AudioDownloadCallback and StopAnimationTask call back into
 * startPlay and stopRecordAnimation.
 */
package me.garsavio.unlimit.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import de.greenrobot.event.EventBus;

import java.io.File;

import me.garsavio.chatcommon.audio.AudioLoader;
import me.garsavio.chatcommon.audio.AudioPlayer;
import me.garsavio.chat.model2.ChatMessage;
import me.garsavio.chat.model2.ChatUtils;
import me.garsavio.support.utils.CommonUtils;
import me.garsavio.unlimit.R;

public class PlayButton extends TextView implements View.OnClickListener {

    Context ctx;
    boolean leftSide;
    String path;
    ChatMessage mUnlimitMsg;
    EventBus mEventBus;

    AnimationDrawable anim;

    public PlayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        ctx = context;

        leftSide = getLeftFromAttrs(context, attrs);
        // setCompoundDrawablePadding takes pixels, so this 20 is not scaled by density.
        setCompoundDrawablePadding(20);
        this.setLeftSide(leftSide);

        setOnClickListener(this);
    }

    public void initPlayButton(ChatMessage msg, EventBus eventBus) {
        mUnlimitMsg = msg;
        setLeftSide(msg.isComing());
        updateButtonLayout(mUnlimitMsg.getAudioDuration());
        setPath(mUnlimitMsg.getUrl());
        mEventBus = eventBus;
        // Only the button whose path the shared player is playing restarts its animation;
        // setLeftSide above has already stopped any earlier one.
        if (isCurrentButton()) {
            startRecordAnimation();
        }
    }

    public void setLeftSide(boolean left) {
        leftSide = left;

        int dp5 = CommonUtils.dpToPx(ctx, 5.0f);
        if (leftSide) {
            setTextColor(getResources().getColor(R.color.bubble_text_left));
            setBackgroundResource(R.drawable.left_bubble_normal);
            setPadding(dp5 * 3, dp5 * 2, dp5 * 2, dp5 * 2);
            setGravity(Gravity.RIGHT);
        } else {
            setTextColor(getResources().getColor(R.color.bubble_text_right));
            setBackgroundResource(R.drawable.right_bubble_normal);
            setPadding(dp5 * 2, dp5 * 2, dp5 * 3, dp5 * 2);
            setGravity(Gravity.LEFT);
        }
        // Switching side resets the compound drawable to the static icon for the new side and
        // stops any running animation.
        stopRecordAnimation();
    }

    public boolean getLeftFromAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.PlayBtn);
        boolean defaultValue = true;
        boolean value = ta.getBoolean(R.styleable.PlayBtn_left, defaultValue);
        return value;
    }

    private void setPath(String url) {
        path = ChatUtils.getPathByURL(url);
    }

    public boolean isCurrentButton() {
        // Matches by path, so every button bound to the same URL counts as current while that clip
        // plays.
        return AudioPlayer.getInstance().isPlaying() && AudioPlayer.getInstance().getAudioPath().equals(path);
    }

    public void updateButtonLayout(int secondLength) {
        // Duration is read in milliseconds and floored to whole seconds, at least 1. Example: 2500
        // gives 2 and the text 2''; 400 gives 1.
        int s = secondLength / 1000 >= 1 ? secondLength / 1000 : 1;
        setText(Integer.toString(s) + "''");
        // measure(0, 0) uses UNSPECIFIED specs, giving the width the text wants with no parent
        // limit.
        measure(0, 0);
        int buttonOrigWidth = getMeasuredWidth();
        ViewGroup.LayoutParams params = getLayoutParams();
        int paramsWidth = CommonUtils.dpToPx(ctx, 3.0f);
        // Extra width is s times 3dp, capped at 100 pixels, added to the text width. Example at
        // density 2: 10 s gives 60px, 20 s gives 120 capped to 100.
        int width = s * paramsWidth > 100 ? 100 : s * paramsWidth;
        params.width = buttonOrigWidth + width;
        setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (AudioPlayer.getInstance() == null) {
            throw new NullPointerException();
        }
        if (mEventBus != null) {
            // Posted on every tap before the play-or-stop decision, whether the tap will start or
            // stop playback.
            mEventBus.post(new PlaybackEvent(mUnlimitMsg));
        }
        if (isCurrentButton()) {
            AudioPlayer.getInstance().stopPlayer();
            stopRecordAnimation();
        } else {
            downloadAudioAndPlay();
        }
    }

    private void downloadAudioAndPlay() {
        // Nothing happens when the message has no URL or no local path could be derived from it.
        if (TextUtils.isEmpty(mUnlimitMsg.getUrl())
                || TextUtils.isEmpty(path)) {
            return;
        }
        File internalAudioFile = new File(path);
        // A missing file is first downloaded to path and AudioDownloadCallback starts play on
        // success; an existing file plays at once.
        if (!internalAudioFile.exists()) {
            AudioLoader.sharedInstance(getContext())
                    .loadAudio(mUnlimitMsg.getUrl(), path, new AudioDownloadCallback(this, internalAudioFile));
        } else {
            startPlay();
        }
    }

    final void startPlay() {
        // If this clip is already playing nothing happens; otherwise the animation starts and
        // StopAnimationTask is handed to the player to end it.
        if (!isCurrentButton()) {
            startRecordAnimation();
            AudioPlayer.getInstance().playAudio(path, new StopAnimationTask(this));
        }
    }

    private void startRecordAnimation() {
        // 播放动画
        if (leftSide) {
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.voice_anim_left, 0, 0, 0);
            // Index 0 is the left drawable and 2 the right, matching where it was set; the cast
            // needs the voice_anim drawables to be animation lists.
            anim = (AnimationDrawable) getCompoundDrawables()[0];
        } else {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.voice_anim_right, 0);
            anim = (AnimationDrawable) getCompoundDrawables()[2];
        }
        anim.start();
    }

    final void stopRecordAnimation() {
        if (leftSide) {
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.voice_left_3, 0, 0, 0);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.voice_right_3, 0);
        }
        // anim stays null until an animation has first started; the static icon is set either way.
        if (anim != null) {
            anim.stop();
        }
    }

    /**
     * Carries the tapped message to event bus subscribers.
     */
    public static class PlaybackEvent {
        public ChatMessage msg;

        public PlaybackEvent(ChatMessage msg) {
            this.msg = msg;
        }
    }
}
