/*
 * Builds each row of a deprecated grouped, load-more problem list from a ProblemItem. A null item
 * yields an empty placeholder view; otherwise a cell is inflated or reused, and the cell's tag
 * holds a ViewHolder that ViewBinder fills. The row shows the name, inquiry time, question text
 * and price, and it shows an accept button only for status 0. Clicks go to separate listener
 * classes that are built with this adapter. The accept and name views carry the item in their tag,
 * so those listeners can tell which item was tapped.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemMain;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.Format;
import java.text.SimpleDateFormat;

import me.garsavio.GarsavioDoctorClient.Module.Problems.Model.ProblemItem;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Adapter.LoadMoreGroupedAdapter;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.G7Annotation.Utils.ViewBinder;

@Deprecated
public class PhoneProblemAdapterOld extends LoadMoreGroupedAdapter<ProblemItem> {
    /**
     * Row views are bound by ViewBinder from each field's idStr. One holder is stored in each
     * cell's tag.
     */
    private static final class ViewHolder {
        @ViewBinding(idStr = "problemlist_button_accept")
        public TextView acceptView;
        @ViewBinding(idStr = "problemlist_textview_detail")
        public TextView detailView;
        @ViewBinding(idStr = "problemlist_textview_name")
        public TextView nameView;
        @ViewBinding(idStr = "problemlist_textview_price")
        public TextView priceView;
        @ViewBinding(idStr = "problemlist_textview_time")
        public TextView timeView;
    }

    public PhoneProblemAdapterOld(Context context) {
        super(context);
    }

    /**
     * One accept listener is shared by every row. It learns which row was tapped from the item in
     * the button's tag, so the tag is set before the listener is attached.
     */
    View.OnClickListener acceptReservationListener = new AcceptClickListener(this);

    @Override
    @SuppressLint("SimpleDateFormat")
    public View getItemView(ProblemItem item, View convertView, ViewGroup parent) {
        if (item == null) {
            return inflater.inflate(R.layout.empty_view, parent, false);
        } else if (convertView == null || convertView.getId() != R.id.q_section) {
            // A cell is inflated when there is nothing to reuse or when the recycled view's id is
            // not R.id.q_section. Otherwise the recycled cell and the holder already in its tag
            // are kept.
            convertView = inflater.inflate(R.layout.cell_problem_list_old, parent, false);
            if (convertView == null) {
                return inflater.inflate(R.layout.empty_view, parent, false);
            } else {
                // Binding runs once for each newly inflated cell. Reused cells skip it and rely on
                // the holder already stored in their tag.
                ViewHolder newHolder = new ViewHolder();
                ViewBinder.bindView(convertView, newHolder);
                convertView.setTag(newHolder);
            }
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();

        holder.nameView.setText(item.getUsername());

        // Formats the inquiry time to the minute, using the device's default locale and time zone.
        Format sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        holder.timeView.setText(sdf.format(item.getInquiryTime()));
        holder.detailView.setText(item.getAsk());
        holder.priceView.setText(String.valueOf(item.getPrice()));

        // 只有新预约（状态为0）显示接单按钮
        if (item.getStatus() == 0) {
            holder.acceptView.setVisibility(View.VISIBLE);
            holder.acceptView.setTag(item);
            holder.acceptView.setOnClickListener(acceptReservationListener);
        } else {
            if (item.getStatus() != 1) {
                item.getStatus();
            }
            // Other statuses hide the button with GONE, so a recycled cell that showed it before
            // does not keep it.
            holder.acceptView.setVisibility(View.GONE);
        }
        // Overwrites the plain price set above with the price plus the yuan suffix, e.g. a price
        // of 30 shows as 30元.
        holder.priceView.setText(String.valueOf(item.getPrice()) + "元");

        holder.nameView.setTag(item);
        // A new name listener and a new row listener are created on every bind, and each is given
        // this adapter.
        holder.nameView.setOnClickListener(new NameClickListener(this));
        convertView.setOnClickListener(new ItemClickListener(this));

        return convertView;
    }
}
