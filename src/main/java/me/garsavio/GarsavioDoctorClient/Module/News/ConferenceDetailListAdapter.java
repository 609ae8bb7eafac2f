/*
 * List adapter for conference guest and hotel rows. Items of type 2 use the guest row layout and
 * every other type uses the hotel row layout. A recycled view is reused when its root id fits the
 * item's type, and a ViewBinder-filled holder kept in the view's tag supplies the fields to set.
 */
package me.garsavio.GarsavioDoctorClient.Module.News;

import android.content.Context;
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

public class ConferenceDetailListAdapter extends LoadMoreGroupedAdapter<ConferenceOperation.ConferenceItem>
{
	private Context context;

	public ConferenceDetailListAdapter(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getItemView(ConferenceOperation.ConferenceItem item, View convertView, ViewGroup parent) {
		// A null item gets a placeholder empty view.
		if (item == null) {
			return inflater.inflate(R.layout.empty_view, parent, false);
		}

		// A recycled view is dropped when its root id is not the hotel id for type 4 or the guest
		// id for type 2; for any other type, every non-null convertView is reused as it is.
		if (convertView == null
				|| ((item.type == 4) && (convertView.getId() != R.id.hotel))
				|| ((item.type == 2) && (convertView.getId() != R.id.guest))) {

			if(item.type == 2)
				convertView = inflater.inflate(R.layout.conference_guest_row, parent, false);
			else
				convertView = inflater.inflate(R.layout.conference_hotel_row, parent, false);

			if (convertView == null) {
				return inflater.inflate(R.layout.empty_view, parent, false);
			}

			ConferenceDetailHolder holder = new ConferenceDetailHolder();
			ViewBinder.bindView(convertView, holder);
			// The corner radius of 5 is applied only when the inflated layout binds an avatar
			// view.
			if(holder.avatarView != null)
				holder.avatarView.setCornerRadius(5);
			convertView.setTag(holder);
		}

		ConferenceDetailHolder holder = (ConferenceDetailHolder) convertView.getTag();
		holder.nameView.setText(item.name);
		// Type 2 fills the guest fields, including an avatar URL built by
		// ServerConfig.getMediaImageUrl; every other type fills price, star level and address.
		if(item.type == 2){
			holder.avatarView.setImageURL(ServerConfig.getMediaImageUrl(item.avatar), context);
			holder.titleView.setText(item.title);
			holder.topicView.setText(item.topic);
		}else{
			holder.priceView.setText(item.price);
			holder.starLevelView.setText(item.starLevel);
			holder.addressView.setText(item.address);
		}
		return convertView;
	}

	/**
	 * Binds views by id name, so one holder class serves both row layouts.
	 */
	private final static class ConferenceDetailHolder {
		@ViewBinding(idStr = "avatar")
		public RoundedImageView avatarView;
		@ViewBinding(idStr = "title")
		public TextView titleView;
		@ViewBinding(idStr = "topic")
		public TextView topicView;
		@ViewBinding(idStr = "name")
		public TextView nameView;
		@ViewBinding(idStr = "address")
		public TextView addressView;
		@ViewBinding(idStr = "price")
		public TextView priceView;
		@ViewBinding(idStr = "star_level")
		public TextView starLevelView;

	}
}
