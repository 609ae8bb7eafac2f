/*
 * Connects TongdaoGonghuaInquiryDetailActivity to its layout through ActivityProcessor hooks. It
 * returns the detail layout id, copies the "d2" string extra into mOrderId, and attaches a click
 * listener to the refuse view. It then assigns the looked-up views to the activity's protected
 * fields, which updateView fills in.
 */
package me.garsavio.GarsavioDoctorClient.services.phone;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.support.widget.InsetGridView;
import me.garsavio.support.widget.image.RoundedImageView;

public class TongdaoGonghuaInquiryDetailActivity$$Processor<T extends TongdaoGonghuaInquiryDetailActivity>
  extends ActivityProcessor<T>
{
  @Override
  protected int layoutResource(T activity, Context context)
  {
    return R.layout.activity_tongdaogonghua_item_detail;
  }
  
  @Override
  protected void parseExtrasInternal(T activity, Bundle bundle)
  {
    if (bundle != null) {
      // A missing "d2" key leaves mOrderId at its current value, which is null unless set
      // elsewhere; loadDetail formats this id into the request URL.
      activity.mOrderId = bundle.getString("d2", activity.mOrderId);
    }
  }
  
  @Override
  protected void bindViewsInternal(T activity)
  {
    // Only refuse_tv gets a click handler; the same view is also stored in mRefuseTV below.
    View view = getView(activity, R.id.refuse_tv, null);
    if (view != null) {
      view.setOnClickListener(new RejectClickListener(this, activity));
    }
    activity.mStatusTV = ((TextView)getView(activity, R.id.status_tv, activity.mStatusTV));
    activity.mFirstLabelTV = ((TextView)getView(activity, R.id.first_label_tv, activity.mFirstLabelTV));
    activity.mFirstInfoTV = ((TextView)getView(activity, R.id.first_info_tv, activity.mFirstInfoTV));
    activity.mDescriptionTV = ((TextView)getView(activity, R.id.description_content_tv, activity.mDescriptionTV));
    activity.mGridView = ((InsetGridView)getView(activity, R.id.images_gv, activity.mGridView));
    activity.mSecondInfoLayout = ((LinearLayout)getView(activity, R.id.second_info_layout, activity.mSecondInfoLayout));
    activity.mSecondLabelTV = ((TextView)getView(activity, R.id.second_label_tv, activity.mSecondLabelTV));
    activity.mSecondInfoTV = ((TextView)getView(activity, R.id.second_info_tv, activity.mSecondInfoTV));
    activity.mTagsTV = ((TextView)getView(activity, R.id.tags_tv, activity.mTagsTV));
    activity.mAvatar = ((RoundedImageView)getView(activity, R.id.avatar, activity.mAvatar));
    activity.mDoctorNameTV = ((TextView)getView(activity, R.id.doctor_name_tv, activity.mDoctorNameTV));
    activity.mDoctorTitleTV = ((TextView)getView(activity, R.id.doctor_title_tv, activity.mDoctorTitleTV));
    activity.mDoctorClinicTV = ((TextView)getView(activity, R.id.clinic_tv, activity.mDoctorClinicTV));
    activity.mHospitalTV = ((TextView)getView(activity, R.id.hospital_tv, activity.mHospitalTV));
    activity.mRefuseTV = ((TextView)getView(activity, R.id.refuse_tv, activity.mRefuseTV));
    activity.mRefuseLayout = ((LinearLayout)getView(activity, R.id.refuse_layout, activity.mRefuseLayout));
  }
}
