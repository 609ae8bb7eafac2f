/*
 * Assigns the PlayButton and the right-side badge ImageView of an UnlimitAudioViewHolder from the
 * row views named "chat_audio_play_button" and "chat_audio_iv_badge_right".
 */
package me.garsavio.unlimit.viewholder;

import android.view.View;
import android.widget.ImageView;

import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.unlimit.ui.PlayButton;

public class UnlimitAudioViewHolder$$Processor<T extends UnlimitAudioViewHolder> extends GeneralProcessor<T> {
  @Override
  protected void bindViewsInternal(T holder, View view)
  {
    holder.mPlayButton = ((PlayButton)getView(view, "chat_audio_play_button", holder.mPlayButton));
    holder.mRightBadgeView = ((ImageView)getView(view, "chat_audio_iv_badge_right", holder.mRightBadgeView));
  }
}
