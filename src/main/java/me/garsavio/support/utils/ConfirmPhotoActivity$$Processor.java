/*
 * Wires ConfirmPhotoActivity to its layout and views by resource name. It resolves the layout id,
 * attaches a ConfirmPhotoClickListener to the view named confirm and assigns mPhoto from the view
 * named photo.
 */
package me.garsavio.support.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class ConfirmPhotoActivity$$Processor<T extends ConfirmPhotoActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("activity_confirm_photo", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target) {
        View g7anno_idStr_confirm = getView(target, "confirm", null);
        // A layout without a confirm view simply gets no listener.
        if (g7anno_idStr_confirm != null) {
            g7anno_idStr_confirm.setOnClickListener(new ConfirmPhotoClickListener(this, target));
        }
        target.mPhoto = (ImageView) getView(target, "photo", target.mPhoto);
    }
}
