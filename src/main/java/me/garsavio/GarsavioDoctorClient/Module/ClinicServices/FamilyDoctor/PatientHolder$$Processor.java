/*
 * Binds the four text views of a PatientHolder row to the views with the same ids that the
 * holder's @ViewBinding fields declare, and stores each one back into its holder field. Each
 * getView call also receives the field's current value.
 */
package me.garsavio.GarsavioDoctorClient.Module.ClinicServices.FamilyDoctor;

import android.view.View;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class PatientHolder$$Processor<T extends PatientHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T holder, View view) {
        holder.mNameView = getView(view, R.id.problem_item_tv_name,
                holder.mNameView);
        holder.mTimeView = getView(view, R.id.problem_item_tv_status_up,
                holder.mTimeView);
        holder.mContentView = getView(view, R.id.problem_item_tv_content,
                holder.mContentView);
        holder.mStatusView = getView(view, R.id.problem_item_tv_status_down,
                holder.mStatusView);
    }
}
