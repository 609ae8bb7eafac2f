/*
 * Renders one family record row. The badge is shown or removed according to the record's flag.
 * When EHR info exists, the row also shows an avatar and a label built from name and relation.
 */
package me.garsavio.patient;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.clinic.group.FamilyRecordList;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.widget.image.RoundedImageView;

public class FamilyRecordListViewHolder extends G7ViewHolder<FamilyRecordList.FamilyRecord>{
    @ViewBinding(idStr = "avatar_view")
    protected RoundedImageView mAvatarView;

    @ViewBinding(idStr = "relation_tv")
    protected TextView mRelationTV;

    @ViewBinding(idStr = "badge_image")
    protected ImageView mBadgeImage;

    @Override
    public int getViewLayout(FamilyRecordList.FamilyRecord data) {
        return R.layout.family_patient_list_item;
    }

    @Override
    protected void setData(Context context, FamilyRecordList.FamilyRecord data) {
        // Both branches set the visibility explicitly, so the badge never keeps a state left over
        // from an earlier record.
        if(data.mHasBadge) {
            mBadgeImage.setVisibility(View.VISIBLE);
        }
        else {
            mBadgeImage.setVisibility(View.GONE);
        }

        if(null != data.mEhrInfo) {
            // The default avatar is set first, so it remains when the image URL is empty.
            mAvatarView.setImageResource(R.drawable.default_patient_avatar);
            if(!TextUtils.isEmpty(data.mEhrInfo.mImageUrl)) {
                mAvatarView.setImageURL(data.mEhrInfo.mImageUrl, context);
            }
            // For example, a name of Lee with the relation daughter shows as "Lee (daughter)".
            // Without EHR info, the avatar and label are left untouched.
            mRelationTV.setText(String.format("%s (%s)", data.mEhrInfo.mName, data.mEhrInfo.mRelation));
        }
    }
}
