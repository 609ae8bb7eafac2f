/*
 * One dialog instance serves the whole chat screen: init creates it and subscribes it to the bus,
 * and each AudioEvent shows it unless it is already added. Each showing starts in a loading state
 * while RecordStartDelayRunnable runs on its own thread. readyRecording then enables the buttons,
 * and startRecording begins the take with a RecordTimerRunnable thread. A take ends in
 * finishRecording, which posts the result, or in cancelRecording. Because isRecording is tested
 * and cleared under _lock, only one of them stops the recorder.
 */
package me.garsavio.chatcommon.audio;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.simple.eventbus.Subscriber;

import me.garsavio.chatcommon.R;
import me.garsavio.chatcommon.event.ChatEvents;
import me.garsavio.foundation.event.EventBus2;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseDialogFragment;

/**
 * Voice recorder of the chat screens. init() registers it on the screen's bus; each AudioEvent
 * shows it, and a finished take is posted back as a RecordFinishEvent (file path, seconds).
 * Recording stops by itself at 120 s; takes under 2 s are refused.
 */
@ContentView(idStr = "record_view")
public class AudioRecordDialog extends CYBaseDialogFragment {
    /**
     * _lock guards isRecording between the timer thread, cancel and finish; _lockPlayer the tick
     * player's isPlaying.
     */
    static byte[] _lock = new byte[0];
    static byte[] _lockPlayer = new byte[0];

    @ViewBinding(idStr = "cancel_record")
    Button mCancelButton;

    @ViewBinding(idStr = "state_hint")
    TextView mHintLabel;

    @ViewBinding(idStr = "loading_progress")
    ProgressBar mProgressBar;

    @ViewBinding(idStr = "start_record")
    Button mFinishButton;

    MediaRecorder mRecorder;
    String recordFilePath;
    boolean isRecording = false;
    /**
     * These are the seconds sent in RecordFinishEvent; startRecording sets them back to 0.
     */
    int recordLength = 0;
    MediaPlayer player = null;
    boolean isPlaying = false;
    int count = 0;
    String mFileDir;

    private long mStartTime;
    private FragmentManager mFragmentManager;
    private EventBus2 mEventBus;

    public static void init(FragmentManager fm, EventBus2 eventBus, String fileDir) {
        AudioRecordDialog dialog = new AudioRecordDialog();
        dialog.mFragmentManager = fm;
        dialog.mEventBus = eventBus;
        dialog.mFileDir = fileDir;
        eventBus.register(dialog);
    }

    @Subscriber
    private void onAudioEvent(ChatEvents.AudioEvent event) {
        // Keeps the same fragment from being shown twice when AudioEvents repeat.
        if (!isAdded()) {
            show(mFragmentManager, AudioRecordDialog.class.getName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.cyDialogTheme);
        // Back presses and outside taps cannot close it; in this class only the cancel and finish
        // paths dismiss it, and both release the recorder.
        setCancelable(false);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mProgressBar.setVisibility(View.VISIBLE);
        mCancelButton.setEnabled(false);
        mHintLabel.setText(R.string.record_init);
        mFinishButton.setText(R.string.record_start);
        mFinishButton.setEnabled(false);
        new Thread(new RecordStartDelayRunnable(this)).start();
    }

    /** The recorder is prepared: the buttons work from now on. */
    final void readyRecording() {
        mFinishButton.setEnabled(true);
        mCancelButton.setEnabled(true);
        mHintLabel.setText(R.string.record_view_initialized);
        mProgressBar.setVisibility(View.GONE);
    }

    /** The first click of the record button starts the take. */
    final void setRecordStart() {
        mFinishButton.setOnClickListener(new StartRecordClickListener(this));
    }

    final void startRecording() {
        // Reset here because the same instance records again on every showing.
        recordLength = 0;
        count = 0;
        mRecorder.start();
        synchronized (_lock) {
            isRecording = true;
        }
        // Taken after the recorder starts, so getRecordTime measures recorded time: read 1.8 s
        // after start, it returns 1800.
        mStartTime = System.currentTimeMillis();
        new Thread(new RecordTimerRunnable(this, mStartTime, new RecordTimeHandler(this))).start();
    }

    /** Milliseconds since the take started. */
    final long getRecordTime() {
        return System.currentTimeMillis() - mStartTime;
    }

    final void recordIsTooShort() {
        showToast("录音时间太短");
        cancelRecording(null);
    }

    final void finishRecording() {
        synchronized (_lock) {
            // A second call, or a call after a cancel, does nothing.
            if (!isRecording) {
                return;
            }
            isRecording = false;
        }
        try {
            // stop() can throw when the recorder received no data; the recorder is released either
            // way.
            mRecorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        mRecorder.release();
        mRecorder = null;
        releasePlayer();
        // The dialog closes before the result is posted, with recordLength as the seconds.
        dismissAllowingStateLoss();
        mEventBus.post(new ChatEvents.RecordFinishEvent(recordFilePath, recordLength));
    }

    @ClickResponder(idStr = "cancel_record")
    public void cancelRecording(View view) {
        boolean stopped = false;
        synchronized (_lock) {
            if (isRecording) {
                isRecording = false;
                stopped = true;
            }
        }
        // Dismisses first. stop() is called only if this call cleared isRecording, because
        // stopping a recorder that never started throws.
        dismissAllowingStateLoss();
        // Can already be null once finishRecording has released it.
        if (mRecorder != null) {
            try {
                if (stopped) {
                    mRecorder.stop();
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            mRecorder.release();
            mRecorder = null;
        }
        releasePlayer();
    }

    private void releasePlayer() {
        // This is a separate lock from _lock, so releasing the player never waits on the recording
        // state.
        synchronized (_lockPlayer) {
            if (player != null) {
                try {
                    if (isPlaying) {
                        player.stop();
                    }
                    player.reset();
                    player.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                player = null;
                isPlaying = false;
            }
        }
    }
}
