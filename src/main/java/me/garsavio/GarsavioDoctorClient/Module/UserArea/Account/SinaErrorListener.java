/*
 * Error hook for the web sign-in client of ThirdPartyLoginActivity. The "loading" dialog is
 * dismissed before the toast, and finish comes last so the activity is still usable for both
 * earlier calls.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClient.Module.SNS.SinaWebViewClient;
import me.garsavio.GarsavioDoctorClient.R;

/**
 * Weibo sign-in failed: the tip goes away, the doctor is told, and the screen closes.
 */
class SinaErrorListener implements SinaWebViewClient.ErrorListener {
    private final ThirdPartyLoginActivity mActivity;

    SinaErrorListener(ThirdPartyLoginActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onSinaError() {
        mActivity.dismissDialog("loading");
        Toast.makeText(mActivity, R.string.weibo_login_failed, Toast.LENGTH_SHORT).show();
        mActivity.finish();
    }
}
