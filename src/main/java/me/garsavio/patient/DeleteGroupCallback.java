/*
 * Handles the server reply to deleting a patient group. On a parsed success it removes the group
 * at the stored list position from the fragment's adapter data and refreshes the list; a null or
 * unsuccessful reply shows a delete-failed toast. Request failures are left to the
 * ErrorToastListener base.
 */
package me.garsavio.patient;

import android.content.Context;

import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.FormRequest.ParsedResult;

class DeleteGroupCallback extends me.garsavio.support.network.listener.ErrorToastListener {
    final PatientFragment fragment;
    final int position;

    DeleteGroupCallback(PatientFragment fragment, Context context, int position) {
        super(context);
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        ParsedResult response = (ParsedResult) result.getResponseContent();
        if (response == null || !response.succ) {
            fragment.showToast(R.string.delete_failed);
            return;
        }

        fragment.adapter.getmGroupInfoList().remove(position);
        fragment.adapter.notifyDataSetChanged();
        fragment.showToast(R.string.delete_succeed);
    }
}
