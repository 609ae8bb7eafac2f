/*
 * Renders a voice message inside the shared bubble frame: a red-dot badge marks unplayed incoming
 * audio, and the PlayButton receives the message and the event bus.
 */
package me.garsavio.unlimit.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import de.greenrobot.event.EventBus;

import me.garsavio.chat.model2.ChatMessage;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.unlimit.R;
import me.garsavio.unlimit.ui.PlayButton;

public class UnlimitAudioViewHolder extends UnlimitViewHolder {

    @ViewBinding(idStr = "chat_audio_play_button")
    PlayButton mPlayButton;

    @ViewBinding(idStr = "chat_audio_iv_badge_right")
    ImageView mRightBadgeView;

    public UnlimitAudioViewHolder(String leftAvatar, String rightAvatar, EventBus eventBus, boolean isGroupChat) {
        super(leftAvatar, rightAvatar, eventBus, isGroupChat);
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.unlimit_chat_audio_layout;
    }

    @Override
    protected void showContentView(Context context, ChatMessage message, EventBus eventBus) {
        // 显示小红点
        if (!message.hasPlay && message.isComing()) {
            // Outgoing messages never show the badge; incoming ones show it until hasPlay is true,
            // and each bind sets the visibility again so reused rows stay correct.
            mRightBadgeView.setVisibility(View.VISIBLE);
        } else {
            mRightBadgeView.setVisibility(View.GONE);
        }

        mPlayButton.initPlayButton(message, eventBus);
    }
}
