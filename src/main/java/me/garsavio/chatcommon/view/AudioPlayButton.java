/*
 * A TextView that draws a voice message bubble. The side and the expert flag choose its text
 * colour, bubble background, padding and speaker icon, and its width grows with the clip length.
 * startPlay hands the stored path to the shared AudioPlayer while an animated icon runs, and
 * StopAnimationRunnable later puts the static icon back.
 */
package me.garsavio.chatcommon.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.chatcommon.R;
import me.garsavio.chatcommon.audio.AudioPlayer;
import me.garsavio.support.utils.CommonUtils;

public class AudioPlayButton extends TextView {

	/**
	 * True for the left-hand bubble; it is read from the PlayBtn left attribute and defaults to
	 * true.
	 */
	boolean leftSide;

	String path;

	/**
	 * Stored by setExpert, but only applied by the next setLeftSide or icon change.
	 */
	boolean isExpertDoctor;

	AnimationDrawable anim;

	Context ctx;

	public AudioPlayButton(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
		this.ctx = ctx;
		leftSide = getLeftFromAttrs(ctx, attrs);
		setCompoundDrawablePadding(20);
		setLeftSide(leftSide);
	}

	public void setLeftSide(boolean left) {
		leftSide = left;
		int paddingVal = CommonUtils.dpToPx(ctx, 5);
		// With p = 5 dp, the left bubble gets 3p padding on its left and 2p on the other sides,
		// with the text pushed right; the right bubble mirrors this. The closing
		// stopRecordAnimation call resets the icon for the new side.
		if (left) {
			if (isExpert()) {
				setTextColor(getResources().getColor(R.color.expert_content));
				setBackgroundResource(R.drawable.left_bubble_expert);
			} else {
				setTextColor(getResources().getColor(R.color.bubble_text_left));
				setBackgroundResource(R.drawable.left_bubble_normal);
			}
			setPadding(paddingVal * 3, paddingVal * 2, paddingVal * 2, paddingVal * 2);
			setGravity(Gravity.RIGHT);
		} else {
			if (isExpert()) {
				setTextColor(getResources().getColor(R.color.expert_content));
				setBackgroundResource(R.drawable.right_bubble_expert);
			} else {
				setTextColor(getResources().getColor(R.color.bubble_text_right));
				setBackgroundResource(R.drawable.right_bubble_normal);
			}
			setPadding(paddingVal * 2, paddingVal * 2, paddingVal * 3, paddingVal * 2);
			setGravity(Gravity.LEFT);
		}
		stopRecordAnimation();
	}

	/**
	 * Scans only the attributes that are actually set; without a PlayBtn_left entry the result is
	 * true.
	 */
	public boolean getLeftFromAttrs(Context ctx, AttributeSet attrs) {
		TypedArray typedArray = ctx.obtainStyledAttributes(attrs, R.styleable.PlayBtn);
		int n = typedArray.getIndexCount();
		for (int i = 0; i < n; i++) {
			int attr = typedArray.getIndex(i);
			if (attr == R.styleable.PlayBtn_left) {
				return typedArray.getBoolean(attr, true);
			}
		}
		return true;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getPath() {
		return this.path;
	}

	public boolean isCurrentButton() {
		// True only while the shared player is playing and its current path equals this button's
		// path.
		return AudioPlayer.getInstance().isPlaying() && AudioPlayer.getInstance().getAudioPath().equals(path);
	}

	/**
	 * playtime is in milliseconds: 5000 gives 5 seconds and the label 5'', while anything under
	 * 1000 shows 1''.
	 */
	public void updateButtonLayout(int playtime) {
		playtime = playtime / 1000;
		if (playtime < 1) {
			playtime = 1;
		}

		String timeLabel = Integer.toString(playtime) + "''";
		setText(timeLabel);

		// update width
		int perWidth = 3;
		int width = CommonUtils.dpToPx(ctx, perWidth);

		int maxWidth = 100;
		// Measures with an unspecified size to get the text's natural width, then adds 3 dp per
		// second up to 100. With 3 dp as 6 px, 5 s adds 30, and 20 s is capped at 100. Layout
		// params must already be set.
		measure(0, 0);
		int height = getMeasuredWidth();
		ViewGroup.LayoutParams para = getLayoutParams();
		para.width = height + ((width * playtime > maxWidth) ? maxWidth : width * playtime);
		setLayoutParams(para);

	}

	public void startPlay() {
		// A tap on the button that is already playing starts nothing new.
		if (!isCurrentButton()) {
			startRecordAnimation();
			AudioPlayer player = AudioPlayer.getInstance();
			player.playAudio(path, new StopAnimationRunnable(this));
		}
	}

	public void startRecordAnimation() {
		if (leftSide) {
			setCompoundDrawablesWithIntrinsicBounds(isExpert() ? R.drawable.voice_anim_left_expert : R.drawable.voice_anim_left, 0,
					0, 0);
			// The animated resources must be animation lists, since the drawable at index 0 (left)
			// or 2 (right) is cast to AnimationDrawable.
			anim = (AnimationDrawable) getCompoundDrawables()[0];
		} else {
			setCompoundDrawablesWithIntrinsicBounds(0, 0, isExpert() ? R.drawable.voice_anim_right_expert
					: R.drawable.voice_anim_right, 0);
			anim = (AnimationDrawable) getCompoundDrawables()[2];
		}
		anim.start();
	}

	public void stopRecordAnimation() {
		if (leftSide) {
			setCompoundDrawablesWithIntrinsicBounds(isExpert() ? R.drawable.voice_left_expert : R.drawable.voice_left_3, 0, 0, 0);
		} else {
			setCompoundDrawablesWithIntrinsicBounds(0, 0, isExpert() ? R.drawable.voice_right_expert : R.drawable.voice_right_3, 0);
		}
		if (anim != null) {
			anim.stop();
		}
	}

	public void setExpert(boolean isExpert) {
		this.isExpertDoctor = isExpert;
	}

	private boolean isExpert() {
		return isExpertDoctor;
	}

}
