/*
 * Resolves the fragment's layout at run time by its resource name "fragment_cy_list", looked up in
 * the app's package.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class BudgetDetailForTypeListFragment$$Processor<T extends BudgetDetailForTypeListFragment> extends V4FragmentProcessor<T> {
  @Override
  protected int layoutResource(T fragment, Context context)
  {
    // getIdentifier returns 0 when no layout of that name exists in the package.
    return fragment.getResources().getIdentifier("fragment_cy_list", "layout", context.getPackageName());
  }
}
