/*
 * Backs the photo grid. It holds PhotoItems whose mIsChecked flags are the selection, can show a
 * camera cell at position 0, and enforces the maximum pick count from PhotoSelectOptions. getView
 * builds or reuses cells, binds their ViewHolder through the annotation processor, loads
 * thumbnails with Picasso and attaches click listeners built from this adapter.
 * setPhotoSelectParams must be called before the grid asks for counts, because getCount, getItemId
 * and getView read the options without a null check. When the camera cell shows, grid positions
 * are list indexes plus one.
 */
package me.garsavio.support.common;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import me.garsavio.g7anno.ProcessorLocator;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.support.R;
import me.garsavio.support.common.PhotoPickerParams.PhotoItem;
import me.garsavio.support.common.PhotoPickerParams.PhotoSelectOptions;

/**
 * Adapter used to display photo selections which implemented with optional
 * check box.
 */
public
class MultiPhotoSelectAdapter extends BaseAdapter {

    /**
     * The generated processor fills these fields by their idStr names, and each instance rides on
     * its cell as the view tag.
     */
    public static class ViewHolder {
        @ViewBinding(idStr = "cell_multi_photo_select_iv")
        public ImageView mImageView;
        @ViewBinding(idStr = "cell_multi_photo_select_cb")
        public CheckBox mCheckBox;
    }

    private Context mContext;
    private ArrayList<PhotoItem> mImageObjectList;

    /**
     * 180 is only a starting value; the constructor replaces it through adjustItemSize.
     */
    private int mImageSize = 180;
    PhotoSelectListener mOnItemClick;
    private PhotoSelectOptions mPhotoSelectParams;

    public MultiPhotoSelectAdapter(Context context) {
        // Starting with an empty list rather than null lets the counting and lookup methods work
        // before setImageObjectList is called.
        this(context, new ArrayList<PhotoItem>());
    }

    public MultiPhotoSelectAdapter(Context context, ArrayList<PhotoItem> imageObjectList) {
        this.mContext = context;
        this.mImageObjectList = imageObjectList;

        adjustItemSize();
    }

    public void setImageObjectList(ArrayList<PhotoItem> imageObjectList) {
        // Only the reference is swapped; this call does not notify the adapter, so a grid already
        // on screen is not redrawn by it.
        mImageObjectList = imageObjectList;
    }

    public void setOnItemClick(PhotoSelectListener onItemClick) {
        mOnItemClick = onItemClick;
    }

    public void setPhotoSelectParams(PhotoSelectOptions params) {
        this.mPhotoSelectParams = params;
    }

    public ArrayList<PhotoItem> getImageObjectList() {
        return mImageObjectList;
    }

    /**
     * Returns the checked URIs in list order, or an empty list when none are checked.
     */
    public ArrayList<String> getSelectImageUris() {
        ArrayList<String> selectUri = new ArrayList<String>();
        if(mImageObjectList != null) {
            for(PhotoItem item : mImageObjectList) {
                if(item.mIsChecked) {
                    selectUri.add(item.mLocalPathUri);
                }
            }
        }
        return selectUri;
    }

