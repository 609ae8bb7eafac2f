package me.garsavio.GarsavioDoctorClient.Module.ClinicServices.EmergencyCall;

import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class EmergencyCallItemHolder$$Processor<T extends EmergencyCallItemHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T holder, View view) {
        holder.mContentView = ((TextView) getView(view, R.id.cell_emergency_call_textview_content,
                holder.mContentView));
        holder.mStatusView = ((TextView) getView(view, R.id.cell_emergency_call_textview_status,
                holder.mStatusView));
        holder.mTimeView = ((TextView) getView(view, R.id.cell_emergency_call_textview_time,
                holder.mTimeView));
    }
}
