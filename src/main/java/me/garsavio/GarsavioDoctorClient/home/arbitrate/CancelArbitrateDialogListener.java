/*
 * Dialog button handler that cancels the dialog and leaves the arbitration screen open;
 * ProblemArbitrateActivity uses it for the back-press dialog's cancel button.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate;

import android.content.DialogInterface;

/**
 * 取消仲裁过程中的对话框按钮点击事件监听器
 */
class CancelArbitrateDialogListener implements DialogInterface.OnClickListener {

    final ProblemArbitrateActivity activity;

    CancelArbitrateDialogListener(ProblemArbitrateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
