/*
 * Binds ProblemChatActivity to its layout, views and intent extras by resource name and key at run
 * time. The names and keys here must match the idStr and key values in ProblemChatActivity's
 * annotations, or the lookups find nothing.
 */
package me.garsavio.qa.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class ProblemChatActivity$$Processor<T extends ProblemChatActivity> extends ActivityProcessor<T> {

  @Override
  protected int layoutResource (T receiver, Context context) {
      // getIdentifier returns 0 when no layout of that name exists in the app package.
      return receiver.getResources().getIdentifier("qa_activity_problem_chat", "layout", context.getPackageName());
  }

  @Override
  protected void bindViewsInternal(T receiver) {
    receiver.mPartnerTipTV = (TextView) getView(receiver, "partner_tip_tv", receiver.mPartnerTipTV);
    receiver.mProblemReferralLayout = (LinearLayout) getView(receiver, "problemdetail_referral_layout", receiver.mProblemReferralLayout);
    receiver.mProblemReferralView = (TextView) getView(receiver, "problemdetail_referral_tv_content", receiver.mProblemReferralView);
  }

  @Override
  protected void parseExtrasInternal(T receiver, Bundle extras) {
    // Each read passes the field's current value as the default, so a missing key keeps the
    // field's initializer. A null bundle leaves all three fields unchanged.
    if (extras != null) {
      receiver.mProblemId = ((java.lang.String) extras.getString("b2", receiver.mProblemId));
      receiver.mViewFrom = ((int) extras.getInt("ba", receiver.mViewFrom));
      receiver.mIsReferral = ((boolean) extras.getBoolean("key_problem_referral", receiver.mIsReferral));
    }
  }
}
