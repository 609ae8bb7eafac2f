/*
 * Finishes the host activity of the callback's fragment, and does nothing if the fragment is no
 * longer attached to an activity.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.referral;

class FinishActivityRunnable implements Runnable {
    final ReferralOperationCallback callback;

    FinishActivityRunnable(ReferralOperationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (this.callback.fragment.getActivity() != null) {
            this.callback.fragment.getActivity().finish();
        }
    }
}
