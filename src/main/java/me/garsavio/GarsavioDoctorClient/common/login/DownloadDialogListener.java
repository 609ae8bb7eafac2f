/*
 * Dialog button handler that ignores which button was pressed and builds a FileDownloader for the
 * stored URL from the application context, then starts the download.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.content.DialogInterface;

import me.garsavio.support.utils.FileDownloader;

class DownloadDialogListener implements DialogInterface.OnClickListener {


	final LoginActivity activity;
	final String url;


	DownloadDialogListener(LoginActivity activity, String url) {
	    this.activity = activity;
	    this.url = url;
    }


	@Override
    public void onClick(DialogInterface dialog, int which) {
        // Any exception from building or starting the downloader is only printed, so the user sees
        // no error from this handler.
        try {
	        FileDownloader downloader = new FileDownloader(activity.getApplicationContext(),
	        		url);
	        downloader.download();
        } catch (Exception e) {
	        e.printStackTrace();
        }
    }

}
