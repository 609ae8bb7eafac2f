/*
 * Draws each NewsItem as a today-reading cell showing the title, an image, an optional abstract
 * and a stick-top marker. A recycled view is reused only when its root id is the cell id;
 * otherwise the cell is inflated and a holder bound by ViewBinder is stored in its tag.
 */
package me.garsavio.GarsavioDoctorClient.Module.News;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.widget.image.WebImageViewFitX;
import me.garsavio.Common.Adapter.LoadMoreGroupedAdapter;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.G7Annotation.Utils.ViewBinder;

public class DoctorNewsAdapter extends LoadMoreGroupedAdapter<NewsItem> {

    public DoctorNewsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getItemView(NewsItem item, View convertView, ViewGroup parent) {
        // A null item gets a placeholder empty view.
        if (item == null) {
            return this.inflater.inflate(R.layout.empty_view, parent, false);
        }
        // The id check keeps placeholder empty views, which this adapter also returns, from being
        // reused as cells.
        if (convertView == null || (convertView.getId() != R.id.cell_today_reading_item)) {
            convertView = this.inflater.inflate(R.layout.cell_today_reading_item, parent, false);
            if (convertView == null) {
                return this.inflater.inflate(R.layout.empty_view, parent, false);
            }
            DoctorNewsItemHolder holder = new DoctorNewsItemHolder();
            ViewBinder.bindView(convertView, holder);
            convertView.setTag(holder);
        }

        DoctorNewsItemHolder holder = (DoctorNewsItemHolder) convertView.getTag();
        holder.titleView.setText(item.title);
        holder.detailImageView.setImageURL(item.image, mContext.get());
        holder.reviewView.setText(item.newAbstract);
        // An empty abstract hides the review line; newAbstract must not be null, because length()
        // is called on it.
        holder.reviewView.setVisibility(item.newAbstract.length() == 0 ? View.GONE : View.VISIBLE);
        // The marker is visible only for stick-top items.
        holder.stickTopView.setVisibility(item.isStickTop ? View.VISIBLE : View.GONE);
        return convertView;
    }

    private static final class DoctorNewsItemHolder {
        @ViewBinding(id = R.id.cell_today_reading_item_detail)
        private WebImageViewFitX detailImageView;
        @ViewBinding(id = R.id.cell_today_reading_item_title)
        public TextView titleView;
        @ViewBinding(id = R.id.cell_today_reading_item_review)
        public TextView reviewView;
        @ViewBinding(id = R.id.cell_today_reading_item_sticktop)
        private View stickTopView;
    }
}
