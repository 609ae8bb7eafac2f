/*
 * Resolves the fragment layout by the name "fragment_cy_list" at runtime through getIdentifier,
 * which yields 0 if no such layout exists in the package.
 */
package me.garsavio.GarsavioDoctorClient.my.others;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class ThanksDocListFragment$$Processor<T extends ThanksDocListFragment> extends V4FragmentProcessor<T>
{
  @Override
  protected int layoutResource(T paramT, Context paramContext)
  {
    return paramT.getResources().getIdentifier("fragment_cy_list", "layout", paramContext.getPackageName());
  }
}
