/*
 * Voice message row: inside the shared frame it shows a badge and an AudioPlayButton set up from
 * the message. showContentView sets the badge, then initPlayButton sizes the button by the audio
 * duration, gives it the local path derived from the message objectId and installs an
 * AudioPlayClickListener. downloadAudioAndPlay plays that file if it exists; otherwise it asks
 * AudioLoader to fetch the message URL into the path, with an AudioDownloadCallback.
 */
package me.garsavio.consultationchat.chat.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import de.greenrobot.event.EventBus;

import java.io.File;

import me.garsavio.chat.model.ChatMessage;
import me.garsavio.chatcommon.ChatFileUtils;
import me.garsavio.chatcommon.audio.AudioLoader;
import me.garsavio.chatcommon.view.AudioPlayButton;
import me.garsavio.consultationchat.R;
import me.garsavio.g7anno.annotation.ViewBinding;

public class ConsultationAudioViewHolder extends BaseMsgHolder {

    @ViewBinding(idStr = "chat_audio_play_button")
    AudioPlayButton mAudioPlayButton;
    @ViewBinding(idStr = "chat_audio_iv_badge_right")
    ImageView mRightBadgeView;


    public ConsultationAudioViewHolder(EventBus eventBus) {
        super(eventBus);
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.consultation_chat_audio_layout;
    }

    @Override
    protected void showContentView(Context context, ChatMessage item, EventBus eventBus) {
        // The badge shows only for incoming messages whose hasPlay is false; outgoing messages
        // always hide it.
        if (!item.hasPlay && item.isComing()) {
            mRightBadgeView.setVisibility(View.VISIBLE);
        } else {
            mRightBadgeView.setVisibility(View.GONE);
        }
        initPlayButton(mAudioPlayButton, item, eventBus);
    }

    private void initPlayButton(final AudioPlayButton audioBtn,
                                final ChatMessage msg, final EventBus eventBus) {
        // A null message leaves the button as it was, including its previous listener.
        if(msg == null) {
            return;
        }

        audioBtn.setExpert(msg.mUserInfo != null && msg.mUserInfo.isExpertDoctor());
        audioBtn.setLeftSide(msg.isComing());
        audioBtn.updateButtonLayout(msg.getAudioDuration());
        audioBtn.setPath(ChatFileUtils.getAudioPath(msg.objectId));

        if (audioBtn.isCurrentButton()) {
            audioBtn.startRecordAnimation();
        }

        audioBtn.setOnClickListener(new AudioPlayClickListener(this, eventBus, msg, audioBtn));
    }

    /**
     * Needs a non-empty message URL and the path that initPlayButton set on the button; if either
     * is empty it returns without playing or downloading.
     */
    final void downloadAudioAndPlay(AudioPlayButton audioBtn, ChatMessage msg) {
        if (TextUtils.isEmpty(msg.getUrl())) {
            return;
        }
        final String path = audioBtn.getPath();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        final File file = new File(path);
        if (!file.exists()) {
            AudioLoader.sharedInstance(audioBtn.getContext()).
                    loadAudio(msg.getUrl(), path, new AudioDownloadCallback(this, audioBtn, file));
        } else {
            audioBtn.startPlay();
        }

    }
}
