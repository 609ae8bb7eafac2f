/*
 * Supplies the score entry screen's layout and wiring: it returns the score detail layout,
 * attaches a click listener to each of two views that exist, fills four TextView fields, and
 * copies the score info and web URL out of the extras bundle into the activity.
 */
package me.garsavio.GarsavioDoctorClient.my.header;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.my.MyInformation.ScoreInfo;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class MyScoreEntryActivity$$Processor<T extends MyScoreEntryActivity>
  extends ActivityProcessor<T>
{
  @Override
  protected int layoutResource(T paramT, Context paramContext)
  {
    return R.layout.activity_score_detail;
  }
  
  @Override
  protected void bindViewsInternal(T paramT)
  {
    // Looked up with a null fallback, so the listener is attached only when the layout really
    // contains this view.
    Object localObject = getView(paramT, R.id.score_month_total_num_layout, null);
    if (localObject != null) {
      ((View)localObject).setOnClickListener(new ScoreEntryDetailClickListener(this, paramT));
    }
    localObject = getView(paramT, R.id.rise_need_score_help_tv, null);
    if (localObject != null) {
      ((View)localObject).setOnClickListener(new ScoreEntryHelpClickListener(this, paramT));
    }
    paramT.mWarmTitle = ((TextView)getView(paramT, R.id.warm_tip_title, paramT.mWarmTitle));
    paramT.mWarmContent = ((TextView)getView(paramT, R.id.warm_tip_content, paramT.mWarmContent));
    paramT.mWeekRankTv = ((TextView)getView(paramT, R.id.week_rank_tv, paramT.mWeekRankTv));
    paramT.mRiseNeedScoreTv = ((TextView)getView(paramT, R.id.rise_need_score_tv, paramT.mRiseNeedScoreTv));
  }
  
  @Override
  protected void parseExtrasInternal(T paramT, Bundle paramBundle)
  {
    if (paramBundle != null)
    {
      // The containsKey check leaves mScoreInfo at its current value (null by default) when the
      // extra is absent; a value of another type makes the cast throw.
      if (paramBundle.containsKey("arg_data")) {
        paramT.mScoreInfo = ((ScoreInfo)paramBundle.get("arg_data"));
      }
      // Bundle.getString with a default keeps the existing mUrl when the key is missing or mapped
      // to null.
      paramT.mUrl = paramBundle.getString("ARG_WEB_URL", paramT.mUrl);
    }
  }
}
