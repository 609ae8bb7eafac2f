/*
 * Binds the reward holder's single text field to the view found under the id string from its
 * @ViewBinding annotation.
 */
package me.garsavio.qa.viewholder;

import android.view.View;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class RewardPostViewHolder$$Processor <T extends RewardPostViewHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T t, View sourceView) {
        t.mContentView = getView(sourceView, "problem_chat_reward_tv", t.mContentView);
    }
}
