/*
 * A centered orange TextView shows "+" and the score of the ScoreDetail passed as "score_task"; it
 * stays empty when that argument is missing. An alpha fade runs over the second half of
 * SHOW_MILLIS, and DismissDialogTask is posted for the end of it. ViewHideListener receives the
 * text view once the fade ends.
 */
package me.garsavio.support.network;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

/**
 * Shows the coins a request earned ("+score", from the "score_task" argument) for a moment,
 * fades the text out and dismisses itself.
 */
public class CoinDialogFragment extends DialogFragment {

    private static final long SHOW_MILLIS = 1500;

    /**
     * Handler() binds to the looper of the thread that constructs the fragment. The dismiss task
     * posted on it is not removed anywhere in this class.
     */
    private final android.os.Handler mHandler = new android.os.Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog is null when the fragment is used as a plain embedded fragment. Making the
        // window transparent leaves only the text visible.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        TextView textView = new TextView(getActivity());
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(24);
        textView.setTextColor(Color.rgb(0xff, 0xa5, 0x00));
        Bundle args = getArguments();
        ScoreInfo.ScoreDetail detail = args == null ? null
                : (ScoreInfo.ScoreDetail) args.getSerializable("score_task");
        textView.setText(detail == null ? "" : "+" + detail.mScore);

        // With SHOW_MILLIS at 1500, the text is fully visible for 0 to 750 ms, fades from 750 to
        // 1500 ms, and the dismiss runs at 1500 ms.
        Animation fade = new AlphaAnimation(1f, 0f);
        fade.setStartOffset(SHOW_MILLIS / 2);
        fade.setDuration(SHOW_MILLIS / 2);
        fade.setAnimationListener(new ViewHideListener(this, textView));
        textView.startAnimation(fade);
        mHandler.postDelayed(new DismissDialogTask(this), SHOW_MILLIS);
        return textView;
    }
}
