/*
 * Handles the reply to a settings save from PhoneProblemSettingActivity. After success, the saved
 * value decides what follows: only a price-setting save made when mIsFromNavi is set leads on to
 * the problem list. Failures close the progress dialog and fall back to ErrorToastListener.
 */
package me.garsavio.GarsavioDoctorClient.services.phone;

import android.content.Context;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.NetworkOperation.OperationResult;
import me.garsavio.support.network.listener.ErrorToastListener;

class SaveResultCallback extends ErrorToastListener {
    final PhoneProblemSettingActivity activity;
    final String value;
    
    SaveResultCallback(PhoneProblemSettingActivity activity, Context context, String value){
        super(context);
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation op, OperationResult result) {
        activity.dismissProgressDialog();
        // "-1" counts as not setting a price, and value must not be null. For example, "30" with
        // mIsFromNavi true calls NV.o with PhoneProblemListActivity, while "-1" skips that call.
        boolean isSetPrice = !value.equals("-1"); 
        activity.finish();
        activity.showToast(R.string.save_success);
        if (isSetPrice && activity.mIsFromNavi) {
        	NV.o(activity, PhoneProblemListActivity.class);
        } else {
        	activity.finish();
        }
    }

    @Override
    public void operationExecutedFailed(NetworkOperation op, Exception exception) {
        activity.dismissProgressDialog();
        super.operationExecutedFailed(op, exception);
    }
}
