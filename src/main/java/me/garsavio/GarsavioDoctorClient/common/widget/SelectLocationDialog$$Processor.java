/*
 * Binds SelectLocationDialog to its layout. It supplies the layout resource, attaches the OK and
 * cancel listeners, and fills the host's two picker fields.
 */
package me.garsavio.GarsavioDoctorClient.common.widget;

import android.content.Context;
import android.view.View;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.V4FragmentProcessor;
import me.garsavio.support.widget.ObjectPicker;

public class SelectLocationDialog$$Processor<T extends SelectLocationDialog> extends V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T host, Context context) {
        return R.layout.dialog_select_location;
    }

    @Override
    protected void bindViewsInternal(T host, View container) {
        View v;
        v = getView(container, R.id.select_location_tv_ok, null);
        // A missing view is skipped, so a layout without that button gets no listener.
        if (v != null)
            v.setOnClickListener(new OkClickListener(this, host));
        v = getView(container, R.id.select_location_tv_cancel, null);
        if (v != null)
            v.setOnClickListener(new CancelClickListener(this, host));

        // The current field is passed as getView's third argument; onCreateView uses both pickers
        // right after the view is built.
        host.mProvincePicker = (ObjectPicker<String>) getView(container, R.id.select_location_picker_province, host.mProvincePicker);
        host.mCityPicker = (ObjectPicker<String>) getView(container, R.id.select_location_picker_city, host.mCityPicker);
    }
}
