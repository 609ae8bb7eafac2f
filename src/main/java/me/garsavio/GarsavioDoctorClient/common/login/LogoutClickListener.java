/*
 * Logs the current user out of the session, passes LoginActivity to NV.o, and then finishes the
 * status screen.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.support.account.UserSession;

class LogoutClickListener implements View.OnClickListener {

    final RegisterStatusActivity activity;

    LogoutClickListener(RegisterStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The session is logged out before NV.o runs, so the login step starts with no user signed
        // in.
        UserSession.getUser(this.activity).logout(this.activity);
        NV.o(this.activity, LoginActivity.class);
        this.activity.finish();
    }
}
