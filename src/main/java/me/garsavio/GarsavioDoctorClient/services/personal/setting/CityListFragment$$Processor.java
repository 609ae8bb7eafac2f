/*
 * Supplies the CityListFragment layout by resolving the resource named fragment_cy_list in the
 * app's package at run time, rather than through a compiled resource constant.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class CityListFragment$$Processor<T extends CityListFragment> extends V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T t, Context context) {
        return t.getResources().getIdentifier("fragment_cy_list", "layout", context.getPackageName());
    }

}
