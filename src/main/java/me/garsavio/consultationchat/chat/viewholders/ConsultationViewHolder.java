/*
 * Consultation card row: inside the shared frame it shows a bubble whose title and body come from
 * item.content, and it forwards bubble clicks to the listener given at construction.
 */
package me.garsavio.consultationchat.chat.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import me.garsavio.chat.model.ChatMessage;
import me.garsavio.consultationchat.R;
import me.garsavio.consultationchat.chat.view.ChatBubbleLayout;
import me.garsavio.g7anno.annotation.ViewBinding;

public class ConsultationViewHolder extends BaseMsgHolder {
	@ViewBinding(idStr = "root_view")
    protected ChatBubbleLayout mRootLayout;
	@ViewBinding(idStr = "title_view")
    protected TextView titleView;
	@ViewBinding(idStr = "content_view")
    protected TextView contentView;
	@ViewBinding(idStr = "more_view")
    protected View moreView;

    /**
     * Listener supplied by the creator; the holder only attaches it to the bubble root and does
     * not handle the click itself.
     */
    private View.OnClickListener listener;

	public ConsultationViewHolder(View.OnClickListener listener, EventBus eventBus) {
        super(eventBus);
		this.listener = listener;
	}

    @Override
    protected int getContentViewLayout() {
        return R.layout.consultation_chat_item_layout;
    }

    @Override
    protected void showContentView(Context context, ChatMessage item, EventBus eventBus) {

        // 1: 左侧气泡, 2: 右侧气泡
        if(item.isComingFlag && item.isComing()){
            // Mode 1 requires both isComingFlag and isComing() to be true, so an incoming message
            // whose isComingFlag is false still gets mode 2.
            mRootLayout.setSideMode(1);
        }else{
            mRootLayout.setSideMode(2);
        }
        mRootLayout.setOnClickListener(listener);
        titleView.setText(item.content.title);
        contentView.setText(item.content.text);
    }

}
