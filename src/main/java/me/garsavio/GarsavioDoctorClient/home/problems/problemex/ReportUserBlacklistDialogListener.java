/*
 * Dialog button listener that ignores which button was pressed and always calls the report
 * screen's addUserBlackList.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.problemex;

import android.content.DialogInterface;

class ReportUserBlacklistDialogListener implements DialogInterface.OnClickListener
{
    final ReportUserActivity activity;
    
    ReportUserBlacklistDialogListener(final ReportUserActivity activity) {
        super();
        this.activity = activity;
    }
    
    public void onClick(final DialogInterface dialogInterface, final int n) {
        this.activity.addUserBlackList();
    }
}