    public boolean contains(String uriStr) {
        if (mImageObjectList != null) {
            for (PhotoItem item : mImageObjectList) {
                if (TextUtils.equals(uriStr, item.mLocalPathUri)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first matching index or -1. TextUtils.equals treats two null strings as equal.
     */
    public int indexOf(String uriStr) {
        if (mImageObjectList != null) {
            for (int i = 0; i < mImageObjectList.size(); i++) {
                if (TextUtils.equals(uriStr, mImageObjectList.get(i).mLocalPathUri)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Counts by walking the whole list on every call, so the cost grows with the number of photos.
     */
    public int getCheckedCount() {
        int checked = 0;
        if (mImageObjectList != null) {
            for (PhotoItem item : mImageObjectList) {
                checked += item.mIsChecked ? 1 : 0;
            }
        }
        return checked;
    }

    private void adjustItemSize() {
        // Adjust the image src size according the screen current resolution.
        DisplayMetrics  metrics  = mContext.getResources().getDisplayMetrics();

        // A 480-pixel-wide screen gets 120, a 720-pixel one gets 180 and a 1080-pixel one gets
        // 240.
        if (metrics.widthPixels <= 480) {
            mImageSize = 120;
        } else if (metrics.widthPixels <= 768) {
            mImageSize = 180;
        } else {
            mImageSize = 240;
        }
     }

    @Override
    public int getCount() {
        int count = 0;
        if (mImageObjectList != null) {
            count = mImageObjectList.size();
        }
        // Ten photos with the camera cell shown give 11 cells.
        return mPhotoSelectParams.isShowCamera() ? count + 1: count;
    }

    @Override
    public PhotoItem getItem(int position) {
        // Positions out of range, including -1, return null instead of throwing.
        if (mImageObjectList != null && position >= 0 && position < mImageObjectList.size()) {
            return mImageObjectList.get(position);
        } else {
            return null;
        }
    }

    public void unSelectItem(String uriStr, AbsListView listView) {
        if(mImageObjectList != null && !mImageObjectList.isEmpty() && listView != null) {
            int index = indexOf(uriStr);
            if(index >= 0) {
                // The list index becomes a grid position, then a child offset: index 4 with the
                // camera cell is position 5, and with first visible position 3 that is child 2.
                // getChildAt returns null for cells that are off screen, and those are left
                // unchanged.
                int gridPosition = mPhotoSelectParams.isShowCamera() ? index + 1 : index;
                View view = listView.getChildAt(gridPosition - listView.getFirstVisiblePosition());
                if(view != null) {
                    // Going through the toggle applies the pick limit and fires the listener in
                    // the same way as a tap.
                    onPhotoCheckedChanged(view);
                }
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // The camera cell gets id -1, and photo ids equal their list indexes.
        return mPhotoSelectParams.isShowCamera() ? position - 1 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {

            convertView = LayoutInflater.from(mContext).inflate(R.layout.cell_multi_photo_select, null);
            holder = new ViewHolder();
            ((GeneralProcessor) ProcessorLocator.adaptProcessor(ViewHolder.class)).bindViews(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Because cells are recycled, the checkbox visibility and the click listener are set again
        // on every bind for both kinds of cell.
        if(position == 0 && mPhotoSelectParams.isShowCamera()) {
            // Insert camera item into GridView.
            holder.mCheckBox.setVisibility(View.GONE);
            Picasso.with(mContext)
                    .load(R.drawable.photo_list_camera)
                    .noPlaceholder()
                    .fit()
                    .into(holder.mImageView);
            convertView.setOnClickListener(new CameraClickListener(this));
        } else {
            // Shifts back by one past the camera cell to reach the list index.
            PhotoItem item = getItem(mPhotoSelectParams.isShowCamera() ? position - 1 : position);
            holder.mCheckBox.setVisibility(View.VISIBLE);
            holder.mCheckBox.setChecked(item.mIsChecked);
            Picasso.with(mContext)
                    .load(Uri.parse(item.mLocalPathUri))
                    .centerCrop().resize(mImageSize, mImageSize)
                    .placeholder(R.drawable.chat_image_default)
                    .into(holder.mImageView);
            // onPhotoCheckedChanged reads the item back from this tag, so the tag must be set
            // before the cell can be clicked.
            holder.mImageView.setTag(item);
            convertView.setOnClickListener(new PhotoCheckListener(this));
        }

        return convertView;
    }

    protected void onPhotoCheckedChanged(View view) {
        ViewHolder holder = (ViewHolder) view.getTag();
        PhotoItem item = (PhotoItem) holder.mImageView.getTag();
        // Unchecking is always allowed. Checking is refused once the count reaches the maximum:
        // with a maximum of 9 and 9 checked, onTooMuchPhotoSelected fires and nothing changes.
        if (item.mIsChecked) {
            item.mIsChecked = false;
        } else {
            int pickSize = getCheckedCount();
            if (pickSize >= mPhotoSelectParams.getMaxPickSize()) {
                if (mOnItemClick != null) {
                    mOnItemClick.onTooMuchPhotoSelected();
                }
                return;
            }
            item.mIsChecked = true;
        }
        // Keeps the visible checkbox in step with the item's flag before the listener is told.
        holder.mCheckBox.setChecked(item.mIsChecked);
        if (mOnItemClick != null) {
            mOnItemClick.onPhotoCheckedChanged();
        }
    }

    /**
     * Lets the host react to a camera tap, to a change in selection and to a refused pick.
     */
    public interface PhotoSelectListener {
        public void onClickCamera();
        public void onPhotoCheckedChanged();
        public void onTooMuchPhotoSelected();
    }
}
