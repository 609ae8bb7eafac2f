/*
 * Connects ReportUserActivity to its layout. It attaches the submit listener, binds the submit
 * button and the reason radio group, and reads the problem id from the launch bundle.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.problemex;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class ReportUserActivity$$Processor<T extends ReportUserActivity> extends ActivityProcessor<T>
{

  @Override
  protected int layoutResource(T activity, Context context)
  {
    return R.layout.activity_report_user;
  }

  @Override
  protected void bindViewsInternal(T activity)
  {
    // The submit button is looked up once to attach the listener and again to fill mSubmit.
    View submitButton = getView(activity, R.id.submit, null);
    if (submitButton != null)
      submitButton.setOnClickListener(new ReportUserSubmitClickListener(this, activity));
    activity.mSubmit = ((Button)getView(activity, R.id.submit, activity.mSubmit));
    activity.mRadioGroup = ((RadioGroup)getView(activity, R.id.radio_group, activity.mRadioGroup));
  }

  @Override
  protected void parseExtrasInternal(T activity, Bundle bundle)
  {
    // With no "b2" key, the field keeps its current value, which the activity initialises to an
    // empty string.
    if (bundle != null)
      activity.mProblemId = bundle.getString("b2", activity.mProblemId);
  }
}
