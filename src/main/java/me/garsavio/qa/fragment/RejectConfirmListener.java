/*
 * Dialog button handler that submits the fragment's mRejectOpertation as a blocking operation
 * through its scheduler, with the submitting string as the label, and then dismisses the dialog.
 */
package me.garsavio.qa.fragment;

import android.content.DialogInterface;

import me.garsavio.qa.R;

class RejectConfirmListener implements DialogInterface.OnClickListener {
    final HospitalChooseFragment fragment;

    RejectConfirmListener(HospitalChooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.getScheduler().sendBlockOperation(this.fragment.getActivity(), this.fragment.mRejectOpertation,
                this.fragment.getString(R.string.submitting));
        dialog.dismiss();
    }
}
