/*
 * Abstract receiver for a finished upload, with an optional no-op cancellation hook.
 */
package me.garsavio.n.upload;

import android.net.Uri;

public abstract class UploadCallback {
	public abstract void onUploadReturn(int id, int count, Uri uri, String imagePath, Exception exception);
	
	public void onUploadCancelled(){
		
	}
}
