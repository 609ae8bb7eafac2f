/*
 * Sends user feedback as a POST to /feedback, using the contact and content given at construction
 * plus fixed client fields.
 */
package me.garsavio.GarsavioDoctorClient.my.settings;

import android.content.Context;

import java.util.Locale;

import me.garsavio.network.HttpMethod;
import me.garsavio.support.app.AppVersion;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.NetworkOperation.OperationCallback;
import me.garsavio.support.network.NetworkOperation.OperationResult;

public class FeedbackOperation extends NetworkOperation {
	
	/**
	 * Both fields are set once by the constructor and read only in getPostData.
	 */
	private String Contact = null;
	private String Content = null;
	
	public FeedbackOperation(String content, String contact, OperationCallback callback) {
		super(callback);
		this.Content = content;
		this.Contact = contact;
	}

	@Override
	public HttpMethod getMethod() {
		return HttpMethod.POST;
	}

	@Override
	public String buildUrlQuery() {
		return "/feedback";
	}
	
	@Override
	protected OperationResult parseResponseString(Context context,
			String response) {
		return null;
	}
	
	@Override
	public String[] getPostData() {
		// The data is a flat array of alternating keys and values, e.g. {"contact", contact,
		// "content", content, ...}. Null contact or content values go in as they are. Locale.US
		// keeps the digits of the build field ASCII.
		return new String[]{
				"contact", Contact,
                "content", Content,
                "client", "android",
                "appid", "DoctorClient",
                "build", String.format(Locale.US, "%d", 8),
                "version", AppVersion.getVersion()
        };
	}
}
