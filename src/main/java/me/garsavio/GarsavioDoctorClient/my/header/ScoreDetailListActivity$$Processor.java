/*
 * Supplies the score detail list's layout and wiring. Views are found by name strings rather than
 * R.id constants: each of the four navigation views that exists gets its own click listener, and
 * the same views plus two labels are stored in ScoreDetailListActivity's fields.
 */
package me.garsavio.GarsavioDoctorClient.my.header;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class ScoreDetailListActivity$$Processor<T extends ScoreDetailListActivity>
  extends ActivityProcessor<T>
{
  @Override
  protected int layoutResource(T paramT, Context paramContext)
  {
    return R.layout.score_income_list_view;
  }
  
  @Override
  protected void bindViewsInternal(T paramT)
  {
    // Each of the four navigation views is fetched with a null fallback and gets its listener only
    // when present in the layout.
    Object localObject = getView(paramT, "cur_month", null);
    if (localObject != null) {
      ((View)localObject).setOnClickListener(new ScoreDetailBackClickListener(this, paramT));
    }
    localObject = getView(paramT, "last_month", null);
    if (localObject != null) {
      ((View)localObject).setOnClickListener(new ScoreDetailFilterClickListener(this, paramT));
    }
    localObject = getView(paramT, "previous_day_btn", null);
    if (localObject != null) {
      ((View)localObject).setOnClickListener(new ScoreDetailTabClickListener(this, paramT));
    }
    localObject = getView(paramT, "next_day_btn", null);
    if (localObject != null) {
      ((View)localObject).setOnClickListener(new ScoreDetailActionClickListener(this, paramT));
    }
    // The same four names are looked up again to fill the fields, the two month controls cast to
    // Button and the day arrows kept as plain Views.
    paramT.mCurMonthButton = ((Button)getView(paramT, "cur_month", paramT.mCurMonthButton));
    paramT.mLastMonthButton = ((Button)getView(paramT, "last_month", paramT.mLastMonthButton));
    paramT.mPreviousDayView = getView(paramT, "previous_day_btn", paramT.mPreviousDayView);
    paramT.mLaterDayView = getView(paramT, "next_day_btn", paramT.mLaterDayView);
    paramT.mScoreIncomeDetailLabel = ((TextView)getView(paramT, "score_income_detail_label", paramT.mScoreIncomeDetailLabel));
    paramT.mDateLabel = ((TextView)getView(paramT, "date_label", paramT.mDateLabel));
  }
}
