/*
 * Builds each row of the recommended-apps list. A null item yields an empty_view. Otherwise a
 * cell_app_recommend row is reused or inflated, its views are found once through a ViewHolder kept
 * in the view's tag, and the row is filled with the item's title, info, text and icon.
 */
package me.garsavio.GarsavioDoctorClient.Module.AboutAndHelp;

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

public class AppsRecommendListAdapter extends LoadMoreGroupedAdapter<RecommendApp> {
    public AppsRecommendListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getItemView(RecommendApp item, View view, ViewGroup parent) {
        ViewHolder holder;
        if (item == null) {
            view = this.inflater.inflate(R.layout.empty_view, parent, false);
        } else {
            // A recycled view is reused only when its id is apps_recommend, so an empty view
            // handed back is never treated as a row.
            if (view == null || view.getId() != R.id.apps_recommend) {
                view = this.inflater.inflate(R.layout.cell_app_recommend, parent, false);
                if (view == null) {
                    return this.inflater.inflate(R.layout.empty_view, parent, false);
                }
                holder = new ViewHolder();
                ViewBinder.bindView(view, holder);
                // The default image and a corner radius of 8 are set once per new row, and reused
                // rows keep them.
                holder.iconView.setDefaultResourceId(R.drawable.default_thumb);
                holder.iconView.setCornerRadius(8);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.titleView.setText(item.title);
            holder.infoView.setText(item.info);
            holder.textView.setText(item.text);
            // ServerConfig turns the stored imageUrl into a full media URL before loading.
            holder.iconView.setImageURL(ServerConfig.getMediaImageUrl(item.imageUrl), this.mContext.get());
        }
        return view;
    }

    /**
     * ViewBinder fills these fields from the idStr names icon, info, name and text.
     */
    private static final class ViewHolder {

        @ViewBinding(idStr = "icon")
        public RoundedImageView iconView;

        @ViewBinding(idStr = "info")
        public TextView infoView;

        @ViewBinding(idStr = "name")
        public TextView titleView;

        @ViewBinding(idStr = "text")
        public TextView textView;

        private ViewHolder() {
        }
    }
}
