/*
 * List cell for one academic activity that fills activity fields from mActivityInfo and speaker
 * fields from mMemberInfo of a DoctorGroup. Empty text fields fall back to a shared placeholder
 * string. The status tag is hidden for empty or finished activities and otherwise colored by
 * status. The avatar falls back to a default drawable.
 */
package me.garsavio.doctorgroup.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.doctorgroup2.DoctorGroup;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.widget.image.RoundedImageView;

public class AcademicItemViewHolder extends G7ViewHolder<DoctorGroup> {

    @ViewBinding(idStr = "academic_item_title")
    public TextView mTitle;

    @ViewBinding(idStr = "academic_item_group_name")
    public TextView mGroupName;

    @ViewBinding(idStr = "academic_item_tag")
    public TextView mTag;

    @ViewBinding(idStr = "academic_item_time")
    public TextView mTime;

    @ViewBinding(idStr = "academic_item_image")
    public RoundedImageView mDoctorHeadImage;

    @ViewBinding(idStr = "academic_item_doctor_name")
    public TextView mDoctorName;

    @ViewBinding(idStr = "academic_item_doctor_title")
    public TextView mDoctorTitle;

    @ViewBinding(idStr = "academic_item_clinic_name")
    public TextView mDoctorClinicName;

    @Override
    public int getViewLayout(DoctorGroup obj) {
        return me.garsavio.doctorgroup.R.layout.cell_group_academic_item;
    }

    @Override
    protected void setData(Context context, DoctorGroup academicItem) {

        // Read once, so every empty field shows the same placeholder.
        String noData = context.getString(me.garsavio.doctorgroup.R.string.academic_item_no_data);

        setTextContent(mTitle, academicItem.mActivityInfo.mActivityName, noData);

        setTextContent(mGroupName, academicItem.mActivityInfo.mGroupName, noData);

        // An empty or finished status hides the badge entirely, so its background and text are
        // only set for live statuses.
        if (TextUtils.isEmpty(academicItem.mActivityInfo.mTag) || "finished".equals(academicItem.mActivityInfo.mTag)) { // 已经结束
            mTag.setVisibility(View.GONE);
        } else {
            mTag.setVisibility(View.VISIBLE);
            mTag.setBackgroundResource(getTagBg(academicItem.mActivityInfo.mTag));
            // The badge text comes from mTagContent, not from the status code in mTag, and shows
            // the placeholder when mTagContent is empty.
            setTextContent(mTag, academicItem.mActivityInfo.mTagContent, noData);
        }

        // Both fallback images are set to the default avatar before any URL is given.
        mDoctorHeadImage.setDefaultResourceId(me.garsavio.doctorgroup.R.drawable.default_doctor_avatar);
        mDoctorHeadImage.setErrorResourceId(me.garsavio.doctorgroup.R.drawable.default_doctor_avatar);

        // A null or empty image URL skips loading and shows the default avatar directly.
        if (!TextUtils.isEmpty(academicItem.mMemberInfo.mImage)) {
            mDoctorHeadImage.setImageURL(academicItem.mMemberInfo.mImage, context);
        } else {
            mDoctorHeadImage.setImageResource(me.garsavio.doctorgroup.R.drawable.default_doctor_avatar);
        }

        setTextContent(mTime, academicItem.mActivityInfo.mTimeInfo, noData);
        setTextContent(mDoctorName, academicItem.mMemberInfo.mName, noData);
        setTextContent(mDoctorTitle, academicItem.mMemberInfo.mTitle, noData);
        setTextContent(mDoctorClinicName, academicItem.mMemberInfo.mClinicName, noData);
    }

    /**
     * TextUtils.isEmpty treats null and the empty string alike, so both show the placeholder.
     */
    private void setTextContent(TextView textView, String field, String noData) {
        if (!TextUtils.isEmpty(field)) {
            textView.setText(field);
        } else {
            textView.setText(noData);
        }
    }

    /**
     * Maps a status code to the badge background: not_start is orange, started is green, today and
     * other are blue, and any other code, including an unknown one, is red.
     */
    private int getTagBg(String status) {
        if ("not_start".equals(status)) {
            return me.garsavio.doctorgroup.R.drawable.border_text_bg_orange;
        } else if ("started".equals(status)) {
            return me.garsavio.doctorgroup.R.drawable.border_text_bg_green;
        } else if ("today".equals(status)) {
            return me.garsavio.doctorgroup.R.drawable.border_text_bg_blue;
        } else if ("other".equals(status)) {
            return me.garsavio.doctorgroup.R.drawable.border_text_bg_blue;
        } else
            return me.garsavio.doctorgroup.R.drawable.border_text_bg_red;
    }

}
