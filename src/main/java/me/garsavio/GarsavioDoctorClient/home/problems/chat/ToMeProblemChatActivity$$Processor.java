/*
 * Supplies ToMeProblemChatActivity's layout by looking up "activity_my_problem_chat" by name at
 * run time. Resources.getIdentifier returns 0 when no such layout exists.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.chat;

import android.content.Context;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class ToMeProblemChatActivity$$Processor<T extends ToMeProblemChatActivity> extends ActivityProcessor<T> {
  @Override
  protected int layoutResource(T target, Context context) {
    return target.getResources().getIdentifier("activity_my_problem_chat", "layout", context.getPackageName());
  }
}
