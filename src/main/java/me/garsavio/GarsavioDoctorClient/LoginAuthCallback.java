/*
 * Applies the doctor authentication result for MainActivity: success posts push info,
 * authenticates video calls with the stored login's token and name, and checks for an update;
 * failure shows the error message, passes LoginActivity to NV.o and finishes the activity.
 */
package me.garsavio.GarsavioDoctorClient;

import me.garsavio.GarsavioDoctorClient.common.login.LoginActivity;
import me.garsavio.GarsavioDoctorClient.common.push.PushUtil;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.cyauth.callback.AuthCallback;
import me.garsavio.cyauth.model.AuthResult;
import me.garsavio.support.account.DoctorInfo;
import me.garsavio.support.account.UserSession;
import me.garsavio.video.call.JfCallManager;

/**
 * 医生login 返回结果
 */
class LoginAuthCallback implements AuthCallback {
    final MainActivity activity;

    LoginAuthCallback(MainActivity mainActivity)
    {
        this.activity = mainActivity;
    }

    @Override
    public void onAuthTaskReturn(AuthResult result)
    {
        if (result.isStatusOK()) {
            PushUtil.post_pushInfo(activity, true, true);
            UserSession session = UserSession.getUser(activity);
            DoctorInfo info = session.getLoginResult();
            // Without a stored login result, both the video authentication and the update check
            // are skipped, though push info was already posted.
            if (info != null) {
                JfCallManager.authentication(info.mVideoToken, info.mFakeName);
                activity.checkForUpdate(UserSession.getUser(activity).getLoginResult());
            }
        }
        else {
            activity.showToast(result.getErrorMsg());
            NV.o(activity, LoginActivity.class, new Object[0]);
            activity.finish();
        }
    }
}
