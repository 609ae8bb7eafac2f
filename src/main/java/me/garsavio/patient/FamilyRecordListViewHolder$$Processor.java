/*
 * Binds FamilyRecordListViewHolder's three row views by looking up the ids avatar_view,
 * relation_tv and badge_image in the row view. Each lookup is passed that field's current value.
 */
package me.garsavio.patient;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class FamilyRecordListViewHolder$$Processor<T extends FamilyRecordListViewHolder> extends GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(T target, View sourceView) {
        target.mAvatarView = (me.garsavio.support.widget.image.RoundedImageView)getView(sourceView, "avatar_view", target.mAvatarView);
        target.mRelationTV = (TextView)getView(sourceView, "relation_tv", target.mRelationTV);
        target.mBadgeImage = (ImageView)getView(sourceView, "badge_image", target.mBadgeImage);
    }
}
