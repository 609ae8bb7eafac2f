/*
 * Resolves the fragment's layout at runtime by the name fragment_cy_list in the app package;
 * Resources.getIdentifier returns 0 when no such layout exists.
 */
package me.garsavio.GarsavioDoctorClient.my.others.videoStudy;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class VideoStudyListFragment$$Processor<T extends VideoStudyListFragment> extends V4FragmentProcessor<T> {
    public VideoStudyListFragment$$Processor() {
    }

    @Override
    protected int layoutResource(T fragment, Context context) {
        return fragment.getResources().getIdentifier("fragment_cy_list", "layout", context.getPackageName());
    }
}
