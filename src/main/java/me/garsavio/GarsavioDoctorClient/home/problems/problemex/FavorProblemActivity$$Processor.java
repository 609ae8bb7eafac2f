/*
 * Connects a FavorProblemActivity to its layout and launch extras. It returns the layout id,
 * attaches the add-tag click listener, binds the two tag layouts and the tag input, and reads the
 * problem id and previous tags from the bundle.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.problemex;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class FavorProblemActivity$$Processor<T extends FavorProblemActivity> extends ActivityProcessor<T>
{

  @Override
  protected int layoutResource(T activity, Context context)
  {
    return R.layout.activity_favor_problem;
  }

  @Override
  protected void bindViewsInternal(T activity)
  {
    View addButton = getView(activity, R.id.favor_problem_btn_add, null);
    if (addButton != null)
      addButton.setOnClickListener(new FavorProblemAddTagClickListener(this, activity));
    // Each lookup passes the field's current value as getView's third argument.
    activity.mClinicTagLayout = ((LinearLayout)getView(activity, R.id.favor_problem_layout_clinic_tag_options, activity.mClinicTagLayout));
    activity.mCustomTagLayout = ((LinearLayout)getView(activity, R.id.favor_problem_layout_custom_tags, activity.mCustomTagLayout));
    activity.mCustomTagInput = ((EditText)getView(activity, R.id.favor_problem_et_custom_tag_input, activity.mCustomTagInput));
  }

  @Override
  protected void parseExtrasInternal(T activity, Bundle bundle)
  {
    if (bundle != null)
    {
      // getString returns the field's existing value when the key is absent, so missing extras
      // leave the fields unchanged.
      activity.mProblemId = bundle.getString("b2", activity.mProblemId);
      activity.mPreviousTag = bundle.getString("b3", activity.mPreviousTag);
    }
  }
}
