/*
 * Binds the fragment_services layout to a ServicesFragment: layoutResource names the layout, and
 * bindViewsInternal wires that layout's views into the fragment. It first looks up twelve
 * clickable cells by id and gives each one that is found a listener built from this processor and
 * the fragment. It then assigns all twenty-four view fields of the fragment, casting each lookup
 * to the field's widget type. Because it writes those fields directly, they must stay non-private
 * in ServicesFragment, and both classes must stay in the same package.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.V4FragmentProcessor;

/**
 * The type parameter lets the same binding code serve ServicesFragment and any subclass of it,
 * since the processor base class is parameterised on the fragment type.
 */
public class ServicesFragment$$Processor<T extends ServicesFragment>
  extends V4FragmentProcessor<T>
{
  /**
   * Should name the same layout as the fragment's ContentView annotation, because every id looked
   * up in bindViewsInternal is expected to come from fragment_services.
   */
  @Override
  protected int layoutResource(T fragment, Context context)
  {
    return R.layout.fragment_services;
  }

  @Override
  protected void bindViewsInternal(T fragment, View view)
  {
    // Each lookup passes null as the third argument and is null-checked, so a cell missing from
    // the layout gets no listener instead of causing a NullPointerException.
    View clickView = getView(view, R.id.services_rl_cycle_doc, null);
    if (clickView != null)
      clickView.setOnClickListener(new CycleDocClickListener(this, fragment));
    clickView = getView(view, R.id.services_rl_personal_doc, null);
    if (clickView != null)
      clickView.setOnClickListener(new PersonalDocClickListener(this, fragment));
    // The hospital listener goes on the services_hospital_container view, not on the
    // services_hospital icon that is bound to mHospitalView further down.
    clickView = getView(view, R.id.services_hospital_container, null);
    if (clickView != null)
      clickView.setOnClickListener(new HospitalClickListener(this, fragment));
    clickView = getView(view, R.id.services_rl_volunteer, null);
    if (clickView != null)
      clickView.setOnClickListener(new VolunteerClickListener(this, fragment));
    clickView = getView(view, R.id.services_layout_text_ask, null);
    if (clickView != null)
      clickView.setOnClickListener(new TextAskClickListener(this, fragment));
    clickView = getView(view, R.id.services_layout_phone_ask, null);
    if (clickView != null)
      clickView.setOnClickListener(new PhoneAskClickListener(this, fragment));
    clickView = getView(view, R.id.services_layout_video_ask, null);
    if (clickView != null)
      clickView.setOnClickListener(new VideoAskClickListener(this, fragment));
    clickView = getView(view, R.id.services_rl_outpatient, null);
    if (clickView != null)
      clickView.setOnClickListener(new OutpatientClickListener(this, fragment));
    clickView = getView(view, R.id.services_layout_comment, null);
    if (clickView != null)
      clickView.setOnClickListener(new CommentProblemClickListener(this, fragment));
    clickView = getView(view, R.id.services_layout_arbitration, null);
    if (clickView != null)
      clickView.setOnClickListener(new ArbitrationClickListener(this, fragment));
    clickView = getView(view, R.id.services_layout_point_problem, null);
    if (clickView != null)
      clickView.setOnClickListener(new PointProblemClickListener(this, fragment));
    clickView = getView(view, R.id.services_rl_consultation, null);
    if (clickView != null)
      clickView.setOnClickListener(new GroupConsultationClickListener(this, fragment));
    // Each field's current value is passed as the third argument, and the result is cast to the
    // field's declared type. A layout view of a different widget class would throw
    // ClassCastException here.
    fragment.mTitleView = ((TextView)getView(view, R.id.actionbar_tv_title, fragment.mTitleView));
    fragment.mProgressBar = ((ProgressBar)getView(view, R.id.services_pb_progress, fragment.mProgressBar));
    fragment.mContentLayout = ((LinearLayout)getView(view, R.id.services_ll_content, fragment.mContentLayout));
    fragment.mCycleDocStatus = ((ImageView)getView(view, R.id.services_status_iv_cycle_doc, fragment.mCycleDocStatus));
    fragment.mCycleView = ((ImageView)getView(view, R.id.services_iv_cycle_doc, fragment.mCycleView));
    fragment.mVolunteerStatus = ((ImageView)getView(view, R.id.services_status_iv_volunteer, fragment.mVolunteerStatus));
    fragment.mVolunteerView = ((ImageView)getView(view, R.id.services_iv_volunteer, fragment.mVolunteerView));
    fragment.mPersonalDocStatus = ((ImageView)getView(view, R.id.services_status_iv_personal_doc, fragment.mPersonalDocStatus));
    fragment.mPersonalDocView = ((ImageView)getView(view, R.id.services_iv_personal_doc, fragment.mPersonalDocView));
    fragment.mTextAskStatus = ((ImageView)getView(view, R.id.services_status_iv_text_ask, fragment.mTextAskStatus));
    fragment.mTextAskView = ((ImageView)getView(view, R.id.services_iv_text_ask, fragment.mTextAskView));
    fragment.mPhoneAskStatus = ((ImageView)getView(view, R.id.services_status_iv_phone_ask, fragment.mPhoneAskStatus));
    fragment.mPhoneAskView = ((ImageView)getView(view, R.id.services_iv_phone_ask, fragment.mPhoneAskView));
    fragment.mVideoAskStatus = ((ImageView)getView(view, R.id.services_status_iv_video_ask, fragment.mVideoAskStatus));
    fragment.mVideoAskView = ((ImageView)getView(view, R.id.services_iv_video_ask, fragment.mVideoAskView));
    fragment.mOutpatientStatus = ((ImageView)getView(view, R.id.services_status_iv_outpatient, fragment.mOutpatientStatus));
    fragment.mOutpatientView = ((ImageView)getView(view, R.id.services_iv_outpatient, fragment.mOutpatientView));
    fragment.mHospitalView = ((ImageView)getView(view, R.id.services_hospital, fragment.mHospitalView));
    fragment.mHospitalStatus = ((ImageView)getView(view, R.id.services_status_hospital, fragment.mHospitalStatus));
    // mPaymentLine2 and mArbitrationLayout are declared as plain View, so their lookups need no
    // cast.
    fragment.mPaymentLine2 = getView(view, R.id.payment_service_line2, fragment.mPaymentLine2);
    // services_rl_consultation is both a click target above and a bound field here, so the
    // fragment holds a reference to the same view that responds to taps.
    fragment.mConsultationLayout = ((RelativeLayout)getView(view, R.id.services_rl_consultation, fragment.mConsultationLayout));
    fragment.mConsultationView = ((ImageView)getView(view, R.id.services_iv_consultation, fragment.mConsultationView));
    fragment.mConsultationStatus = ((ImageView)getView(view, R.id.services_status_iv_consultation, fragment.mConsultationStatus));
    // services_layout_arbitration is likewise both a click target and a bound field.
    // setArbitration changes its visibility, which also hides or shows the tappable area.
    fragment.mArbitrationLayout = getView(view, R.id.services_layout_arbitration, fragment.mArbitrationLayout);
  }
}
