/*
 * Supplies the settings activity's layout and fills its two view fields by id from the inflated
 * layout. The fields are package-private in the activity, so this class in the same package can
 * assign them. The activity's loading calls depend on mGarsavioLoadingFragment having been bound
 * here.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.reply;

import android.content.Context;
import android.widget.LinearLayout;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.support.base.GarsavioLoadingFragment;

public class AutoReplySettingActivity$$Processor<T extends AutoReplySettingActivity> extends ActivityProcessor<T>
{
    @Override
    protected int layoutResource(T paramT, Context paramContext)
    {
        return R.layout.activity_auto_reply_setting;
    }

    @Override
    protected void bindViewsInternal(T paramT)
    {
        paramT.mContainer = ((LinearLayout)getView(paramT, R.id.auto_reply_setting_layout_container, paramT.mContainer));
        paramT.mGarsavioLoadingFragment = ((GarsavioLoadingFragment)getV4Fragment(paramT, R.id.garsavio_loading_fragment, paramT.mGarsavioLoadingFragment));
    }
}
