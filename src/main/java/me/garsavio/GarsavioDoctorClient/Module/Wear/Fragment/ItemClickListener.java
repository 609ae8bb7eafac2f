/*
 * Item click handler for the report list. It opens WearReportDetailActivity for the tapped
 * ReportItem through the host activity, so the result comes back with a status-based request code.
 */
package me.garsavio.GarsavioDoctorClient.Module.Wear.Fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClient.Module.Wear.Activity.WearReportDetailActivity;
import me.garsavio.GarsavioDoctorClient.Module.Wear.Data.ReportItem;

/**
 * A row opens its report; the list learns on return how it was left.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    private final WearReportListFragment mFragment;

    ItemClickListener(WearReportListFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Rows that are not ReportItem are ignored.
        if (!(item instanceof ReportItem)) {
            return;
        }
        // The report's status travels with its id. The request code also comes from mReportStatus,
        // so the result is tagged by the status the row was opened from.
        Intent intent = new Intent(mFragment.getActivity(), WearReportDetailActivity.class)
                .putExtra("wear_report_id", ((ReportItem) item).reportId)
                .putExtra("wear_report_status", mFragment.mReportStatus);
        // Started from the activity, not the fragment, so the result reaches the activity's
        // onActivityResult with this request code unchanged.
        mFragment.getActivity().startActivityForResult(intent, mFragment.getRequestCode(mFragment.mReportStatus));
    }
}
