/*
 * Backs a grid of square thumbnails, one for each server image path. getView turns each path into
 * a full URL with ServerConfig.getMediaImageUrl before loading it. The list is kept by reference
 * without a copy, so a caller that changes it must call notifyDataSetChanged for the grid to
 * follow.
 */
package me.garsavio.GarsavioDoctorClient.services.phone;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import me.garsavio.support.network.ServerConfig;
import me.garsavio.support.widget.image.WebImageView;

/**
 * The problem's images in the detail grid; an item is the image path as the server gave it
 * (ImagePreviewClickListener reads it back as a String).
 */
class ImageGridAdapter extends BaseAdapter {
    private final Context mContext;
    private final ArrayList<String> mImages;

    ImageGridAdapter(Context context, ArrayList<String> images) {
        mContext = context;
        mImages = images;
    }

    @Override
    public int getCount() {
        return mImages.size();
    }

    @Override
    public Object getItem(int position) {
        return mImages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView only when it is a WebImageView; anything else gets a new view with
        // size and crop set once.
        WebImageView imageView = convertView instanceof WebImageView ? (WebImageView) convertView : null;
        if (imageView == null) {
            imageView = new WebImageView(mContext);
            // 80 dp in pixels: density 2.0 gives 160 px and 1.5 gives 120 px, and the cast
            // truncates any fraction.
            int size = (int) (80 * mContext.getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Set on recycled views too, so a reused cell never keeps the previous image.
        imageView.setImageURL(ServerConfig.getMediaImageUrl(mImages.get(position)), mContext);
        return imageView;
    }
}
