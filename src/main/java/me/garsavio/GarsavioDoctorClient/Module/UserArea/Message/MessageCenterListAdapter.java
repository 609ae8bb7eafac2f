/*
 * Builds rows for the message list. A null item yields the empty placeholder layout; any other
 * item gets a message_center_cell row whose title, time and digest texts come from the
 * MessageItem. Rows are recycled through a ViewHolder kept in the view's tag.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Adapter.LoadMoreGroupedAdapter;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.G7Annotation.Utils.ViewBinder;

public class MessageCenterListAdapter extends LoadMoreGroupedAdapter<MessageItem> {
    public MessageCenterListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getItemView(MessageItem item, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (item == null) {
            return this.inflater.inflate(R.layout.empty_view, parent, false);
        }
        // A recycled view may be the empty placeholder, which has no holder, so only a view with
        // the cell id is reused.
        if(convertView == null || convertView.getId() != R.id.message_center_cell) {
            convertView = this.inflater.inflate(R.layout.message_center_cell, parent, false);
            if(convertView == null) {
                return this.inflater.inflate(R.layout.empty_view, parent, false);
            }

            holder = new ViewHolder();
            // Fills the holder's fields from the views whose id names match the ViewBinding
            // strings.
            ViewBinder.bindView(convertView, holder);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder)convertView.getTag();
        }

        holder.titleView.setText(item.title);
        holder.timeView.setText(item.date);
        holder.detailView.setText(item.digest);
        return convertView;
    }

    /**
     * Caches the three text views so a recycled row skips the lookup.
     */
    private static final class ViewHolder {
        @ViewBinding(idStr = "title")
        public TextView titleView;
        @ViewBinding(idStr = "time")
        public TextView timeView;
        @ViewBinding(idStr = "detail")
        public TextView detailView;

        ViewHolder() {
        }
    }
}
