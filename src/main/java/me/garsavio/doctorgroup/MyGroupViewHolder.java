/*
 * Fills one row of the doctor group list from a GroupItem: the name with a member count, and a
 * badge when mApplyStatus is "apply". It also sets the avatar, the hospital, the mGoodAt text and
 * a divider. Views come from the @ViewBinding fields, and the layout is always cell_doctor_group.
 */
package me.garsavio.doctorgroup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.chat.group.DoctorGroupHome.GroupItem;
import me.garsavio.support.widget.image.RoundedImageView;

public class MyGroupViewHolder extends G7ViewHolder<GroupItem> {

    @ViewBinding(idStr = "doctor_group_name")
    public TextView mGroupName;
    @ViewBinding(idStr = "doctor_hospital_name")
    public TextView mHospitalName;
    @ViewBinding(idStr = "doctor_group_detail")
    public TextView mDiscription;
    @ViewBinding(idStr = "doctor_group_ivatar")
    public RoundedImageView mGroupView;
    @ViewBinding(idStr = "divider")
    public View mDivider;

    @Override
    protected void setData(Context context, GroupItem item) {
        // The count is appended in full-width parentheses. For example, mName "A" with mCount 12
        // shows "A（12人）".
        mGroupName.setText(item.mName + String.format("（%d人）", item.mCount));
        if ("apply".equals(item.mApplyStatus)) {
            Drawable d = context.getResources().getDrawable(R.drawable.doctor_group_review);
            mGroupName.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
            // The padding value is in pixels and separates the badge from the name text.
            mGroupName.setCompoundDrawablePadding(10);
        } else {
            // Clearing the drawables matters because rows are reused, so a badge from an earlier
            // item would otherwise remain.
            mGroupName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        // The default avatar is set first so a reused row drops the previous image. It stays
        // whenever mIcon is null or empty.
        mGroupView.setImageResource(R.drawable.default_group_avatar);
        if (!TextUtils.isEmpty(item.mIcon))
            mGroupView.setImageURL(item.mIcon, context);

        mHospitalName.setText(item.mHospital);
        mDiscription.setText(item.mGoodAt);
        // INVISIBLE keeps the divider's space in the layout, so the last row keeps the same height
        // as the others.
        mDivider.setVisibility(item.last ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public int getViewLayout(GroupItem data) {
        return R.layout.cell_doctor_group;
    }
}
