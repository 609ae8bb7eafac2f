/*
 * Click handler for an audio message in a group chat. It first announces the clicked message on
 * the event bus. Then it either stops the audio already playing from this button or asks the view
 * holder to download the audio and play it.
 */
package me.garsavio.doctorgroup.chat.viewholder;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import de.greenrobot.event.EventBus;

import me.garsavio.chat.member.ChatMessage;
import me.garsavio.chatcommon.audio.AudioPlayer;
import me.garsavio.chatcommon.view.AudioPlayButton;
import me.garsavio.doctorgroup.chat.ChatMessageHolder;

class GroupAudioClickListener implements View.OnClickListener {

    final GroupAudioViewHolder holder;
    final EventBus eventBus;
    final ChatMessage message;
    final AudioPlayButton audioButton;

    GroupAudioClickListener(GroupAudioViewHolder holder, EventBus eventBus, ChatMessage message, AudioPlayButton audioButton) {
        this.holder = holder;
        this.eventBus = eventBus;
        this.message = message;
        this.audioButton = audioButton;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Throws a NullPointerException when no AudioPlayer instance exists, before anything is
        // posted or played.
        if (AudioPlayer.getInstance() == null) {
            throw new NullPointerException();
        }

        if (eventBus != null) {
            eventBus.post(new ChatMessageHolder(message));
        }

        // A tap on the button that is currently playing stops playback instead of starting it
        // again.
        if (audioButton.isCurrentButton()) {
            AudioPlayer.getInstance().stopPlayer();
            audioButton.stopRecordAnimation();
        } else {
            holder.downloadAudioAndPlay(audioButton, message);
        }
    }
}
