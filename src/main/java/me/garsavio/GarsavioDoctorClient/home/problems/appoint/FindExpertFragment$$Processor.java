/*
 * Supplies FindExpertFragment's layout by looking up the resource named fragment_cy_list in the
 * app package.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.appoint;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class FindExpertFragment$$Processor<T extends FindExpertFragment> extends V4FragmentProcessor<T> {
   @Override
   protected int layoutResource(T fragment, Context context) {
      return fragment.getResources().getIdentifier("fragment_cy_list", "layout", context.getPackageName());
   }
}
