/*
 * Returns the common list layout for ProblemTemplateActivity and copies the "b1" extra into mType.
 * If the extra is absent or the bundle is null, mType keeps its current value.
 */
package me.garsavio.GarsavioDoctorClient.my.settings;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class ProblemTemplateActivity$$Processor<T extends ProblemTemplateActivity> extends ActivityProcessor<T>
{
  @Override
  protected int layoutResource(T paramT, Context paramContext)
  {
    return R.layout.activity_common_list;
  }

  @Override
  protected void parseExtrasInternal(T paramT, Bundle paramBundle)
  {
    if (paramBundle != null)
      paramT.mType = paramBundle.getInt("b1", paramT.mType);
  }
}
