/*
 * Dialog button listener that, whatever button index it receives, calls the report screen's
 * notiSucc.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.problemex;

import android.content.DialogInterface;

class ReportUserSuccessDialogListener implements DialogInterface.OnClickListener
{
    final ReportUserActivity activity;
    
    ReportUserSuccessDialogListener(final ReportUserActivity activity) {
        super();
        this.activity = activity;
    }
    
    public void onClick(final DialogInterface dialogInterface, final int n) {
        this.activity.notiSucc();
    }
}
