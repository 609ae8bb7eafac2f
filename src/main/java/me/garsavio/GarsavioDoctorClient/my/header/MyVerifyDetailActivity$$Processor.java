/*
 * Supplies the verification screen's layout and wiring: it attaches the auth button's listener
 * when that view exists and fills the four status and reward TextViews plus the header view on
 * MyVerifyDetailActivity.
 */
package me.garsavio.GarsavioDoctorClient.my.header;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class MyVerifyDetailActivity$$Processor<T extends MyVerifyDetailActivity>
  extends ActivityProcessor<T>
{
  @Override
  protected int layoutResource(T paramT, Context paramContext)
  {
    return R.layout.activity_verify_detail;
  }
  
  @Override
  protected void bindViewsInternal(T paramT)
  {
    // A null fallback means the listener is set only if the layout has the auth button.
    Object localObject = getView(paramT, R.id.vip_emblem_btn_auth, null);
    if (localObject != null) {
      ((View)localObject).setOnClickListener(new VerifyDetailAuthClickListener(this, paramT));
    }
    paramT.mVipAvatarStatusView = ((TextView)getView(paramT, R.id.vip_emblem_tv_avatar_status, paramT.mVipAvatarStatusView));
    paramT.mVipTitleStatusView = ((TextView)getView(paramT, R.id.vip_emblem_tv_title_status, paramT.mVipTitleStatusView));
    paramT.mVipCardStatusView = ((TextView)getView(paramT, R.id.vip_emblem_tv_card_status, paramT.mVipCardStatusView));
    paramT.mRewardView = ((TextView)getView(paramT, R.id.vip_emblem_auth_tv_reward, paramT.mRewardView));
    // The header is kept as a plain View with no cast, since only its visibility is changed.
    paramT.mHeader = getView(paramT, R.id.verify_header, paramT.mHeader);
  }
}
