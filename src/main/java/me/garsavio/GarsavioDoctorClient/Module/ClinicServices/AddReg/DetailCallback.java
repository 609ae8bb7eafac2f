/*
 * Receives the add-registration detail for AddRegDetailFragment: a RegDetail response is stored in
 * mDetail and rendered, while a failed request or any other content goes to showError.
 */
package me.garsavio.GarsavioDoctorClient.Module.ClinicServices.AddReg;

import me.garsavio.Common.Network.WebOperation;

/**
 * A loaded detail is kept and shown; a failed load shows the retry view.
 */
class DetailCallback implements WebOperation.OperationCallback {
    private final AddRegDetailFragment mFragment;

    DetailCallback(AddRegDetailFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void operationExecutedSuccess(WebOperation op, WebOperation.OperationResponse response) {
        Object content = response == null ? null : response.getResponseContent();
        if (!(content instanceof AddRegDetailFragment.RegDetail)) {
            operationExecutedFailed(op, null);
            return;
        }
        // Stored first, so mDetail already holds the new detail when renderView runs.
        mFragment.mDetail = (AddRegDetailFragment.RegDetail) content;
        mFragment.renderView();
    }

    @Override
    public void operationExecutedFailed(WebOperation op, Exception exception) {
        // Skipped once the fragment has no activity, so a late response never touches a detached
        // fragment.
        if (mFragment.getActivity() != null) mFragment.showError();
    }
}
