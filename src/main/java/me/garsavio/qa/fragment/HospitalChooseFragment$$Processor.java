/*
 * Links HospitalChooseFragment to the hospital choose bar: bindViewsInternal attaches accept and
 * reject click listeners when those views are found, then assigns the guide tip and both buttons
 * to the target's fields.
 */
package me.garsavio.qa.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class HospitalChooseFragment$$Processor<T extends me.garsavio.qa.fragment.HospitalChooseFragment>
		extends
			V4FragmentProcessor<T> {

	@Override
	protected int layoutResource(T target, Context root) {
		return target.getResources().getIdentifier("hospital_choose_bar", "layout",
				root.getPackageName());
	}

	@Override
	protected void bindViewsInternal(T target, View view) {
		// Each listener receives this processor and the target. The same accept and reject views
		// are looked up again below for their fields.
		View acceptView = getView(view, "hospital_accept", null);
		if (acceptView != null) {
			acceptView.setOnClickListener(new HospitalAcceptClickListener(this,
					target));
		}

		View rejectView = getView(view, "hospital_reject", null);
		if (rejectView != null) {
			rejectView.setOnClickListener(new HospitalRejectClickListener(this,
					target));
		}

		target.mHospitalGuideTip = (TextView) getView(view, "hospital_guide_tip",
				target.mHospitalGuideTip);
		target.mHospitalRejectButton = (TextView) getView(view, "hospital_reject",
				target.mHospitalRejectButton);
		target.mHospitalAcceptButton = (TextView) getView(view, "hospital_accept",
				target.mHospitalAcceptButton);

	}

}
