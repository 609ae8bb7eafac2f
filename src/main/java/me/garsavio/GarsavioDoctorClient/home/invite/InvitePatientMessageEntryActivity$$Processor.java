/*
 * Prepares InvitePatientMessageEntryActivity by choosing its layout, attaching an
 * InvitePatientMessageClickListener to the view named goto_card, and assigning the web view
 * fragment found under fragment_webview. It also copies the ARG_WEB_URL extra into mUrl. Both
 * views are looked up by string name rather than by R.id constants.
 */
package me.garsavio.GarsavioDoctorClient.home.invite;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.support.base.CommonWebViewFragment;

public class InvitePatientMessageEntryActivity$$Processor<T extends InvitePatientMessageEntryActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T t, Context context) {
        return R.layout.activity_invite_patient_message;
    }

    @Override
    protected void bindViewsInternal(T t) {

        View v = null;
        v = getView(t, "goto_card", null);
        if (v != null) {
            v.setOnClickListener(new InvitePatientMessageClickListener(this, t));
        }
        t.mWebViewFragment = (CommonWebViewFragment) getV4Fragment(t, "fragment_webview", t.mWebViewFragment);
    }

    @Override
    protected void parseExtrasInternal(T t, Bundle bundle) {
        if (bundle != null) {
            // If the extra is absent, mUrl keeps its empty-string initializer.
            t.mUrl = bundle.getString("ARG_WEB_URL", t.mUrl);
        }
    }
}
