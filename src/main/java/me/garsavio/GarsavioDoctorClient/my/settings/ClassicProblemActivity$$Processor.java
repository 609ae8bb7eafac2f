/*
 * Supplies the classic problem activity's layout, activity_classic_problem. It binds no views and
 * parses no extras.
 */
package me.garsavio.GarsavioDoctorClient.my.settings;

import android.content.Context;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class ClassicProblemActivity$$Processor<T extends ClassicProblemActivity> extends ActivityProcessor<T>
{
    protected int layoutResource(T target, Context context)
    {
        return R.layout.activity_classic_problem;
    }
}
