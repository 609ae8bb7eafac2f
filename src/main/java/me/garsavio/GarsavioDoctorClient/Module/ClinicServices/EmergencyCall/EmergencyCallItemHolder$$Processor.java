/*
 * Binds the three TextViews of EmergencyCallItemHolder by id from the cell view, with one getView
 * call per field that also passes the field's current value. The ids must stay in step with the
 * holder's @ViewBinding idStr values.
 */
package me.garsavio.GarsavioDoctorClient.Module.ClinicServices.EmergencyCall;

import android.view.View;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class EmergencyCallItemHolder$$Processor<T extends EmergencyCallItemHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T holder, View view) {
        holder.mContentView = getView(view, R.id.cell_emergency_call_textview_content,
                holder.mContentView);
        holder.mStatusView = getView(view, R.id.cell_emergency_call_textview_status,
                holder.mStatusView);
        holder.mTimeView = getView(view, R.id.cell_emergency_call_textview_time,
                holder.mTimeView);
    }
}
