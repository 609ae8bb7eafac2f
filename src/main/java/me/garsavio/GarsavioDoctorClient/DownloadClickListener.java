/*
 * Dialog button handler that downloads the file at the URL given at construction, using
 * FileDownloader with the application context.
 */
package me.garsavio.GarsavioDoctorClient;

import android.content.DialogInterface;

import me.garsavio.support.utils.FileDownloader;

class DownloadClickListener implements DialogInterface.OnClickListener {

    final MainActivity activity;
    final String downloadUrl;

    DownloadClickListener(MainActivity mainactivity, String s) {
        activity = mainactivity;
        downloadUrl = s;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        try {
            // Any exception from creating or starting the download is printed and swallowed, so
            // the dialog click never throws.
            FileDownloader fileDownloader = new FileDownloader(activity.getApplicationContext(), downloadUrl);
            fileDownloader.download();
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
