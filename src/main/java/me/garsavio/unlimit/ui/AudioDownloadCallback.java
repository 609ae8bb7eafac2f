/*
 * Receives the outcome of an audio download started by PlayButton: success starts playback on that
 * button, failure shows a short toast and deletes the target file.
 */
package me.garsavio.unlimit.ui;

import android.widget.Toast;

import java.io.File;

import me.garsavio.support.network.NetworkOperation;
import me.garsavio.unlimit.R;

class AudioDownloadCallback implements NetworkOperation.OperationCallback {
    final PlayButton button;
    final File file;

    AudioDownloadCallback(PlayButton button, File file) {
        this.button = button;
        this.file = file;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        button.startPlay();
    }

    @Override
    public void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        Toast toast = Toast.makeText(button.getContext(), R.string.download_audio_fail, Toast.LENGTH_SHORT);
        toast.show();
        // PlayButton plays any file that exists at its path, so removing it here makes the next
        // tap download again.
        file.delete();
    }
}
