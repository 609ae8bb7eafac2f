/*
 * View holder for audio chat messages, using GroupViewHolder's base bubble with an AudioPlayButton
 * as the content. Each bind sets the unplayed badge and configures the button from the message.
 * Clicks go to a GroupAudioClickListener that holds this holder, the bus, the message and the
 * button. downloadAudioAndPlay plays a local file at once or fetches it first through AudioLoader.
 */
package me.garsavio.doctorgroup.chat.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import de.greenrobot.event.EventBus;

import java.io.File;

import me.garsavio.chat.member.ChatMessage;
import me.garsavio.chatcommon.ChatFileUtils;
import me.garsavio.chatcommon.audio.AudioLoader;
import me.garsavio.chatcommon.view.AudioPlayButton;
import me.garsavio.doctorgroup.R;
import me.garsavio.g7anno.annotation.ViewBinding;

public class GroupAudioViewHolder extends GroupViewHolder {


    @ViewBinding(idStr = "chat_audio_play_button")
    AudioPlayButton mAudioPlayButton;

    @ViewBinding(idStr = "chat_audio_iv_badge_right")
    ImageView mRightBadgeView;

    public GroupAudioViewHolder(String leftAvatar, String rightAvatar, EventBus eventBus, boolean isGroupChat) {
        super(leftAvatar, rightAvatar, eventBus, isGroupChat);
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.group_chat_audio_layout ;
    }

    @Override
    protected void showContentView(Context context, ChatMessage message, EventBus eventBus) {
        // The badge shows only for incoming messages not yet played, and outgoing messages always
        // hide it.
        if (!message.hasPlay && message.isComing()) {
            mRightBadgeView.setVisibility(View.VISIBLE);
        } else {
            mRightBadgeView.setVisibility(View.GONE);
        }
        initPlayButton(mAudioPlayButton, message,eventBus);
    }

    private void initPlayButton(AudioPlayButton playButton, ChatMessage chatMessage,EventBus eventBus) {
        if (chatMessage != null) {
            playButton.setExpert(chatMessage.mUserInfo != null && chatMessage.mUserInfo.isExpertDoctor());
            playButton.setLeftSide(chatMessage.isComing());
            playButton.updateButtonLayout(chatMessage.getAudioDuration());
            playButton.setPath(ChatFileUtils.getAudioPath(chatMessage.objectId));
            // Views are reused, so when the button reports itself as the current one, the
            // animation is restarted after rebinding.
            if (playButton.isCurrentButton()) {
                playButton.startRecordAnimation();
            }
            playButton.setOnClickListener(new GroupAudioClickListener(this,eventBus,chatMessage,playButton));
        }
    }

    /**
     * Does nothing when the message has no url or the button has no local path. If the file at
     * that path exists, playback starts at once. Otherwise the url is downloaded to that path, and
     * AudioDownloadCallback receives the button and the file.
     */
    final void downloadAudioAndPlay(AudioPlayButton button, ChatMessage message) {
        if (!TextUtils.isEmpty(message.getUrl())) {
            String path = button.getPath();
            if (TextUtils.isEmpty(path)) {
                return;
            }
            File file = new File(path);
            if(!file.exists()){
                AudioLoader.sharedInstance(button.getContext()).loadAudio(message.getUrl(), path, new AudioDownloadCallback(this,button,file));
            }else{
                button.startPlay();
            }
        }
    }
}
