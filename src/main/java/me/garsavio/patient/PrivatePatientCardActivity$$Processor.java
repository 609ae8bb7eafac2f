/*
 * Binds the private patient card screen to its layout, views and launch extras. The layout and
 * every view are looked up by resource name, so the strings here must match the ids that the
 * activity's annotations use. bindViewsInternal first attaches click listeners to the clickable
 * ids and then fills the activity's view fields. parseExtrasInternal copies the call-only flag
 * from the launch bundle.
 */
package me.garsavio.patient;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.support.widget.image.WebImageView;

public class PrivatePatientCardActivity$$Processor<T extends PrivatePatientCardActivity> extends ActivityProcessor<T> {
  @Override
  protected int layoutResource(T target, Context context) {
    // Resolves the layout id by name at runtime; Resources.getIdentifier returns 0 when no layout
    // has that name.
    return target.getResources().getIdentifier("private_patient_card", "layout", context.getPackageName());
  }

  @Override
  protected void bindViewsInternal(final T target) {
    // One local is reused for each clickable id; a missing view is skipped, so it gets no listener
    // and no error is raised.
    View view = null;

    // Each listener is built with this processor and the target, and each id matches a
    // @ClickResponder method in the activity.
    view = this.getView(target, "pager_header_layout", null);
    if(view != null){
      view.setOnClickListener(new PrivatePatientHeaderClickListener(this, target));
    }

    view = this.getView(target, "history_record_layout", null);
    if(view != null){
      view.setOnClickListener(new PrivatePatientHistoryClickListener(this, target));
    }

    view = this.getView(target, "add_new_consult_tv", null);
    if(view != null){
      view.setOnClickListener(new PrivatePatientAddConsultClickListener(this, target));
    }

    view = this.getView(target, "redirect_to_clinic_tv", null);
    if(view != null){
      view.setOnClickListener(new PrivatePatientRedirectClickListener(this, target));
    }

    view = this.getView(target, "ask_problem_tv", null);
    if(view != null){
      view.setOnClickListener(new PrivatePatientTextAskClickListener(this, target));
    }

    view = this.getView(target, "online_referral_textview", null);
    if(view != null){
      view.setOnClickListener(new PrivatePatientReferralClickListener(this, target));
    }

    view = this.getView(target, "qa_history", null);
    if(view != null){
      view.setOnClickListener(new PrivatePatientQAHistoryClickListener(this, target));
    }

    // The field's current value goes to getView as its third argument. redirect_to_clinic_tv and
    // online_referral_textview get both a listener above and a field here.
    target.mVipIconView = (WebImageView)this.getView(target, "vip_icon", target.mVipIconView);
    target.mVipTimeTV = (TextView)this.getView(target, "vip_time", target.mVipTimeTV);
    target.mHealthRecordEntranceTV = (TextView)this.getView(target, "health_record_entrance_tv", target.mHealthRecordEntranceTV);
    target.mDiagnoseCntTV = (TextView)this.getView(target, "diagnose_cnt_text_view", target.mDiagnoseCntTV);
    target.mUnreadBadgeView = (ImageView)this.getView(target, "unread_cnt_tv", target.mUnreadBadgeView);
    target.mServiceTypeTagTV = (TextView)this.getView(target, "service_type_tag_tv", target.mServiceTypeTagTV);
    target.mRedirectDivider = this.getView(target, "redirect_to_clinic_divider", target.mRedirectDivider);
    target.mRedirectToClinicTV = (TextView)this.getView(target, "redirect_to_clinic_tv", target.mRedirectToClinicTV);
    target.mCallTV = (TextView)this.getView(target, "call_button", target.mCallTV);
    target.mAskProblemLayout = (RelativeLayout)this.getView(target, "ask_problem_layout", target.mAskProblemLayout);
    target.mPlaceHolderTV = (TextView)this.getView(target, "place_holder_tv", target.mPlaceHolderTV);
    target.mEhrBadge = (ImageView)this.getView(target, "ehr_badge", target.mEhrBadge);
    target.mEmrBadge = (ImageView)this.getView(target, "emr_badge", target.mEmrBadge);
    target.mOnlineReferralTextView = (TextView)this.getView(target, "online_referral_textview", target.mOnlineReferralTextView);
    target.mOnlineReferalDivider = this.getView(target, "online_referral_view_divider", target.mOnlineReferalDivider);
  }

  @Override
  protected void parseExtrasInternal(final T target, Bundle extras) {
    // A null bundle or a missing key leaves mHideAskProblemButton at its default of false; a
    // non-Boolean value makes the cast throw ClassCastException.
    if (extras != null) {
      if (extras.containsKey("show_call_button_only")) {
        target.mHideAskProblemButton = (Boolean)extras.get("show_call_button_only");
      }
    }
  }
}
