/*
 * Lazily created singleton that sends GET requests for log URLs through one OperationSender built
 * on the application context. Results go to a PostUrlCallback, which resets or raises the failed
 * count and re-posts on failure.
 */
package me.garsavio.support.network;

import android.content.Context;

import me.garsavio.G7Annotation.OS.SafeHandler;
import me.garsavio.network.HttpMethod;
import me.garsavio.support.network.request.ObjectRequest;

public class PushLogManager {
	
	protected static PushLogManager sPushLogManager = null;
	
	public static PushLogManager sharedInstance() {
		if (null == sPushLogManager) {	
			sPushLogManager = new PushLogManager();
		}
		return sPushLogManager;
	}

	protected SafeHandler mSafeHandler = null;
	protected OperationSender mScheduler = null;


    protected OperationSender getScheduler(Context context) {
        if (null == mScheduler) {
            mScheduler = new OperationSender(context.getApplicationContext());
        }
        return mScheduler;
    }

	protected static final int MAX_FAILED_TIMES = 3;

    public void postUrl(String url, Context context){
        new ObjectRequest(url, null, null, HttpMethod.GET, new PostUrlCallback(this,url,context)).sendOperation(getScheduler(context));
    }

	/**
	 * Shared by every pending post, so failures of different URLs add to one count.
	 */
	int failed = 0;


}
