/*
 * Reloads the activity's problem detail when the list view's retry control is used after a failed
 * load.
 */
package me.garsavio.qa.activity;

import me.garsavio.foundation.base.ListViewStatusController;

class LoadingRetryListener implements ListViewStatusController.RetryListener {
  final ProblemChatActivity activity;

  LoadingRetryListener(ProblemChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void retryLoadingList() {
    this.activity.loadProblemDetail();
  }
}
