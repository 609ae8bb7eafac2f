/*
 * Opens the academic detail screen for one group activity when its row is clicked. It passes the
 * item's id, the group id, the row's title text and the group screen's title as string extras.
 */
package me.garsavio.doctorgroup;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.doctorgroup2.DoctorGroup;

class AcademicItemClickListener implements View.OnClickListener {

	final GroupDetailActivity activity;
	final DoctorGroup.ActivityInfo academic;
	final TextView titleView;


	AcademicItemClickListener(GroupDetailActivity activity, DoctorGroup.ActivityInfo academic,
			TextView titleView) {
		this.activity = activity;
		this.academic = academic;
		this.titleView = titleView;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// String.valueOf never throws here: a null title or text becomes the text "null".
		NV.o(activity, "me.garsavio.GarsavioDoctorClient.ACTION_GROUP_ACADEMIC_DETAIL", "academic_id", String.valueOf(academic.mID),
				"group_id", String.valueOf(activity.mGroupId), "ARG_ACTIVITY_TITLE", String.valueOf(titleView.getText()),"group_name",String.valueOf(activity.getTitle()));
	}

}
