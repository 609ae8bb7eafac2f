/*
 * Gives ChooseTopicActivity its layout, attaches a SubmitClickListener built from this processor
 * and the activity to the submit button, and binds the list fragment field.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.content.Context;
import android.view.View;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class ChooseTopicActivity$$Processor<T extends ChooseTopicActivity> extends ActivityProcessor<T> {
  @Override
  protected int layoutResource(T activity, Context context)
  {
    return R.layout.activity_choose_topic;
  }

  @Override
  protected void bindViewsInternal(T activity)
  {
    // The button is only looked up, not stored. If the layout lacks it, no click listener is
    // attached and the submit handler is never called.
    View view = getView(activity, R.id.choose_topic_btn_submit, null);
    if (view != null)
      view.setOnClickListener(new SubmitClickListener(this, activity));
    // onSubmitBtnClick dereferences this field, so it must be set before the button can be
    // pressed.
    activity.mListFragment = ((ChooseTopicFragment)getV4Fragment(activity, R.id.choose_topic_frag_list, activity.mListFragment));
  }
}
