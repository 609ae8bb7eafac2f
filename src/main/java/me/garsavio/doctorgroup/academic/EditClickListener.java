/*
 * Opens ReleaseAcademicActivity in update mode for the shown activity and group, then closes the
 * detail screen.
 */
package me.garsavio.doctorgroup.academic;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.G7Annotation.Navigator.NV;

class EditClickListener implements View.OnClickListener {
    final AcademicActivityDetail detail;

    EditClickListener(AcademicActivityDetail detail)
    {
        this.detail = detail;
    }

    @Override
    public void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        // The keys match ReleaseAcademicActivity's @IntentArgs, and "update" makes it load the
        // existing activity.
        NV.o(detail, ReleaseAcademicActivity.class, "service_id", "update", "academic_id", detail.mAcademicActivityID, "group_id", detail.mGroupID);

        detail.finish();
    }
}
