/*
 * Result callback for an audio download: on success it starts playback on the button that asked
 * for it, and on failure it shows a toast and removes the target file.
 */
package me.garsavio.doctorgroup.chat.viewholder;

import android.widget.Toast;

import java.io.File;

import me.garsavio.chatcommon.view.AudioPlayButton;
import me.garsavio.doctorgroup.R;
import me.garsavio.support.network.NetworkOperation;

class AudioDownloadCallback implements NetworkOperation.OperationCallback {

    final GroupAudioViewHolder holder;
    final AudioPlayButton audioButton;
    final File audioFile;

    AudioDownloadCallback(GroupAudioViewHolder holder, AudioPlayButton audioButton, File audioFile) {
        this.holder = holder;
        this.audioButton = audioButton;
        this.audioFile = audioFile;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        audioButton.startPlay();
    }

    @Override
    public void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        Toast.makeText(audioButton.getContext(), R.string.download_audio_fail, Toast.LENGTH_SHORT).show();
        // Removes whatever was written to audioFile, so a failed download leaves no file behind at
        // that path.
        audioFile.delete();
    }
}
