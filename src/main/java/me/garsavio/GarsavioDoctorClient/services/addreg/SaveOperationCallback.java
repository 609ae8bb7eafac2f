/*
 * Handles the reply to a save request for AddRegSettingActivity. On success it dismisses the
 * progress dialog, finishes the activity, shows a success toast and hands control to NV. On
 * failure it dismisses the dialog and defers to ErrorToastListener.
 */
package me.garsavio.GarsavioDoctorClient.services.addreg;

import android.content.Context;
import android.content.Intent;

import me.garsavio.GarsavioDoctorClient.MainActivity;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.listener.ErrorToastListener;

class SaveOperationCallback extends ErrorToastListener {
    final AddRegSettingActivity activity;
    /**
     * The string "-1" turns edit mode off in the success handler; it must not be null, since
     * equals is called on it.
     */
    final String settingId;

    SaveOperationCallback(AddRegSettingActivity activity, Context context, String settingId) {
        super(context);
        this.activity = activity;
        this.settingId = settingId;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation,
            NetworkOperation.OperationResult result) {
        activity.dismissProgressDialog();
        boolean mEditMode = !settingId.equals("-1");
        // finish comes before the toast and the NV calls, which still use this activity as their
        // context.
        activity.finish();
        activity.showToast(R.string.save_success);
        // Only an edit begun with mIsFromNavi set goes to NV.o with AddRegListActivity; every
        // other case calls NV.of with FLAG_ACTIVITY_CLEAR_TOP, MainActivity and the pair "b4", 2.
        if (activity.mIsFromNavi && mEditMode) {
            NV.o(activity, AddRegListActivity.class);
        } else {
            NV.of(activity, Intent.FLAG_ACTIVITY_CLEAR_TOP, MainActivity.class,
                    "b4", 2);
        }
    }

    @Override
    public void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        activity.dismissProgressDialog();
        super.operationExecutedFailed(operation, exception);
    }
}
