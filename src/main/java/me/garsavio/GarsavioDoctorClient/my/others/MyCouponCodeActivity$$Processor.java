/*
 * Binds MyCouponCodeActivity to the coupon layout. It attaches click listeners to the share and
 * send-to-fans buttons, fills the avatar and coupon-code view fields, and reads the coupon info
 * from the launch extras. The view ids and the "arg_data" key match the activity's annotations.
 */
package me.garsavio.GarsavioDoctorClient.my.others;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.my.MyInformation;
import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.support.widget.image.RoundedImageView;

public class MyCouponCodeActivity$$Processor<T extends MyCouponCodeActivity> extends ActivityProcessor<T>
{
  @Override
  protected int layoutResource(T paramT, Context paramContext)
  {
    return R.layout.activity_coupon;
  }

  @Override
  protected void bindViewsInternal(T paramT)
  {
    View localView1 = getView(paramT, R.id.coupon_share, null);
    // A listener is attached only when the view is found in the layout.
    if (localView1 != null)
      localView1.setOnClickListener(new ShareClickListener(this, paramT));
    View localView2 = getView(paramT, R.id.coupon_send_fans, null);
    if (localView2 != null)
      localView2.setOnClickListener(new SendFansClickListener(this, paramT));
    paramT.mAvatar = ((RoundedImageView)getView(paramT, R.id.coupon_my_webiv_avatar, paramT.mAvatar));
    paramT.mCouponCode = ((TextView)getView(paramT, R.id.coupon_code, paramT.mCouponCode));
  }

  @Override
  protected void parseExtrasInternal(T paramT, Bundle paramBundle)
  {
    // With no extras or no "arg_data" entry, mCouponInfo keeps its current value, which is null by
    // default.
    if ((paramBundle != null) && (paramBundle.containsKey("arg_data")))
      paramT.mCouponInfo = ((MyInformation.CouponInfo)paramBundle.get("arg_data"));
  }
}
