/*
 * Both outcomes of the star doctor load end here: a success carrying an ArrayList goes to
 * updateView, anything else is routed to the failure path, which swaps the progress for a retry
 * tip on empty_view.
 */
package me.garsavio.GarsavioDoctorClient.Module.StarDoctor;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.Common.Network.WebOperation;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.clinic.DoctorCard;

/**
 * Shows the loaded star doctors; on failure shows the failure view, which loads again when
 * tapped. The loading dialog is closed either way.
 */
class StarDoctorLoadCallback implements WebOperation.OperationCallback {
    private final StarDoctorActivity mActivity;

    StarDoctorLoadCallback(StarDoctorActivity activity) {
        mActivity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void operationExecutedSuccess(WebOperation op, WebOperation.OperationResponse response) {
        // A null response or content of any other type is handled exactly as a failed request,
        // with a null exception.
        if (response == null || !(response.getResponseContent() instanceof ArrayList)) {
            operationExecutedFailed(op, null);
            return;
        }
        mActivity.updateView((ArrayList<DoctorCard>) response.getResponseContent());
        mActivity.dismissDialog("loading");
    }

    @Override
    public void operationExecutedFailed(WebOperation op, Exception exception) {
        // Dismissed before the view lookup, so the dialog closes even when empty_view is absent.
        mActivity.dismissDialog("loading");
        View emptyView = mActivity.findViewById(R.id.empty_view);
        if (emptyView == null) {
            // Without empty_view nothing else is shown.
            return;
        }
        emptyView.setVisibility(View.VISIBLE);
        // loading_progress and loading_tip must exist whenever empty_view does.
        mActivity.findViewById(R.id.loading_progress).setVisibility(View.GONE);
        ((TextView) mActivity.findViewById(R.id.loading_tip)).setText(R.string.general_load_list_failed);
        // The listener stays set, so each tap starts another loadData.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.loadData();
            }
        });
    }
}
