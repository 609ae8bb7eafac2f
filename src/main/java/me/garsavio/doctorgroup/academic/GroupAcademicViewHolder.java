/*
 * Recycler row holder that shows one group academic activity: its trimmed title, a "not started"
 * tag and its time text.
 */
package me.garsavio.doctorgroup.academic;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import me.garsavio.cyrecycler.BaseViewHolder;
import me.garsavio.doctorgroup.R;
import me.garsavio.doctorgroup2.DoctorGroup;
import me.garsavio.g7anno.annotation.ViewBinding;

public class GroupAcademicViewHolder extends BaseViewHolder<DoctorGroup.ActivityInfo> {

    /**
     * Layout used to inflate this row; its views are bound by the generated processor.
     */
    public static final int LAYOUT_ID = R.layout.cell_group_detail_academic;
    @ViewBinding(idStr = "cell_group_academic_title")
    TextView mTitle;
    @ViewBinding(idStr = "cell_group_academic_tag")
    TextView mTag;
    @ViewBinding(idStr = "cell_group_academic_time")
    TextView mTime;

    public GroupAcademicViewHolder(Context context, View rootView) {
        super(context, rootView);
    }

    @Override
    protected void setData(Context context, DoctorGroup.ActivityInfo data) {
        // A title of only whitespace counts as empty, so the title view is cleared rather than
        // left blank-padded.
        if (!TextUtils.isEmpty(data.mTitle) && !TextUtils.isEmpty(data.mTitle.trim())) {
            mTitle.setText(data.mTitle.trim());
        } else {
            mTitle.setText("");
        }

        // Only the exact tag "not_start" shows the label; any other value, null included, hides
        // the tag view completely.
        if ("not_start".equals(data.mTag)) {
            mTag.setVisibility(View.VISIBLE);
            mTag.setText(context.getResources().getString(R.string.group_academic_not_started));
        } else {
            mTag.setVisibility(View.GONE);
        }

        mTime.setText(data.mTimeInfo);
    }
}
