/*
 * Runs a MediaPlayer for as long as the dialog's view lives. initView prepares the file
 * synchronously while the finish button is disabled. onPrepared then sets mIsPlaying, starts
 * playback and launches a PlayTimeTicker thread with the start time and a PlayTimeHandler. Every
 * exit dismisses the dialog, and onDestroyView then releases the player.
 */
package me.garsavio.chatcommon.audio;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import me.garsavio.chatcommon.R;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseDialogFragment;

/**
 * Plays one audio file (setFilename before showing) with the elapsed seconds; closes when the
 * audio ends, fails or the finish button is pressed.
 */
@ContentView(idStr = "player_view")
public class AudioPlayerDialog extends CYBaseDialogFragment implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

    /** Guards mIsPlaying between the ticker thread, completion and stop. */
    static byte[] _lock = new byte[0];

    @ViewBinding(idStr = "state_hint")
    TextView mTextView;

    @ViewBinding(idStr = "finish_play")
    Button mFinishButton;

    /**
     * In this class it is written only under _lock; completion and stopPlay clear it, so later
     * stop() calls are skipped.
     */
    boolean mIsPlaying;

    private MediaPlayer mPlayer;
    private String mFilename;

    public void setFilename(String filename) {
        mFilename = filename;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.cyDialogTheme);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mTextView.setText("00:00");
        // Stays disabled until onPrepared, or a prepare failure, enables it.
        mFinishButton.setEnabled(false);
        mPlayer = new MediaPlayer();
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnErrorListener(this);
        mPlayer.setOnPreparedListener(this);
        try {
            mPlayer.setDataSource(mFilename);
            mPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the dialog stays open with the error text and an enabled finish button,
            // so the user can close it.
            mTextView.setText(R.string.record_play_fail);
            mFinishButton.setEnabled(true);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mFinishButton.setEnabled(true);
        synchronized (_lock) {
            mIsPlaying = true;
        }
        mPlayer.start();
        new Thread(new PlayTimeTicker(this, System.currentTimeMillis(), new PlayTimeHandler(this))).start();
    }

    @ClickResponder(idStr = "finish_play")
    public void finishPlay(View view) {
        dismissAllowingStateLoss();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        synchronized (_lock) {
            // Cleared before dismissing, so the stopPlay that onDestroyView runs later only
            // releases the player and does not call stop() on it.
            mIsPlaying = false;
        }
        dismissAllowingStateLoss();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Releases first, then shows the toast and dismisses; the later stopPlay in onDestroyView
        // finds mPlayer null and returns.
        stopPlay();
        showToast(R.string.record_play_fail);
        dismissAllowingStateLoss();
        return true;
    }

    @Override
    public void onDestroyView() {
        stopPlay();
        super.onDestroyView();
    }

    private void stopPlay() {
        // mPlayer is null once released, so repeated calls from onError and onDestroyView do
        // nothing.
        if (mPlayer == null) {
            return;
        }
        synchronized (_lock) {
            try {
                if (mIsPlaying) {
                    mPlayer.stop();
                }
                mPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mIsPlaying = false;
        }
        mPlayer = null;
    }
}
