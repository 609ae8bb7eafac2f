/*
 * Handles taps on a voice-message play button. Each tap posts a MessageEvent for the message on
 * the bus, when a bus is given. It then either stops the clip this button is playing or asks the
 * view holder to download the audio and play it.
 */
package me.garsavio.consultationchat.chat.viewholders;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import de.greenrobot.event.EventBus;

import me.garsavio.chat.model.ChatMessage;
import me.garsavio.chatcommon.audio.AudioPlayer;
import me.garsavio.chatcommon.view.AudioPlayButton;
import me.garsavio.consultationchat.chat.events.MessageEvent;

class AudioPlayClickListener implements View.OnClickListener {
    final ConsultationAudioViewHolder holder;
    final ChatMessage message;
    final AudioPlayButton playButton;
    final EventBus bus;

    AudioPlayClickListener(ConsultationAudioViewHolder holder, EventBus bus, ChatMessage message, AudioPlayButton playButton) {
        this.holder = holder;
        this.bus = bus;
        this.message = message;
        this.playButton = playButton;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Fails with NullPointerException, before any event is posted, when no shared AudioPlayer
        // instance exists.
        if (AudioPlayer.getInstance() == null) {
            throw new NullPointerException();
        }
        if (this.bus != null) {
            this.bus.post(new MessageEvent(this.message));
        }
        // When this button is the player's current button, the tap acts as a stop: the player and
        // the button's animation both stop and nothing is downloaded.
        if (this.playButton.isCurrentButton()) {
            AudioPlayer.getInstance().stopPlayer();
            this.playButton.stopRecordAnimation();
        } else {
            this.holder.downloadAudioAndPlay(this.playButton, this.message);
        }
    }
}
