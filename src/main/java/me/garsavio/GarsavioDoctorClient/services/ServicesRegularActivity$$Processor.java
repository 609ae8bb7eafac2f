/*
 * Supplies the layout, the click binding and the intent extras for the service introduction
 * screen. The start button gets a ServiceStartClickListener if the layout has one, and the int
 * extra "b1" becomes the activity's service type.
 */
package me.garsavio.GarsavioDoctorClient.services;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class ServicesRegularActivity$$Processor<T extends ServicesRegularActivity> extends ActivityProcessor<T>
{
    @Override
    protected void bindViewsInternal(T t) {
        final View view = this.getView(t, R.id.services_prepare_btn_start, null);
        if (view != null) {
            view.setOnClickListener(new ServiceStartClickListener(this, t));
        }
    }

    protected int layoutResource(T t, Context context) {
        return R.layout.activity_services_prepare;
    }

    @Override
    protected void parseExtrasInternal(T t, Bundle bundle) {
        if (bundle != null) {
            // When "b1" is absent, the current value is kept, which is the constructor default of
            // -1.
            t.mType = bundle.getInt("b1", t.mType);
        }
    }
}
