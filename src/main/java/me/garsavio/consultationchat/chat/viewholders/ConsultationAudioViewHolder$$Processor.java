/*
 * Binds the audio row's play button (id string "chat_audio_play_button", cast to AudioPlayButton)
 * and its badge image ("chat_audio_iv_badge_right", cast to ImageView) from the inflated row root
 * into a ConsultationAudioViewHolder.
 */
package me.garsavio.consultationchat.chat.viewholders;

import android.view.View;
import android.widget.ImageView;

import me.garsavio.chatcommon.view.AudioPlayButton;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class ConsultationAudioViewHolder$$Processor<T extends me.garsavio.consultationchat.chat.viewholders.ConsultationAudioViewHolder> extends GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(T target, View view) {
        target.mAudioPlayButton = (AudioPlayButton) getView(view, "chat_audio_play_button", target.mAudioPlayButton);
        target.mRightBadgeView = (ImageView) getView(view, "chat_audio_iv_badge_right", target.mRightBadgeView);
    }

}
