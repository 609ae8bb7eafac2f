/*
 * Handles the response to save. Both outcomes close the progress dialog first; failures go to the
 * inherited error toast and leave the screen open, while success closes the screen and picks where
 * to go next.
 */
package me.garsavio.GarsavioDoctorClient.services.cycle;

import android.content.Context;
import android.content.Intent;

import me.garsavio.GarsavioDoctorClient.MainActivity;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.GarsavioDoctorClient.services.personal.setting.ServicesFragment;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.listener.ErrorToastListener;

class SavePricesCallback extends ErrorToastListener {
    final CycleDocSettingActivity activity;
    final String[] prices;

    SavePricesCallback(CycleDocSettingActivity activity, Context context, String[] prices) {
        super(context);
        this.activity = activity;
        this.prices = prices;
    }

    @Override
    public void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        this.activity.dismissProgressDialog();
        super.operationExecutedFailed(operation, exception);
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        this.activity.dismissProgressDialog();
        this.activity.finish();
        // Decided from the prices that were sent, not from the screen, which is already finishing.
        boolean isOpen = this.activity.checkIsOpen(this.prices);
        if (isOpen)
            PreferenceUtils.set(this.activity.getApplicationContext(), ServicesFragment.CYCLE_PRE_KEY, true);
        this.activity.showToast(R.string.save_success);
        // Only an opened service reached with mIsFromNavi true goes to CycleDocPayListActivity;
        // every other case returns to MainActivity, clearing activities above it, with extra "b4"
        // set to 2.
        if ((isOpen) && (this.activity.mIsFromNavi)) {
            NV.o(this.activity, CycleDocPayListActivity.class);
        } else {
            NV.of(this.activity, Intent.FLAG_ACTIVITY_CLEAR_TOP, MainActivity.class, "b4", Integer.valueOf(2));
        }
    }
}
