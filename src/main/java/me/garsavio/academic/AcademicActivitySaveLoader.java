/*
 * Saves an academic activity by posting the given info to a URL the caller supplies.
 * getWebOperation wraps both in an AcademicActivitySaveRequest, whose reply is parsed as
 * AcademicActivityDetailResult.
 */
package me.garsavio.academic;

import android.content.Context;

import me.garsavio.support.model.NetworkModel;
import me.garsavio.support.network.NetworkOperation;

public class AcademicActivitySaveLoader extends NetworkModel<AcademicActivityDetailResult> {

	private String mUrl;
	private AcademicActivityDetailResult.AcademicActivityInfo mAcademicActivityInfo;

	public AcademicActivitySaveLoader(Context context, String url, AcademicActivityDetailResult.AcademicActivityInfo info) {
		super(context);
		mUrl = url;
		mAcademicActivityInfo = info;
	}

	@Override
	public NetworkOperation getWebOperation() {
		return new AcademicActivitySaveRequest(mUrl, mAcademicActivityInfo);
	}
}
