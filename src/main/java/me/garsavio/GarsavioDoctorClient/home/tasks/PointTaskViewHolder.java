/*
 * Holder for one point task cell. It copies a mission's title, description and points straight
 * into three text views that the companion processor binds.
 */
package me.garsavio.GarsavioDoctorClient.home.tasks;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.clinic.mission.ScoreMission;
import me.garsavio.cyrecycler.BaseViewHolder;
import me.garsavio.g7anno.annotation.ViewBinding;

public class PointTaskViewHolder extends BaseViewHolder<ScoreMission> {
    /**
     * Same layout the list fragment registers for this holder.
     */
    public static final int LAYOUT_ID = R.layout.cell_point_task;
    @ViewBinding(idStr = "point_task_desc")
    public TextView mDesc;
    @ViewBinding(idStr = "point_task_points")
    public TextView mPoints;
    @ViewBinding(idStr = "point_task_title")
    public TextView mTitle;

    public PointTaskViewHolder(Context context, View view) {
        super(context, view);
    }

    @Override
    protected void setData(Context ctx, ScoreMission data) {
        this.mTitle.setText(data.mTitle);
        this.mDesc.setText(data.mDesc);
        this.mPoints.setText(data.mPoints);
    }
}
