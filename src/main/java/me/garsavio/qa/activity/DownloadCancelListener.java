/*
 * When the dialog it is attached to is cancelled, stops the activity's shared downloader, the same
 * one AudioDownloadTask uses.
 */
package me.garsavio.qa.activity;

import android.content.DialogInterface;

class DownloadCancelListener implements DialogInterface.OnCancelListener {
	final ProblemChatActivity activity;

	DownloadCancelListener(ProblemChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {

		this.activity.mDownloader.cancelDownloader();
	}
}
