/*
 * Maps the QQ SDK's share callbacks onto onShareRetun on the owning activity: completion becomes
 * SUCCESS, an error becomes FAILED with error.b (or null when error is null), and cancel becomes
 * CANCEL.
 */
package me.garsavio.qqhelper;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QQShareUiListener implements IUiListener {
    final QQLoginAndShareAct activity;

    QQShareUiListener(QQLoginAndShareAct activity) {
        this.activity = activity;
    }
    
    @Override
    public void onComplete(Object response) {
        // The whole response is logged here, unlike in the login listener.
        android.util.Log.i(QQConstant.LOG_TAG, "QQShare onComplete, response: " + response);
        
        activity.onShareRetun(QQConstant.Result.SUCCESS, null);
    }

    @Override
    public void onError(UiError error) {
        android.util.Log.e(QQConstant.LOG_TAG, "QQShare onError, error: " + ((null != error) ? error.b : null));
        
        activity.onShareRetun(QQConstant.Result.FAILED, (null != error) ? error.b : null);
    }

    @Override
    public void onCancel() {
        android.util.Log.i(QQConstant.LOG_TAG, "QQShare onCancel");
        
        activity.onShareRetun(QQConstant.Result.CANCEL, null);
    }
}
