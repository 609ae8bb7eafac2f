/*
 * Maps the activity to its layout by resource name, subscribes it to the refresh-page broadcast
 * action, and routes that action to onRefreshPage on the target while ignoring any other action.
 */
package me.garsavio.qa.activity;

import android.content.Context;
import android.content.Intent;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class MyProblemChatActivity$$Processor<T extends MyProblemChatActivity> extends ActivityProcessor<T> {
  protected int layoutResource(T activity, Context context) {
    // Resolved by name at runtime, so a missing layout named activity_my_problem_chat yields 0
    // rather than an exception.
    return activity.getResources().getIdentifier("activity_my_problem_chat", "layout", context.getPackageName());
  }

  protected String[] getBroadcastActions(T target){
    return new String[]{"me.garsavio.RefreshProblemPage"};
  }

  @Override
  public void onReceiveBroadcastInternal(T target, Intent intent) {
    switch(intent.getAction()){
    case "me.garsavio.RefreshProblemPage":
      target.onRefreshPage(target, intent);
      break;
    default:
      break;
    }
  }
}
