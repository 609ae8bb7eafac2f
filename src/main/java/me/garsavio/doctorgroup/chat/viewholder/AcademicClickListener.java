/*
 * Click handler that opens the academic activity detail screen for one item, passing along the
 * activity id, group id, group name and title captured when the listener was built.
 */
package me.garsavio.doctorgroup.chat.viewholder;

import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.doctorgroup.academic.AcademicActivityDetail;

class AcademicClickListener implements View.OnClickListener {

    final AcademicViewHolder holder;
    final Context context;
    final String academicId;
    final String groupId;
    final String groupName;
    final String activityTitle;

    AcademicClickListener(AcademicViewHolder holder, Context context, String academicId, String groupId, String groupName, String title) {
        this.holder = holder;
        this.context = context;
        this.academicId = academicId;
        this.groupId = groupId;
        this.groupName = groupName;
        activityTitle = title;
    }

    @Override
    public void onClick(View v) {
        // Reports the click to the NBSEventTrace tracker before navigating.
        NBSEventTrace.onClickEvent(v);
        // Extras are given as alternating key, value arguments; AcademicForumListFragment uses the
        // same four key strings when it opens the detail screen by action.
        NV.o(context, AcademicActivityDetail.class,
                "academic_id", academicId,
                "group_id", groupId,
                "group_name", groupName,
                "ARG_ACTIVITY_TITLE", activityTitle);
    }
}
