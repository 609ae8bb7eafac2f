package me.garsavio.GarsavioDoctorClient.home.message;

import android.content.Context;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.foundation.stateful.StatefulViews;
import me.garsavio.g7anno.annotation.ViewBinding;

public class HomeNewMessageViewHolder extends G7ViewHolder<MessageItem> {

    @ViewBinding(id = R.id.message_tv_title)
    public TextView titleView;

    @ViewBinding(id = R.id.message_tv_content)
    public TextView contentView;

    @ViewBinding(id = R.id.message_tv_time)
    public TextView timeView;

    @Override
    public int getViewLayout(MessageItem messageItem) {
        return R.layout.cell_message;
    }

    @Override
    protected void setData(Context context, MessageItem messageItem) {

        int timeAndContentColor = context.getResources().getColor(R.color.gray_a4);
        int titleColor = context.getResources().getColor(R.color.gray_a3);

        StatefulViews.makeTextColorStateful(titleView, titleColor);
        StatefulViews.makeTextColorStateful(timeView, timeAndContentColor);
        StatefulViews.makeTextColorStateful(contentView, timeAndContentColor);


        titleView.setText(messageItem.title);
        timeView.setText(messageItem.createdTime);
        contentView.setText(messageItem.content.replace("\n", " "));

        // update read style
        titleView.setEnabled(!messageItem.isRead);
        timeView.setEnabled(!messageItem.isRead);
        contentView.setEnabled(!messageItem.isRead);
    }
}
