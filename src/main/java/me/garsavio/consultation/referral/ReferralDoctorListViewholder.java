/*
 * Row view holder for the referral doctor list. getViewLayout returns referral_doctor_item for
 * every item. setData fills one row from a DoctorItem: avatar, name, title with clinic, hospital,
 * specialised diseases and the volunteer tag. The price, original-price and stock views are hidden
 * for every row.
 */
package me.garsavio.consultation.referral;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.consultation.R;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.widget.image.RoundedImageView;

public class ReferralDoctorListViewholder extends G7ViewHolder<ReferralDoctorListData.DoctorItem> {

    @ViewBinding(idStr = "doc_name")
    public TextView mDocName;

    @ViewBinding(idStr = "doc_title_and_clinic")
    public TextView mDocTitle;

    @ViewBinding(idStr = "hospital")
    public TextView mHospital;

    @ViewBinding(idStr = "patient_types")
    public TextView mPatientTypes;

    @ViewBinding(idStr = "price")
    public TextView mPrice;

    @ViewBinding(idStr = "origin_price")
    public TextView mOriginPrice;

    @ViewBinding(idStr = "stock")
    public TextView mStock;

    @ViewBinding(idStr = "volunteer_tag")
    public View mVolunteerTag;

    @ViewBinding(idStr = "avatar")
    public RoundedImageView mAvatar;

    @Override
    public int getViewLayout(ReferralDoctorListData.DoctorItem data) {
        return R.layout.referral_doctor_item;
    }

    @Override
    protected void setData(Context context, ReferralDoctorListData.DoctorItem data) {
        // The default avatar is set in both branches. With an image URL it shows until setImageURL
        // replaces it, and it also covers any image left in the view by an earlier item.
        if (!TextUtils.isEmpty(data.mDoctorInfo.mImage)) {
            mAvatar.setImageResource(R.drawable.default_doctor_avatar);
            mAvatar.setImageURL(data.mDoctorInfo.mImage, context);
        } else {
            mAvatar.setImageResource(R.drawable.default_doctor_avatar);
        }

        mDocName.setText(data.mDoctorInfo.mName);
        // Two spaces separate title and clinic, for example "Chief Physician  Cardiology".
        mDocTitle.setText(data.mDoctorInfo.mTitle + "  "
                + data.mDoctorInfo.mClinicName);
        mHospital.setText(data.mDoctorInfo.mHospitalName);

        mPatientTypes.setText(data.mDoctorInfo.mSpecializeDiseases);
        // A missing volunteer record hides the tag just as an explicit false does. Setting GONE in
        // the else branch stops a reused row from keeping a visible tag.
        if (data.mDoctorInfo.mVolunteer != null && data.mDoctorInfo.mVolunteer.mIsVolunteer) {
            mVolunteerTag.setVisibility(View.VISIBLE);
        } else {
            mVolunteerTag.setVisibility(View.GONE);
        }
        mPrice.setVisibility(View.GONE);
        mOriginPrice.setVisibility(View.GONE);
        mStock.setVisibility(View.GONE);
    }
}
