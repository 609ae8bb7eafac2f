/*
 * Starts all audio inputs and then all outputs on a background thread while holding the activity's
 * monitor. Any other code that locks the same activity therefore waits until both starts have
 * finished.
 */
package me.garsavio.video.core;

import android.os.AsyncTask;

import com.justalk.cloud.zmf.ZmfAudio;

/**
 * Starts the call's audio input and output off the main thread, locked on the activity like
 * clearCallMode's stop.
 */
class AudioStartTask extends AsyncTask<Void, Void, Void> {
    final VideoServiceLiveActivity activity;

    AudioStartTask(VideoServiceLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        synchronized (activity) {
            ZmfAudio.inputStartAll();
            ZmfAudio.outputStartAll();
        }
        return null;
    }
}
