/*
 * Supplies the layout resource for AddRegTimeSettingActivity and binds its add_time_table view
 * into mTableLayout through the ActivityProcessor hooks. The activity's initView reads
 * mTableLayout, so the binding has to be in place before initView runs.
 */
package me.garsavio.GarsavioDoctorClient.services.addreg;

import android.content.Context;
import android.widget.TableLayout;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class AddRegTimeSettingActivity$$Processor<T extends AddRegTimeSettingActivity> extends ActivityProcessor<T> {
  public AddRegTimeSettingActivity$$Processor() {
  }

  @Override
  protected int layoutResource(T activity, Context context)
  {
    return R.layout.activity_add_time_setting;
  }

  @Override
  protected void bindViewsInternal(T activity)
  {
    // getView gets both the id and the field's current value, and the result is cast to
    // TableLayout, so the view with this id must be a TableLayout.
    activity.mTableLayout = ((TableLayout)getView(activity, R.id.add_time_table, activity.mTableLayout));
  }
}
