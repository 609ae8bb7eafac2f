/*
 * Receives the chosen recheckup interval and stores it on the fragment's problem detail. It then
 * posts that same detail object on the event bus so subscribers see the new value.
 */
package me.garsavio.qa.fragment;

class InputBarRecheckupListener implements RecheckupTimeDialogFragment.SuccessCallback {
    final InputBarFragment fragment;

    InputBarRecheckupListener(InputBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int interval) {
        fragment.mProblemDetail.mRecheckupInterval = interval;
        fragment.mEventBus.post(fragment.mProblemDetail);
    }
}
