/*
 * Plays one audio file at a time through a single shared instance. playAudio ends any current
 * playback, then prepares and starts a new MediaPlayer synchronously. Completion, errors and
 * failure to start all lead to stopPlayer, which releases the player and runs the current stop
 * runnable once.
 */
package me.garsavio.chatcommon.audio;

import android.media.MediaPlayer;

/**
 * The one player for chat voice messages: starting one stops the one playing before. The stop
 * runnable given with a path runs when that audio ends, is stopped or fails.
 */
public class AudioPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private static AudioPlayer sInstance;

    private MediaPlayer mPlayer;
    private String mAudioPath;
    private Runnable mStopCallback;
    private boolean mIsPlaying;

    public static synchronized AudioPlayer getInstance() {
        if (sInstance == null) {
            sInstance = new AudioPlayer();
        }
        return sInstance;
    }

    public boolean isPlaying() {
        return mIsPlaying;
    }

    public String getAudioPath() {
        return mAudioPath;
    }

    public void playAudio(String path, Runnable onStop) {
        // This must run before the new callback is stored, or stopping the old audio would fire
        // the new callback.
        stopPlayer();
        mAudioPath = path;
        mStopCallback = onStop;
        mPlayer = new MediaPlayer();
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnErrorListener(this);
        try {
            mPlayer.setDataSource(path);
            mPlayer.prepare();
            mPlayer.start();
            mIsPlaying = true;
        } catch (Exception e) {
            e.printStackTrace();
            // When prepare or start fails, the new onStop still runs through stopPlayer.
            stopPlayer();
        }
    }

    public void stopPlayer() {
        if (mPlayer != null) {
            try {
                if (mIsPlaying) {
                    mPlayer.stop();
                }
                mPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mPlayer = null;
        }
        mIsPlaying = false;
        Runnable callback = mStopCallback;
        // The callback is cleared before it runs, so a callback that calls stopPlayer again cannot
        // run twice.
        mStopCallback = null;
        if (callback != null) {
            callback.run();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        stopPlayer();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        stopPlayer();
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }
}
