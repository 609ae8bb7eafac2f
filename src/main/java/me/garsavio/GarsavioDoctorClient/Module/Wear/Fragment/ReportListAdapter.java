/*
 * List adapter for report rows that also serves as the click handler for the rows' child views. A
 * click on a row's claim button calls the fragment's assignProblem.
 */
package me.garsavio.GarsavioDoctorClient.Module.Wear.Fragment;

import android.content.Context;
import android.view.View;

import me.garsavio.GarsavioDoctorClient.Module.Wear.Data.ReportItem;
import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;

/**
 * The report rows; a row's claim button claims its report.
 */
class ReportListAdapter extends G7BaseAdapter implements View.OnClickListener {
    private final WearReportListFragment mFragment;

    ReportListAdapter(WearReportListFragment fragment, Context context) {
        super(context);
        mFragment = fragment;
        // Registers this adapter as the child view click handler, which routes the claim buttons
        // to onClick.
        setChildViewOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The button's tag must hold its row's ReportItem; any other tag fails the cast.
        mFragment.assignProblem((ReportItem) v.getTag());
    }
}
