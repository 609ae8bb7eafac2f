/*
 * Returns the feedback layout for SuggestionActivity. No views or extras are bound here.
 */
package me.garsavio.GarsavioDoctorClient.my.settings;

import android.content.Context;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class SuggestionActivity$$Processor<T extends SuggestionActivity> extends ActivityProcessor<T>
{
  @Override
  protected int layoutResource(T paramT, Context paramContext)
  {
    return R.layout.activity_feedback;
  }
}
