/*
 * Click handler built for one WearAnalysisItem on the report screen. It starts WearDetailActivity
 * directly from the report activity.
 */
package me.garsavio.GarsavioDoctorClient.Module.Wear.Activity;

import android.content.Intent;
import android.view.View;

import me.garsavio.GarsavioDoctorClient.Module.Wear.Model.WearAnalysisItem;

/**
 * "More" on an analysis opens the records of its data type, newest first.
 */
class AnalysisMoreClickListener implements View.OnClickListener {
    private final WearReportDetailActivity mActivity;
    private final WearAnalysisItem mItem;

    AnalysisMoreClickListener(WearReportDetailActivity activity, WearAnalysisItem item) {
        mActivity = activity;
        mItem = item;
    }

    @Override
    public void onClick(View v) {
        // The type id, title and index number come from this analysis, and the report id from the
        // activity. Together they let the records screen load this one type within this report,
        // and that screen must read the same key strings.
        mActivity.startActivity(new Intent(mActivity, WearDetailActivity.class)
                .putExtra("wear_type_id", mItem.typeId)
                .putExtra("wear_type_name", mItem.title)
                .putExtra("wear_type_index_num", mItem.indexNum)
                .putExtra("wear_report_id", mActivity.mReportId));
    }
}
