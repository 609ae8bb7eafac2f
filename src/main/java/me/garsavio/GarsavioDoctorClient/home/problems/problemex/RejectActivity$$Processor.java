/*
 * Connects RejectActivity to its layout. It binds the reason input and reads the target id and,
 * when present, the inquiry type from the launch bundle.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.problemex;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.support.utils.IntentConstants;

public class RejectActivity$$Processor<T extends RejectActivity> extends ActivityProcessor<T>
{

  @Override
  protected int layoutResource(T activity, Context context)
  {
    return R.layout.activity_problem_reject;
  }

  @Override
  protected void bindViewsInternal(T activity)
  {
    activity.mReasonView = ((EditText)getView(activity, R.id.problem_reject_edit_reason, activity.mReasonView));
  }

  @Override
  protected void parseExtrasInternal(T activity, Bundle bundle)
  {
    if (bundle != null)
    {
      activity.mId = bundle.getString("d2", activity.mId);
      // The type is read only when the key exists, so otherwise the activity's PROBLEM_INQUERY
      // default remains. The stored value is cast to IntentConstants.InquiryType.
      if (bundle.containsKey("b1"))
        activity.mInquiryType = ((IntentConstants.InquiryType)bundle.get("b1"));
    }
  }
}
