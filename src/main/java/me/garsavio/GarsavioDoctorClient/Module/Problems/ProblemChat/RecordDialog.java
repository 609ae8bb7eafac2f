/*
 * Runs a modal voice-recording dialog around a MediaRecorder. onStart puts the views into a
 * loading state, wires StartRecordClickListener to the start button and starts a
 * PrepareRecordRunnable thread; readyRecording then re-enables the buttons and hides the progress
 * bar. startRecording starts the recorder and a RecordTimerRunnable thread. finishRecording hands
 * the file path and length to the RecordFinishListener, while cancelRecording discards the
 * recording; both release the recorder and the player and dismiss the dialog. The isRecording flag
 * is written under the static _lock monitor.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemChat;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ViewBinding;

import me.garsavio.G7Annotation.Utils.ViewBinder;

@SuppressLint("HandlerLeak")
public class RecordDialog extends Dialog {
    /**
     * Zero-length array used only as a monitor object; being static, it is shared by every
     * instance of this dialog.
     */
    static byte[] _lock = new byte[0];
    static byte[] _lockPlayer = new byte[0];

    @ViewBinding(idStr = "cancel_record")
    private Button mCancelButton;

    @ViewBinding(idStr="state_hint")
    TextView mHintLabel;

    @ViewBinding(idStr="loading_progress")
    private ProgressBar mProgressBar;

    @ViewBinding(idStr="start_record")
    Button mFinishButton;

    MediaRecorder mRecorder;
    String recordFilePath;
    boolean isRecording = false;

    private boolean isPreparing = false;
    private final static int MAX_RECORD_TIME = 120;
    RecordFinishListener listener;

    int recordLength = 0;

    MediaPlayer player = null;
    boolean isPlaying = false;

    int count = 0;

    public RecordDialog(Context context, int theme, RecordFinishListener lis) {
        super(context, theme);
        listener = lis;
    }

    /**
     * Stops and releases the recorder before the listener runs, so the recorded file is finalized
     * when its path and recordLength are handed over; mRecorder must already have been started.
     */
    final void finishRecording() { // 完成录音
        synchronized (_lock) {
            isRecording = false;
        }
        mRecorder.stop();
        mRecorder.release();
        listener.onRecordFinish(recordFilePath, recordLength);
        releasePlayer();
        this.dismiss();
    }

    final void readyRecording() { // 录音准备就绪
        isPreparing = false;
        mFinishButton.setEnabled(true);
        mCancelButton.setEnabled(true);
        mHintLabel.setText(R.string.record_view_initialized);
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Stops playback only when isPlaying is set; reset and release are wrapped so an exception
     * from either is printed rather than propagated.
     */
    private void releasePlayer() {
        if(player != null) {
            if(isPlaying)
                player.stop();
            try {
                player.reset();
                player.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * recordLength restarts at 0 on each recording; the timer thread receives this dialog, the
     * start time in milliseconds and a RecordProgressCallback built on this dialog.
     */
    final void startRecording() { // 开始录音
        recordLength = 0;
        synchronized (_lock) {
            isRecording = true;
        }
        mRecorder.start();
        isRecording = true;
        long startTime = System.currentTimeMillis();

        RecordProgressCallback progressHandler = new RecordProgressCallback(this);

        // start a thread that tracks the recording time
        Thread runner = new Thread(new RecordTimerRunnable(this, startTime, progressHandler));
        runner.start();
        count = 0;
    }

    /**
     * The test-and-clear of isRecording inside the lock decides whether stop() is needed, since
     * MediaRecorder.stop() throws IllegalStateException on a recorder that never started;
     * release() is valid either way and so runs unconditionally. The dialog is dismissed before
     * the recorder is touched.
     */
    @ClickResponder(idStr="cancel_record")
    public void cancelRecording(View view) {
        boolean stopped = false;
        synchronized (_lock) {
            if (isRecording) {
                isRecording = false;
                stopped = true;
            }
        }
        this.dismiss();

        if (stopped) {
            mRecorder.stop();
        }
        mRecorder.release();

        releasePlayer();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while preparation is in progress; otherwise it cancels the same way the
        // cancel button does, then lets the dialog handle back normally.
        if (!isPreparing) {
            cancelRecording(null);
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.record_view);
        // Touches outside the dialog do not dismiss it, so the buttons and the back key are the
        // only ways out.
        setCanceledOnTouchOutside(false);

        // Fills the @ViewBinding fields and links the @ClickResponder methods; it runs after
        // setContentView, whose layout holds the bound ids.
        ViewBinder.bindView(this, this);
        ViewBinder.bindClicks(this, this);
    }

    @Override
    protected void onStart() {
        // Skipped while a recording is running, so returning to the dialog mid-recording neither
        // resets the views nor prepares again. Otherwise both buttons stay disabled, and
        // isPreparing blocks the back key until readyRecording clears it.
        if (!isRecording) {
            mProgressBar.setVisibility(View.VISIBLE);
            mCancelButton.setEnabled(false);
            mHintLabel.setText(R.string.record_init);
            mFinishButton.setText(R.string.record_start);
            mFinishButton.setEnabled(false);
            mFinishButton.setOnClickListener(new StartRecordClickListener(this));
            isPreparing = true;
            new Thread(new PrepareRecordRunnable(this)).start();
        }
    }

    @Override
    protected void onStop() {
    }


}
