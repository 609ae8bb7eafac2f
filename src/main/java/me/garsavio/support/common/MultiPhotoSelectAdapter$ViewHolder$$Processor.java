/*
 * Fills a MultiPhotoSelectAdapter.ViewHolder's image and checkbox fields by looking up views under
 * the given root by their resource names; the adapter gets a processor for ViewHolder from
 * ProcessorLocator when it inflates a new cell.
 */
package me.garsavio.support.common;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import me.garsavio.g7anno.processor.GeneralProcessor;

/**
 * Binds the views of {@link MultiPhotoSelectAdapter.ViewHolder}.
 */
public class MultiPhotoSelectAdapter$ViewHolder$$Processor<T extends MultiPhotoSelectAdapter.ViewHolder> extends GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(T object, View root) {
        object.mImageView = (ImageView) getView(root, "cell_multi_photo_select_iv", object.mImageView);
        object.mCheckBox = (CheckBox) getView(root, "cell_multi_photo_select_cb", object.mCheckBox);
    }

}
