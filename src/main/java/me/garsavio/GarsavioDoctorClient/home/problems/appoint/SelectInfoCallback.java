/*
 * Receives the filter options loaded for the find-expert header. A non-null result is stored on
 * the fragment, then processData runs, then the select views are rendered from the stored data.
 * The failure override is empty and does not call the base class.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.appoint;

import android.content.Context;

import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.listener.ErrorToastListener;

class SelectInfoCallback extends ErrorToastListener {
    final FindExpertHeaderFragment fragment;

    SelectInfoCallback(FindExpertHeaderFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void operationExecutedFailed(NetworkOperation operation, Exception exception) {
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        if ((result != null) && (result.getResponseContent() != null)) {
            this.fragment.mSelectInfoDetail = ((ClinicFilterData) result.getResponseContent());
            this.fragment.processData();
            this.fragment.renderSelectView(this.fragment.mSelectInfoDetail);
        }
    }
}
