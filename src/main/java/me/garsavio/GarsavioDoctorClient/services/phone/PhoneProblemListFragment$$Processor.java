/*
 * Resolves the fragment's layout by name at run time through getIdentifier, which returns 0 if no
 * fragment_cy_list layout exists in the app package.
 */
package me.garsavio.GarsavioDoctorClient.services.phone;

import android.content.Context;

public class PhoneProblemListFragment$$Processor<T extends PhoneProblemListFragment> extends me.garsavio.g7anno.processor.V4FragmentProcessor<T> {


  @Override
  protected int layoutResource(T target, Context context) {
    return target.getResources().getIdentifier("fragment_cy_list", "layout", context.getPackageName());
  }

}
