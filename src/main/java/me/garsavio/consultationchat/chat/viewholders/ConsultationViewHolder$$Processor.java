/*
 * Binds the consultation card views from the inflated row root by id string: the bubble root as
 * ChatBubbleLayout, the title and content as TextView, and "more_view" as a plain View with no
 * cast.
 */
package me.garsavio.consultationchat.chat.viewholders;

import android.view.View;
import android.widget.TextView;

import me.garsavio.consultationchat.chat.view.ChatBubbleLayout;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class ConsultationViewHolder$$Processor<T extends me.garsavio.consultationchat.chat.viewholders.ConsultationViewHolder> extends GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(T target, View view) {
        target.mRootLayout = (ChatBubbleLayout) getView(view, "root_view", target.mRootLayout);
        target.titleView = (TextView) getView(view, "title_view", target.titleView);
        target.contentView = (TextView) getView(view, "content_view", target.contentView);
        target.moreView = getView(view, "more_view", target.moreView);
    }

}
