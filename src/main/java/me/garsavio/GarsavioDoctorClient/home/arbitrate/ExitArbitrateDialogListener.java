/*
 * Dialog button handler that cancels the dialog and then finishes the held
 * ProblemArbitrateActivity; it backs the exit button of the back-press confirmation.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate;

import android.content.DialogInterface;

/**
 * 退出仲裁对话框按钮监听器
 */
class ExitArbitrateDialogListener implements DialogInterface.OnClickListener {

    final ProblemArbitrateActivity activity;

    ExitArbitrateDialogListener(ProblemArbitrateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        activity.finish();
    }
}
