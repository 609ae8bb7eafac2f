/*
 * Fills the fourteen view fields of an ExpertViewHolder from a row view. Each view is looked up by
 * its compiled R.id constant, not by resource name as the activity and fragment processors here
 * do. Each lookup gets the holder's current field value as its last argument, and the cast result
 * is written back. This binding must run on a row before ExpertViewHolder.showData touches those
 * fields.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.appoint;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.support.widget.image.RoundedImageView;

public class ExpertViewHolder$$Processor<T extends ExpertViewHolder> extends GeneralProcessor<T> {
   @Override
   protected void bindViewsInternal(T holder, View view) {
      holder.mRoundedImageView = (RoundedImageView)this.getView(view, R.id.experts_webimageview_portrait, holder.mRoundedImageView);
      holder.mName = (TextView)this.getView(view, R.id.experts_textview_name, holder.mName);
      holder.mClinic = (TextView)this.getView(view, R.id.experts_textview_clinic, holder.mClinic);
      holder.mTitle = (TextView)this.getView(view, R.id.experts_textview_title, holder.mTitle);
      holder.mHospital = (TextView)this.getView(view, R.id.experts_textview_hospital, holder.mHospital);
      holder.mGoodAt = (TextView)this.getView(view, R.id.experts_textview_goodat, holder.mGoodAt);
      holder.mOriginPrice = (TextView)this.getView(view, R.id.experts_origin_textview_price, holder.mOriginPrice);
      holder.mPrice = (TextView)this.getView(view, R.id.experts_textview_price, holder.mPrice);
      holder.mArea = (TextView)this.getView(view, R.id.experts_textview_area, holder.mArea);
      holder.mDistance = (TextView)this.getView(view, R.id.experts_textview_distance, holder.mDistance);
      holder.mTVTopTag = (TextView)this.getView(view, R.id.experts_textview_toptag, holder.mTVTopTag);
      holder.mReceptedNum = (TextView)this.getView(view, R.id.experts_textview_has_recepted_num, holder.mReceptedNum);
      holder.mCanAcceptNum = (TextView)this.getView(view, R.id.experts_textview_can_accept_num, holder.mCanAcceptNum);
      // The check mark is an ImageView whose drawable showData swaps; it is not a CheckBox widget.
      holder.mCheckBox = (ImageView)this.getView(view, R.id.expert_check, holder.mCheckBox);
   }
}
