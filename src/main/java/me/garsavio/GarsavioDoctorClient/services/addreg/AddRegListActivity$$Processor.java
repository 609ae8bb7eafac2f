/*
 * Supplies activity_add_reg_list as AddRegListActivity's layout, the same ID as its ContentView
 * annotation.
 */
package me.garsavio.GarsavioDoctorClient.services.addreg;

import android.content.Context;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class AddRegListActivity$$Processor<T extends AddRegListActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T activity, Context context) {
        return R.layout.activity_add_reg_list;
    }

}
