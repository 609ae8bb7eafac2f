/*
 * Dialog button listener that starts a FileDownloader for the stored URL using the application
 * context. Any exception thrown while creating or starting the download is printed and does not
 * propagate to the dialog.
 */
package me.garsavio.GarsavioDoctorClient.my.settings;

import android.content.DialogInterface;

import me.garsavio.support.utils.FileDownloader;

class DownloadClickListener implements DialogInterface.OnClickListener {
    final MySettingEntryActivity activity;
    final String url;

    DownloadClickListener(MySettingEntryActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            new FileDownloader(this.activity.getApplicationContext(), this.url).download();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
