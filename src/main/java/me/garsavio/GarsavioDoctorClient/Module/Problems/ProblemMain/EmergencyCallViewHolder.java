/*
 * Holder for one quick phone call row: inflateView builds and binds the row once, and setData
 * fills it for each item the list shows. The take button carries the item and this holder as tags,
 * so its click handler can accept the call and later redraw the same row.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemMain;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.G7Annotation.Utils.ViewBinder;
import me.garsavio.GarsavioDoctorClient.Module.ClinicServices.EmergencyCall.EmergencyCallInfo;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ViewBinding;

/**
 * A paid quick phone call in the new-problems list: caller, request, time and, while the call is
 * new, the take button (tagged with the call and this holder). Bound at run time (no $$Processor).
 */
public class EmergencyCallViewHolder extends G7ViewHolder<EmergencyCallInfo> {

    @ViewBinding(id = R.id.cell_emergency_call_textview_name)
    TextView mNameView;

    @ViewBinding(id = R.id.cell_emergency_call_textview_content)
    TextView mContentView;

    @ViewBinding(id = R.id.cell_emergency_call_textview_time)
    TextView mTimeView;

    @ViewBinding(id = R.id.cell_emergency_call_textview_status)
    TextView mStatusView;

    @ViewBinding(id = R.id.cell_emergency_call_button_take)
    TextView mTakeButton;

    @Override
    public int getViewLayout(EmergencyCallInfo item) {
        return R.layout.cell_problem_list_emergency_call;
    }

    @Override
    public View inflateView(Context context, EmergencyCallInfo item, ViewGroup parent) {
        // attachToRoot is false, so the list, not the inflater, adds the row to the parent.
        View view = LayoutInflater.from(context).inflate(getViewLayout(item), parent, false);
        // Fills the annotated fields from the new view; setData relies on this having run.
        ViewBinder.bindView(view, this);
        // Lets code that holds only the row view find its holder under tag_first.
        view.setTag(R.id.tag_first, this);
        return view;
    }

    @Override
    protected void setData(Context context, EmergencyCallInfo item) {
        mNameView.setText(item.mUsername);
        mContentView.setText(item.mContent);
        mTimeView.setText(item.mCreatedTime);
        boolean isNew = item.isNew();
        // New calls show only the take button and others only their status, so exactly one of the
        // two is visible.
        mStatusView.setVisibility(isNew ? View.GONE : View.VISIBLE);
        mStatusView.setText(item.getStatus());
        mTakeButton.setVisibility(isNew ? View.VISIBLE : View.GONE);
        mTakeButton.setTag(R.id.emergency_call_take_tag_detail, item);
        mTakeButton.setTag(R.id.emergency_call_take_tag_holder, this);
        mTakeButton.setOnClickListener(mChildViewOnClickListener);
    }
}
