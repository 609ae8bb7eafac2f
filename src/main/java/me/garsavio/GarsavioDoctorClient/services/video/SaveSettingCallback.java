/*
 * Completes a save of the video setting. On success it dismisses the progress dialog, finishes the
 * settings activity, shows a save_success toast and navigates onward. On failure it dismisses the
 * dialog and defers to the inherited error handling. The saved value, captured at construction,
 * decides where navigation goes.
 */
package me.garsavio.GarsavioDoctorClient.services.video;

import android.content.Context;
import android.content.Intent;

import me.garsavio.GarsavioDoctorClient.MainActivity;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.NetworkOperation.OperationResult;
import me.garsavio.support.network.listener.ErrorToastListener;

class SaveSettingCallback extends ErrorToastListener {
    final VideoProblemSettingActivity activity;
    final String settingValue;

    SaveSettingCallback(VideoProblemSettingActivity activity, Context context, String settingValue) {
        super(context);
        this.activity = activity;
        this.settingValue = settingValue;
    }

    public void operationExecutedSuccess(NetworkOperation operation, OperationResult result) {
        this.activity.dismissProgressDialog();
        // Any value other than "-1" counts as enabled; settingValue must be non-null or equals
        // throws.
        boolean isEnabled = !this.settingValue.equals("-1");
        this.activity.finish();
        this.activity.showToast(R.string.save_success);
        // Only an enabled setting reached from navigation opens the video problem list; every
        // other case returns to MainActivity with FLAG_ACTIVITY_CLEAR_TOP and extra b4 set to 2.
        if(isEnabled && this.activity.mIsFromNavi) {
            NV.o(this.activity, VideoProblemListActivity.class, new Object[0]);
        } else {
            NV.of(this.activity, Intent.FLAG_ACTIVITY_CLEAR_TOP, MainActivity.class, "b4", Integer.valueOf(2));
        }

    }

    public void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        this.activity.dismissProgressDialog();
        super.operationExecutedFailed(operation, exception);
    }
}
