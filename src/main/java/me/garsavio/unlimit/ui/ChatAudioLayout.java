/*
 * Inflates a voice-message bubble holding a PlayButton and two badge images, and binds a chat
 * message to it. initAudioLayout stores the message, sets the right badge from the message's state
 * and hands the message and event bus to the PlayButton, which does all playback work.
 */
package me.garsavio.unlimit.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import de.greenrobot.event.EventBus;

import me.garsavio.chat.model2.ChatMessage;
import me.garsavio.unlimit.R;

public class ChatAudioLayout extends RelativeLayout {

    private PlayButton mPlayButton;
    private ImageView mLeftBadgeView;
    private ImageView mRightBadgeView;

    public ChatMessage mUnlimitMsg;
    Context ctx;
    LayoutInflater mInflater;

    public ChatAudioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ctx = context;
        mInflater = LayoutInflater.from(context);
        // attachToRoot is true, so the inflated views become children of this layout and the
        // findViewById calls below can find them.
        mInflater.inflate(R.layout.unlimit_chat_audio_layout, this, true);
        mPlayButton = (PlayButton) findViewById(R.id.chat_audio_play_button);
        mLeftBadgeView = (ImageView) findViewById(R.id.chat_audio_iv_badge_left);
        mRightBadgeView = (ImageView) findViewById(R.id.chat_audio_iv_badge_right);
    }

    public void initAudioLayout(ChatMessage msg, EventBus eventBus) {
        mUnlimitMsg = msg;
        // The right badge shows only for an incoming message not yet played; an outgoing message
        // or one with hasPlay set hides it. Example: incoming with hasPlay false gives VISIBLE.
        if (msg.hasPlay || !msg.isComing()) {
            mRightBadgeView.setVisibility(View.GONE);
        } else {
            mRightBadgeView.setVisibility(View.VISIBLE);
        }
        mPlayButton.initPlayButton(msg, eventBus);
    }
}
