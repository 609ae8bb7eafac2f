/*
 * Takes the result of a network request and, when content came back, stores it on MyEntryFragment
 * as MyInformation, redraws the fragment with it and marks its content as shown.
 */
package me.garsavio.GarsavioDoctorClient.my;

import me.garsavio.support.network.NetworkOperation;

class DatumResponseListener implements NetworkOperation.OperationCallback {
    final MyEntryFragment fragment;

    DatumResponseListener(MyEntryFragment myEntryFragment) {
        this.fragment = myEntryFragment;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult operationResult) {
        // A null result or null content leaves the stored data and the flag unchanged.
        if (operationResult != null && operationResult.getResponseContent() != null) {
            // The cast throws ClassCastException if the content is of another type.
            this.fragment.mMyDatumInformation = (MyInformation) operationResult.getResponseContent();
            this.fragment.updateUI(this.fragment.mMyDatumInformation);
            // Set only after updateUI returns, so the flag stays unset if drawing throws.
            this.fragment.mContentShow = true;
        }
    }

    /**
     * Failures leave the fragment's data and flag as they were.
     */
    @Override
    public void operationExecutedFailed(NetworkOperation networkOperation, Exception exception) {
    }
}
