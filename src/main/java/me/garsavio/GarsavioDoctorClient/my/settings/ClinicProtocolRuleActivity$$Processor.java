/*
 * Supplies the clinic rule and protocol screen's layout, binds its expandable list, and reads
 * which document to show from the launch extras.
 */
package me.garsavio.GarsavioDoctorClient.my.settings;

import android.content.Context;
import android.os.Bundle;
import android.widget.ExpandableListView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class ClinicProtocolRuleActivity$$Processor<T extends ClinicProtocolRuleActivity> extends ActivityProcessor<T>
{
    protected int layoutResource(T target, Context context)
    {
        return R.layout.activity_expandable_list;
    }

    protected void bindViewsInternal(T target)
    {
        target.mListView = (ExpandableListView)getView(target, R.id.expandable_list, target.mListView);
    }

    protected void parseExtrasInternal(T target, Bundle extras)
    {
        // With null extras, or with no "b1" key, mType keeps its current value, which defaults to
        // the rule type, 0.
        if (extras != null )
        {
            target.mType = extras.getInt("b1", target.mType);
        }
    }
}
