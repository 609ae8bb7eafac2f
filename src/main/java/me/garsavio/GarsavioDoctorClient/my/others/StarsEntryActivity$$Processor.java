/*
 * Binds StarsEntryActivity to the star-doctor layout and fills its banner, intro and
 * detail-container fields from the views with matching ids. The container is cast to ViewGroup
 * because updateView adds the doctor cards to it.
 */
package me.garsavio.GarsavioDoctorClient.my.others;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class StarsEntryActivity$$Processor<T extends StarsEntryActivity> extends ActivityProcessor<T>
{
  @Override
  protected int layoutResource(T paramT, Context paramContext)
  {
    return R.layout.activity_star_doctor;
  }

  @Override
  protected void bindViewsInternal(T paramT)
  {
    paramT.mBannerView = ((ImageView)getView(paramT, R.id.star_doctor_banner, paramT.mBannerView));
    paramT.mStarDoctorIntroLayout = getView(paramT, R.id.star_doctor_intro, paramT.mStarDoctorIntroLayout);
    paramT.mRootLayout = ((ViewGroup)getView(paramT, R.id.star_doctor_detail, paramT.mRootLayout));
  }
}
