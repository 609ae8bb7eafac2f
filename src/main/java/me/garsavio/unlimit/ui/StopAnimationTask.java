/*
 * A Runnable that resets the given PlayButton's voice animation to its static icon when run.
 */
package me.garsavio.unlimit.ui;

class StopAnimationTask implements Runnable {
    final PlayButton button;

    StopAnimationTask(PlayButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        button.stopRecordAnimation();
    }
}
