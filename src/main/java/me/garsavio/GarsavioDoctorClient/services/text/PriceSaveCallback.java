/*
 * Completes the save of a text-consultation price. On success it closes the progress dialog,
 * records the opened state when the price is not "-1", finishes the activity, shows a success
 * toast and navigates on. On failure it closes the progress dialog and defers to the parent's
 * error handling.
 */
package me.garsavio.GarsavioDoctorClient.services.text;

import android.content.Context;
import android.content.Intent;

import me.garsavio.GarsavioDoctorClient.MainActivity;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.GarsavioDoctorClient.services.personal.setting.ServicesFragment;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.listener.ErrorToastListener;

class PriceSaveCallback extends ErrorToastListener {

    final TextProblemSettingActivity activity;

    final String price;

    PriceSaveCallback(TextProblemSettingActivity textProblemSettingActivity, Context context, String price) {
        super(context);
        this.activity = textProblemSettingActivity;
        this.price = price;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation networkOperation, NetworkOperation.OperationResult operationResult) {
        this.activity.dismissProgressDialog();
        // A saved price of "-1" means the service is closed; any other string means it is opened.
        boolean serviceIsOpened = !this.price.equals("-1");
        if (serviceIsOpened) {
            // The preference is written only when opening, so saving "-1" leaves an earlier true
            // value in place.
            PreferenceUtils.set(this.activity.getApplicationContext(), ServicesFragment.TEXT_PRE_KEY, true);
        }
        // finish() comes before the toast and navigation, which still use the activity as their
        // context.
        this.activity.finish();
        this.activity.showToast(R.string.save_success);
        // Only an opened service reached with mIsFromNavi goes to TextProblemListActivity; every
        // other case goes to MainActivity with FLAG_ACTIVITY_CLEAR_TOP and the argument 2.
        if (serviceIsOpened && this.activity.mIsFromNavi) {
            NV.o(this.activity, TextProblemListActivity.class);
            return;
        } else {
            NV.of(this.activity, Intent.FLAG_ACTIVITY_CLEAR_TOP, MainActivity.class, 2);
        }
    }

    @Override
    public void operationExecutedFailed(NetworkOperation networkOperation, Exception exc) {
        this.activity.dismissProgressDialog();
        super.operationExecutedFailed(networkOperation, exc);
    }
}
