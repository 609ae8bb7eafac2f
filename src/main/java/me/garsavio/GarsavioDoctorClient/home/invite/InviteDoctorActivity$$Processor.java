/*
 * Sets up InviteDoctorActivity's layout and views. It attaches an InviteDoctorClickListener, built
 * from this processor and the activity, to the invite button, and assigns the WebView field.
 */
package me.garsavio.GarsavioDoctorClient.home.invite;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class InviteDoctorActivity$$Processor<T extends InviteDoctorActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T t, Context context) {
        return R.layout.activity_invite_doctor;
    }

    @Override
    protected void bindViewsInternal(T t) {

        View v = null;
        v = getView(t, R.id.invite_medal_new_btn_invite, null);
        // The listener is attached only if the layout has the button.
        if (v != null) {
            v.setOnClickListener(new InviteDoctorClickListener(this, t));
        }
        t.mWebView = (WebView) getView(t, R.id.invite_medal_new_web_view, t.mWebView);
    }
}
