/*
 * Fills a grid of service entries, each cell showing an icon above the service name and, when
 * flagged, a new banner. The adapter keeps the list it is given rather than a copy, so changes
 * made elsewhere appear when the grid next asks for views. ServiceItemClickListener reads the same
 * list by position to run each item's own click listener.
 */
package me.garsavio.GarsavioDoctorClient.my;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClient.R;

public class ServiceGridAdapter extends BaseAdapter {
    private ArrayList<ServiceItem> mList;
    private Context context;
    LayoutInflater layoutInflater;

    /**
     * The inflater is taken once from the context and reused for every cell.
     */
    public ServiceGridAdapter(Context context, ArrayList<ServiceItem> arrayList) {
        this.context = context;
        this.mList = arrayList;
        this.layoutInflater = LayoutInflater.from(this.context);
    }

    /**
     * Returns null for every position, and getItemId returns 0; callers reach item data through
     * the list instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        return this.mList.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new view is inflated on every call and the recycled view is ignored; with a null
        // parent, the root layout params in the item layout are not applied.
        View inflate = this.layoutInflater.inflate(R.layout.service_grid_item, null);
        TextView textView = (TextView) inflate.findViewById(R.id.service_name);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.service_new_banner);
        ServiceItem serviceItem = this.mList.get(position);
        textView.setText(serviceItem.serviceName);
        Drawable drawable = this.context.getResources().getDrawable(serviceItem.drawableResID);
        // setCompoundDrawables draws with the bounds already set, so they must be set here; a
        // 48x48 minimum size gives a 48x48 icon.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Arguments run left, top, right, bottom, so the icon sits above the text.
        textView.setCompoundDrawables(null, drawable, null, null);
        // A GONE banner takes no space in the cell.
        if (serviceItem.showNewBanner) {
            imageView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.topic_banner));
            imageView.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so cells without the banner take no space for it.
            imageView.setVisibility(View.GONE);
        }
        return inflate;
    }

    /**
     * Pairs an icon resource, a label and the listener that runs when its cell is tapped.
     */
    public static class ServiceItem {
        public String serviceName;
        public int drawableResID;
        public View.OnClickListener clickListener;
        /**
         * The three-argument constructor leaves this false.
         */
        public boolean showNewBanner = false;

        public ServiceItem(int drawableResID, String serviceName, View.OnClickListener clickListener) {
            this.drawableResID = drawableResID;
            this.serviceName = serviceName;
            this.clickListener = clickListener;
        }

        public ServiceItem(int drawableResID, String serviceName, boolean showNewBanner, View.OnClickListener clickListener) {
            this.drawableResID = drawableResID;
            this.serviceName = serviceName;
            this.clickListener = clickListener;
            this.showNewBanner = showNewBanner;
        }

        /**
         * Only changes the flag; the cell shows the change the next time getView builds it.
         */
        public void setNewBannerVisible(boolean visible) {
            this.showNewBanner = visible;
        }
    }
}
