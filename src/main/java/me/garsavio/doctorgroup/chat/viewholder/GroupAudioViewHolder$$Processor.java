/*
 * Binds the holder's AudioPlayButton and its right badge ImageView by resource name through
 * getView. Each field's current value is passed in and the cast result is stored back.
 */
package me.garsavio.doctorgroup.chat.viewholder;

import android.view.View;

public class GroupAudioViewHolder$$Processor<T extends GroupAudioViewHolder> extends me.garsavio.g7anno.processor.GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T obj, View view) {
        obj.mAudioPlayButton = (me.garsavio.chatcommon.view.AudioPlayButton) getView(view, "chat_audio_play_button", obj.mAudioPlayButton);
        obj.mRightBadgeView = (android.widget.ImageView) getView(view, "chat_audio_iv_badge_right", obj.mRightBadgeView);
    }
}
