/*
 * Looks up the fragment layout by its resource name at run time, in the context's package, instead
 * of using a compile-time id.
 */
package me.garsavio.GarsavioDoctorClient.services.hospital;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class HospitalListFragment$$Processor<T extends HospitalListFragment> extends V4FragmentProcessor<T> {
  protected int layoutResource(T $$overTarget, Context $$context) {
    // getIdentifier returns 0 when no layout named fragment_cy_list exists in that package.
    return $$overTarget.getResources().getIdentifier("fragment_cy_list", "layout", $$context.getPackageName());
  }
}
