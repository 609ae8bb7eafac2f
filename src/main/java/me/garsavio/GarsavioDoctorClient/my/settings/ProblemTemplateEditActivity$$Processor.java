/*
 * Returns the template edit layout for ProblemTemplateEditActivity and binds mTemplateContent to
 * the view named "template_content". The current field value is passed as the fallback argument.
 */
package me.garsavio.GarsavioDoctorClient.my.settings;

import android.content.Context;
import android.widget.EditText;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class ProblemTemplateEditActivity$$Processor<T extends ProblemTemplateEditActivity> extends ActivityProcessor<T>
{
  @Override
  protected int layoutResource(T paramT, Context paramContext)
  {
    return R.layout.activity_problem_template_edit;
  }

  @Override
  protected void bindViewsInternal(T paramT)
  {
    paramT.mTemplateContent = ((EditText)getView(paramT, "template_content", paramT.mTemplateContent));
  }
}
