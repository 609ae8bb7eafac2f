/*
 * Closes the SolutionWebViewActivity held by its owning listener, which posts this task with a
 * delay.
 */
package me.garsavio.qa.activity;

class FinishActivityTask implements Runnable {
  final SolutionQuitClickListener owner;

  FinishActivityTask(SolutionQuitClickListener owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    this.owner.activity.finish();
  }
}
