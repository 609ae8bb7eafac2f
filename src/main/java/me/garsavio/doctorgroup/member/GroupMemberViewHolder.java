/*
 * Renders one GroupMember as a row of layout cell_group_detail_member: setData may show or hide
 * the delete button from an isOnEdit flag in a Bundle, resets and then loads the avatar, and fills
 * the name, clinic and combined hospital-and-title texts.
 */
package me.garsavio.doctorgroup.member;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.doctorgroup.R;
import me.garsavio.doctorgroup2.GroupMember;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.TypedViewHolder;
import me.garsavio.support.widget.image.RoundedImageView;

/**
 * 集团医生
 *
 */
public class GroupMemberViewHolder extends TypedViewHolder<GroupMember> {

    @ViewBinding(idStr = "group_member_doc_image")
    RoundedImageView mImageView;

    @ViewBinding(idStr = "group_member_doc_name")
    TextView mName;

    @ViewBinding(idStr = "group_member_doc_clinc")
    TextView mClinic;

    @ViewBinding(idStr = "group_member_doc_hospital_and_title")
    TextView mHostipalAndTitle;

    @ViewBinding(idStr = "group_member_delete_button")
    ImageView mDeleteButton;

    @Override
    public int getViewLayout(final Object obj) {
        return R.layout.cell_group_detail_member;
    }

    @Override
    protected void setData(Context context, final GroupMember groupMember, final Object obj) {
        // With a null extra or a Bundle without isOnEdit, the delete button keeps whatever
        // visibility it had from its last bind.
        if (obj != null) {
            Bundle bundle = (Bundle)obj;
            if (bundle.containsKey("isOnEdit")) {
                boolean isOnEdit = bundle.getBoolean("isOnEdit", false);
                if (isOnEdit) {
                    mDeleteButton.setVisibility(View.VISIBLE);
                } else {
                    mDeleteButton.setVisibility(View.GONE);
                }
            }
        }

        // The default avatar is set on every bind, so a reused row never keeps the previous
        // member's picture when this member has no image URL.
        mImageView.setImageResource(R.drawable.default_doctor_avatar);
        // A URL of only whitespace counts as missing.
        if (groupMember.mImage != null && !TextUtils.isEmpty(groupMember.mImage.trim())) {
            mImageView.setImageURL(groupMember.mImage, context);
        }

        // Hospital and title share one TextView, separated by four spaces.
        mHostipalAndTitle.setText(groupMember.mHospitalName + "    " + groupMember.mTitle);
        mClinic.setText(groupMember.mClinicName);
        mName.setText(groupMember.mName);
    }

}
