/*
 * Row holder for call records in a G7ViewHolder list: every item uses the same cell layout, and
 * setData copies the content, status and creation time into the three bound TextViews.
 */
package me.garsavio.GarsavioDoctorClient.Module.ClinicServices.EmergencyCall;

import android.content.Context;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.home.problems.newproblem.Problem;
import me.garsavio.g7anno.annotation.ViewBinding;

/**
 * Call record row: request text, status and time.
 */
public class EmergencyCallItemHolder extends G7ViewHolder<Problem> {
    /**
     * EmergencyCallItemHolder$$Processor fills these fields by the same ids, so renaming one needs
     * the same change there.
     */
    @ViewBinding(idStr = "cell_emergency_call_textview_content")
    protected TextView mContentView;
    @ViewBinding(idStr = "cell_emergency_call_textview_status")
    protected TextView mStatusView;
    @ViewBinding(idStr = "cell_emergency_call_textview_time")
    protected TextView mTimeView;

    @Override
    public int getViewLayout(Problem item) {
        return R.layout.cell_emergency_call_item;
    }

    @Override
    protected void setData(Context context, Problem item) {
        mContentView.setText(item.mContent);
        // The status text comes from Problem.getStatus rather than from a raw field.
        mStatusView.setText(item.getStatus());
        mTimeView.setText(item.mCreatedTime);
    }
}
