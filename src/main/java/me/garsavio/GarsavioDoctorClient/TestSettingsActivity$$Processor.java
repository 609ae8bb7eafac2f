/*
 * Supplies TestSettingsActivity's layout and binds mRgServers by the id name "test_rg_server",
 * matching the @ViewBinding idStr on that field, so the view is looked up by name and not by an R
 * constant.
 */
package me.garsavio.GarsavioDoctorClient;

import android.content.Context;
import android.widget.RadioGroup;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class TestSettingsActivity$$Processor<T extends TestSettingsActivity> extends ActivityProcessor<T> {

    //region bindViewsInternal

    @Override
    protected void bindViewsInternal(T object) {
        object.mRgServers = getView(object, "test_rg_server", object.mRgServers);
    }

    //endregion

    //region layoutResource

    @Override
    protected int layoutResource(T object, Context context) {
        return R.layout.activity_test_setting;
    }

    //endregion
}
