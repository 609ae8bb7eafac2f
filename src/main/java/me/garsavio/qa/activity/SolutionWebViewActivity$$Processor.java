/*
 * Supplies SolutionWebViewActivity's layout by resolving the activity_common_web_view_40 name in
 * the app package; it binds no views or extras.
 */
package me.garsavio.qa.activity;

import android.content.Context;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class SolutionWebViewActivity$$Processor<T extends SolutionWebViewActivity> extends ActivityProcessor<T> {

  @Override
  protected int layoutResource (T receiver, Context context) {
      return receiver.getResources().getIdentifier("activity_common_web_view_40", "layout", context.getPackageName());
  }
}
