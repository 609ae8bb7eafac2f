/*
 * Dialog button listener that calls the fragment's onResume() directly, whichever button was
 * pressed. This reruns the fragment's reload without a lifecycle change.
 */
package me.garsavio.GarsavioDoctorClient.Module.Wear.Fragment;

import android.content.DialogInterface;

/**
 * After claiming, the list and its counts are read again (the report moves to the claimed tab).
 */
class AssignSuccessDialogListener implements DialogInterface.OnClickListener {
    private final WearReportListFragment mFragment;
    private final int mRequestCode;

    AssignSuccessDialogListener(WearReportListFragment fragment, int requestCode) {
        mFragment = fragment;
        mRequestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mFragment.onResume();
    }
}
