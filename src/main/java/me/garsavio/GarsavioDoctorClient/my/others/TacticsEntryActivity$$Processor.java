/*
 * Binds TacticsEntryActivity to its layout by looking up resources by name. The finish button gets
 * a TacticsNextClickListener when found, and the web view field is filled from the support
 * fragment named "fragment_webview".
 */
package me.garsavio.GarsavioDoctorClient.my.others;

import android.content.Context;
import android.view.View;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.support.base.CommonWebViewFragment;

public class TacticsEntryActivity$$Processor<T extends TacticsEntryActivity> extends ActivityProcessor<T>
{
  @Override
  protected int layoutResource(T paramT, Context paramContext)
  {
    return R.layout.activity_tactics_garsavio;
  }

  @Override
  protected void bindViewsInternal(T paramT)
  {
    View localView = getView(paramT, "oh_step3_button_finish", null);
    if (localView != null)
      localView.setOnClickListener(new TacticsNextClickListener(this, paramT));
    paramT.mWebViewFragment = ((CommonWebViewFragment)getV4Fragment(paramT, "fragment_webview", paramT.mWebViewFragment));
  }
}
