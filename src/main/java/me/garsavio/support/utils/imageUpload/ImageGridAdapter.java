/*
 * Backs a grid of upload images. It holds UploadImageInfo items and draws each one with
 * ImageGridViewHolder. getCount can report one more cell than there are images, and getItem
 * answers that extra position with a made-up item whose Uri uses the "@drawable" scheme, which the
 * holder turns into a resource image. getImageCount is the real number of stored items, so every
 * loop over actual images here uses it rather than getCount. The lookup helpers map a Uri back to
 * its item: local items are compared by localUri, remote ones by their parsed remoteUrl.
 */
package me.garsavio.support.utils.imageUpload;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;

import me.garsavio.support.R;
import me.garsavio.support.base.BaseListAdapter;
import me.garsavio.support.utils.imageUpload.UploadImageInfo.UploadState;

public class ImageGridAdapter extends BaseListAdapter<UploadImageInfo> {

    /**
     * Default cap on stored images; once it is reached, getCount drops the add cell.
     */
    private int mMaxCount = 9;

    private boolean mShowAddButton = true;

    public ImageGridAdapter(Context context) {

        super(context);
        addViewHolder(ImageGridViewHolder.class);
    }

    public void setMaxCount(int count) {

        mMaxCount = count;
    }

    public boolean isShowAddButton() {
        return mShowAddButton;
    }

    public void setShowAddButton(boolean showAddButton) {
        this.mShowAddButton = showAddButton;
    }

    /**
     * isLocal works as a three-way filter: null returns every image, TRUE only local ones and
     * FALSE only remote ones, each as localUri or the parsed remoteUrl.
     */
    public ArrayList<Uri> getImageUris(Boolean isLocal) {

        ArrayList<Uri> uris = new ArrayList<Uri>();
        if (!isEmpty()) {

            for (int i = 0; i < getImageCount(); ++i) {

                UploadImageInfo item = getItem(i);
                if (isLocal == null || isLocal == item.isLocal) {
                    uris.add(item.isLocal ? item.localUri : Uri.parse(item.remoteUrl));
                }
            }
        }

        return uris;
    }

    /**
     * Only local items can match, so a Uri of a remote image changes nothing; the grid is redrawn
     * only when a match is found.
     */
    public void updateProgress(Uri uri, UploadState state, int progress) {

        UploadImageInfo info = getLocalImageInfo(uri);
        if (info != null) {

            info.progress = progress;
            info.state = state;
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the first item whose Uri, built the same way as in getImageUris, equals uri; null
     * when there is none or uri is null.
     */
    public UploadImageInfo getImageInfo(Uri uri) {

        if (uri != null) {

            for (int i = 0; i < getImageCount(); ++i) {

                UploadImageInfo item = getItem(i);
                Uri data = item.isLocal ? item.localUri : Uri.parse(item.remoteUrl);
                if (uri.equals(data)) {

                    return item;
                }
            }

            return null;

        } else {

            return null;
        }
    }

    /**
     * Unlike getImageInfo, remote items are skipped even if their URL would equal uri.
     */
    public UploadImageInfo getLocalImageInfo(Uri uri) {

        if (uri != null) {

            for (int i = 0; i < getImageCount(); ++i) {

                UploadImageInfo item = getItem(i);
                if (item.isLocal && item.localUri.equals(uri)) {

                    return item;
                }
            }

            return null;

        } else {

            return null;
        }
    }

    @Override
    public int getCount() {

        // Example: 3 images, max 9, add button on gives 4 cells; 9 images gives 9 cells and no add
        // cell.
        int count = getImageCount();

        // one extra cell for the "add picture" button
        return count < mMaxCount && mShowAddButton ? count + 1 : count;
    }

    @Override
    public UploadImageInfo getItem(int position) {

        UploadImageInfo info = null;

        // The only position at or past the image count that getCount exposes is the add cell.
        if (position < getImageCount()) {

            info = super.getItem(position);
        } else {

            Uri.Builder builder = new Uri.Builder();
            // The path is the drawable's resource id as decimal text; ImageGridViewHolder strips
            // slashes and parses it back into an id.
            builder.scheme("@drawable").path("" + R.drawable.image_gridview_add_pic);
            Uri uri = builder.build();

            // A fresh object is built on each call, so changes made to the add cell's item are not
            // kept.
            info = new UploadImageInfo(uri, UploadState.INIT);
        }

        return info;
    }

    public boolean isMaxCount() {

        // Tests equality rather than at-least, matching the cap that showChooseImageDialog
        // enforces.
        return getImageCount() == mMaxCount;
    }

    public int getImageCount() {

        return super.getCount();
    }

    public int getMaxCount() {

        return mMaxCount;
    }
}
