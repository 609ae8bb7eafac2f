/*
 * Binds NewsItem rows into list cells. The item with index 0 gets a separate first-cell layout
 * with the full image, and every other item gets a smaller cell with the mini image. A recycled
 * view is reused only when its root id matches the layout the item needs, and each view keeps a
 * ViewBinder-filled ViewHolder in its tag.
 */
package me.garsavio.GarsavioDoctorClient.Module.News;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.support.widget.image.RoundedImageView;
import me.garsavio.support.widget.image.WebImageView;
import me.garsavio.support.network.ServerConfig;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Adapter.LoadMoreGroupedAdapter;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.G7Annotation.Utils.ViewBinder;

public class UserNewsAdapter extends LoadMoreGroupedAdapter<NewsItem> {

	/**
	 * Both cell layouts are bound to this one holder, so each of these id names is expected in
	 * both.
	 */
	private static final class ViewHolder {
		@ViewBinding(idStr = "title")
		public TextView titleView;

		@ViewBinding(idStr = "time")
		public TextView timeView;

		@ViewBinding(idStr = "source")
		public TextView sourceView;

		@ViewBinding(idStr = "image")
		public RoundedImageView imageView;

		@ViewBinding(idStr = "bottom_field")
		public View bottomField;
	}

	public UserNewsAdapter(Context context) {
		super(context);
	}

	@Override
	public View getItemView(NewsItem item, View convertView, ViewGroup parent) {
		// A null item gets a freshly inflated empty view instead of a news cell.
		if (item == null) {
			convertView = this.inflater.inflate(R.layout.empty_view, parent, false);
		} else {
			boolean inflate = false;
			// A recycled view is kept only if its root id matches the needed layout:
			// medical_news_cell_first for index 0 and medical_news_cell otherwise. A mismatch,
			// such as a plain cell offered to item 0, forces a new inflate.
			if (convertView == null) {

				inflate = true;
			} else if ((item.index == 0 && convertView.getId() != R.id.medical_news_cell_first)
					|| (item.index != 0 && convertView.getId() != R.id.medical_news_cell)) {

				inflate = true;
			}

			if (inflate) {
				convertView = this.inflater.inflate(
						item.index == 0 ? R.layout.medical_news_first_cell
								: R.layout.medical_news_cell, parent, false);
				if (convertView == null) {
					convertView = this.inflater.inflate(R.layout.empty_view, parent, false);
					return convertView;
				}

				ViewHolder holder = new ViewHolder();
				ViewBinder.bindView(convertView, holder);
				convertView.setTag(holder);
			}

			ViewHolder holder = (ViewHolder) convertView.getTag();
			holder.titleView.setText(item.title);
			holder.timeView.setText(item.date);

			String image = item.miniImg;
			// Item 0 uses the large image with square corners; the others use the mini image with
			// a corner radius of 5.
			if (item.index == 0) {

				image = item.image;
				holder.imageView.setCornerRadius(0);

				Context context = mContext.get();
				if (context != null) {
					Resources resources = context.getResources();
					float scale = resources.getDisplayMetrics().density;
					// Side padding converts 7 dp to pixels by screen density; for example, density
					// 2.0 gives 14 px.
					int paddingSide = (int)(7.0F * scale);
					int paddingTopBottom = (int)(item.conferenceId == -1 ? 7.0F : 3.0F * scale); 
					holder.bottomField.setPadding(paddingSide, paddingTopBottom, paddingSide, paddingTopBottom);
				}
			} else {
				holder.imageView.setCornerRadius(5);
			}

			// The placeholder is set before the URL so a recycled cell does not keep the previous
			// item's picture while the new one loads.
			holder.imageView.setImageResource(R.drawable.default_thumb);
			holder.imageView.setImageURL(ServerConfig.getMediaImageUrl(image), mContext.get());
			holder.imageView.setVisibility(View.VISIBLE);

			// A conferenceId of -1 hides the source label; any other value shows the committee
			// name.
			if (item.conferenceId == -1) {

				holder.sourceView.setVisibility(View.GONE);

			} else {

				holder.sourceView.setVisibility(View.VISIBLE);
				holder.sourceView.setText(item.committeeName);

			}

		}
		return convertView;
	}
}
