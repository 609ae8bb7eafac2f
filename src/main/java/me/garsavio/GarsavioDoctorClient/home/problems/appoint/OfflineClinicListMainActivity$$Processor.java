/*
 * Connects OfflineClinicListMainActivity to the ActivityProcessor base: it supplies the layout id,
 * attaches a SendClickListener to the send button, and copies intent extras into the activity's
 * fields. Each extra falls back to the field's current value when its key is absent.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.appoint;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class OfflineClinicListMainActivity$$Processor<T extends OfflineClinicListMainActivity> extends ActivityProcessor<T>
{
  @Override
  protected int layoutResource(T activity, Context context)
  {
    return R.layout.activity_problem_clinic_list;
  }

  @Override
  protected void bindViewsInternal(T activity)
  {
    View view = getView(activity, R.id.problem_clinic_list_send, null);
    // A layout without the send button is skipped instead of failing.
    if (view != null)
      view.setOnClickListener(new SendClickListener(this, activity));
  }

  @Override
  protected void parseExtrasInternal(T activity, Bundle bundle)
  {
    // A null bundle leaves all three fields at their initial values, so mComeFrom stays the empty
    // string set in the activity.
    if (bundle != null)
    {
      activity.mComeFrom = bundle.getString("come_from", activity.mComeFrom);
      activity.mProblemId = bundle.getString("problem_id", activity.mProblemId);
      activity.mClinicDoctorId = bundle.getString("clinic_doctor_id", activity.mClinicDoctorId);
    }
  }
}
