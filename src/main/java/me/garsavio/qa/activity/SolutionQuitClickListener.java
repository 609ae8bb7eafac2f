/*
 * Handles the quit dialog of SolutionWebViewActivity: button 0 asks the page to save and then
 * finishes the activity, and button 1 only dismisses the dialog.
 */
package me.garsavio.qa.activity;

import android.content.DialogInterface;

import me.garsavio.support.widget.QuitAlertDialogFragment;

class SolutionQuitClickListener implements DialogInterface.OnClickListener {
  final SolutionWebViewActivity activity;
  final QuitAlertDialogFragment fragment;

  SolutionQuitClickListener(SolutionWebViewActivity activity, QuitAlertDialogFragment fragment) {
    this.activity = activity;
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (which == 0) {
      // The finish is scheduled 300 ms ahead before the script is injected, giving saveAndClose
      // time to run before the activity goes away.
      this.activity.mHandler.postDelayed(new FinishActivityTask(this), 300L);
      this.activity.getWebViewFragment().loadUrl("javascript:" + "saveAndClose();");
    } else if (which == 1) {
      this.fragment.dismiss();
    }
  }
}
