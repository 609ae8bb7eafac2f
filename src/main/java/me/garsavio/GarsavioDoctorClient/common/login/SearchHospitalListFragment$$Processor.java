/*
 * Supplies the layout for SearchHospitalListFragment. At runtime it looks up the layout named
 * fragment_cy_list by name in the app's own package, instead of using a compiled resource
 * constant.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class SearchHospitalListFragment$$Processor<T extends SearchHospitalListFragment> extends V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T fragment, Context context) {
        return fragment.getResources().getIdentifier("fragment_cy_list", "layout", context.getPackageName());
    }
}
