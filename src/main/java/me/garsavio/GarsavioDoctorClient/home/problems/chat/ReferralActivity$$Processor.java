/*
 * Wires ReferralActivity to its layout, views and intent extras. It supplies the activity_referral
 * layout and fills the two list fields from their view ids. It also copies the problem id extra
 * into mProblemId.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.chat;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class ReferralActivity$$Processor<T extends ReferralActivity> extends ActivityProcessor<T> {
  @Override
  protected int layoutResource(T target, Context context) {
    return R.layout.activity_referral;
  }

  @Override
  protected void bindViewsInternal(T target) {
    // The current field value is passed along with the id on each lookup.
    target.mLeftListView = (ListView) getView(target, R.id.referral_listview_left, target.mLeftListView);
    target.mRightListView = (ListView) getView(target, R.id.referral_listview_right, target.mRightListView);
  }

  @Override
  protected void parseExtrasInternal(T target, Bundle extras) {
    // With no extras bundle, mProblemId keeps its initial value. With a bundle lacking the key,
    // getString returns the current field value as the default.
    if (extras != null) {
      target.mProblemId = extras.getString(me.garsavio.GarsavioDoctorClient.home.problems.chat.ReferralActivity.ARG_PROBLEM_ID, target.mProblemId);
    }
  }
}
