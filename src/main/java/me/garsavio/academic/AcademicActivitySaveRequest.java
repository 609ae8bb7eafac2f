/*
 * Describes the POST that saves an academic activity. The URL is used as given, and the body is a
 * flat key/value array built from the speaker, title, times, introduction and image list. The
 * reply is parsed into AcademicActivityDetailResult.
 */
package me.garsavio.academic;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import me.garsavio.network.HttpMethod;
import me.garsavio.support.network.NetworkOperation;

import org.json.JSONArray;

public class AcademicActivitySaveRequest extends NetworkOperation {
	private AcademicActivityDetailResult.AcademicActivityInfo info;
	private String url;

	public AcademicActivitySaveRequest(String url, AcademicActivityDetailResult.AcademicActivityInfo info) {
		this.url = url;
		this.info = info;
	}

	@Override
	public String buildUrlQuery() {
		return this.url;
	}

	@Override
	public HttpMethod getMethod() {
		return HttpMethod.POST;
	}

	@Override
	protected String[] getPostData() {
		JSONArray imageArray = new JSONArray(info.mImageList);
		// Keys and values alternate, and image_list is sent as the JSON array text of mImageList.
		// imageArray is always a JSONArray, so the NBSJSONArrayInstrumentation.toString branch is
		// the one taken.
		return new String[] { "speaker_id", info.mSpeakerId, "title", info.mTitle, "start_time", info.mStartTime,
				"end_time", info.mEndTime, "introduction", info.mContent, "image_list",
				!(imageArray instanceof JSONArray) ? imageArray.toString()
						: NBSJSONArrayInstrumentation.toString(imageArray) };
	}

	@Override
	protected Class prepareResultClass() {
		return AcademicActivityDetailResult.class;
	}

}
