/*
 * Receives the outcome of a network download of a chat voice clip. On success it starts playback
 * on the given play button; on failure it shows a short download-failed toast.
 */
package me.garsavio.consultationchat.chat.viewholders;

import android.widget.Toast;

import java.io.File;

import me.garsavio.chatcommon.view.AudioPlayButton;
import me.garsavio.consultationchat.R;
import me.garsavio.support.network.NetworkOperation;

class AudioDownloadCallback implements NetworkOperation.OperationCallback {
    final ConsultationAudioViewHolder holder;
    final File audioFile;
    final AudioPlayButton button;

    AudioDownloadCallback(ConsultationAudioViewHolder holder, AudioPlayButton button, File audioFile) {
        this.holder = holder;
        this.button = button;
        this.audioFile = audioFile;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        this.button.startPlay();
    }

    @Override
    public void operationExecutedFailed(NetworkOperation operation, Exception exp) {
        Toast.makeText(this.button.getContext(),
                R.string.download_audio_fail, Toast.LENGTH_SHORT).show();
        // The target file is deleted after a failed download, so whatever the download left at
        // that path is removed.
        this.audioFile.delete();
    }
}
