/*
 * onCreate chooses from the intent. A share option type sends SHARE_PARAMS to QZone or QQ, and
 * anything else starts a login with scope all. The QQ screen returns through onActivityResult,
 * which passes its data to the same listener. onLoginRetun and onShareRetun are the
 * package-visible hooks that broadcast the outcome and close the activity.
 */
package me.garsavio.qqhelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * Runs one QQ login or share (Key.OPTION_TYPE) through the QQ SDK and reports the outcome on the
 * local bus (Action.ACTION_QQ_LOGIN / ACTION_QQ_SHARE with Key.RESULT and Key.ERROR_MSG), then
 * closes.
 */
public class QQLoginAndShareAct extends Activity {

    Tencent mTencent;

    /**
     * Kept in a field because the result arriving in onActivityResult must reach the listener that
     * started the call.
     */
    private IUiListener mListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTencent = QQHelper.getTencentInstance(this);
        Intent intent = getIntent();
        // A missing or unknown option type is treated as a login.
        if (QQConstant.OptionType.QQ_SHARE.equals(intent.getStringExtra(QQConstant.Key.OPTION_TYPE))) {
            mListener = new QQShareUiListener(this);
            Bundle params = intent.getBundleExtra(QQConstant.Key.SHARE_PARAMS);
            // Any SHARE_TO other than QZone, including none at all, shares to QQ.
            if (QQConstant.ShareTo.SHARE_TO_QZONE.equals(intent.getStringExtra(QQConstant.Key.SHARE_TO))) {
                mTencent.shareToQzone(this, params, mListener);
            } else {
                mTencent.shareToQQ(this, params, mListener);
            }
        } else {
            mListener = new QQLoginUiListener(this);
            mTencent.login(this, "all", mListener);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Tencent.onActivityResultData hands the QQ result to mListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, mListener);
        super.onActivityResult(requestCode, resultCode, data);
    }

    void onLoginRetun(String result, String errorMsg) {
        sendResult(QQConstant.Action.ACTION_QQ_LOGIN, result, errorMsg);
    }

    void onShareRetun(String result, String errorMsg) {
        sendResult(QQConstant.Action.ACTION_QQ_SHARE, result, errorMsg);
    }

    private void sendResult(String action, String result, String errorMsg) {
        Intent intent = new Intent(action);
        intent.putExtra(QQConstant.Key.RESULT, result);
        intent.putExtra(QQConstant.Key.ERROR_MSG, errorMsg);
        // The LocalBroadcastManager delivers the intent only within this app's process.
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        // The activity closes after a single result, so each login or share needs a new launch.
        finish();
    }
}
