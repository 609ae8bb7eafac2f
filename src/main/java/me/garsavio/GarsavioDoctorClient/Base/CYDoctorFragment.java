/*
 * Base fragment that supplies small helpers and ties the fragment lifecycle to Flurry analytics.
 * onStart opens a session with the app's Flurry key and onStop ends it. A "vendor" event is logged
 * at most once per install, using a static flag for the process and a shared preference across
 * restarts. The navigation bar is created lazily and then shared by both getters.
 */
package me.garsavio.GarsavioDoctorClient.Base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

import me.garsavio.Common.app.CommonApplication;
import me.garsavio.Common.Global.GlobalManager;
import me.garsavio.foundation.utils.AppUtils;
import me.garsavio.Common.Widget.NavigationBar;
import me.garsavio.G7Annotation.Fragment.G7Fragment;

/**
 * Base fragment with navigation bar helpers and analytics session tracking.
 */
public class CYDoctorFragment extends G7Fragment {
	
    /**
     * Process-wide flag, so the preference lookup happens once per process, not on every fragment
     * start.
     */
    private static boolean VendorSent = false;
    private NavigationBar mNavigationBar;

    /**
     * Returns the trimmed text, or null when the view or its text is null; an empty field gives
     * "".
     */
    protected String getEditTextValue(EditText text) {
        String value = null;
        if (text != null) {
            Editable editable = text.getText();
            if (editable != null) {
                value = editable.toString().trim();
            }
        }
        return value;
    }

    public GlobalManager getGlobalManager() {
        return ((CommonApplication) getActivity().getApplication()).getGlobalManager();
    }

    /**
     * Accepts the value stored either as a String or as an int. A non-numeric String makes
     * parseInt throw NumberFormatException; a missing key falls through to getInt and yields 0.
     * The bundle must not be null.
     */
    protected int getIntFromBundle(Bundle bundle, String key) {
        return bundle.get(key) instanceof String ? Integer.parseInt(bundle.getString(key)) : bundle.getInt(key);
    }

    public NavigationBar getNavigationBar() {
        // Created once. Whichever overload runs first decides the constructor, and a later call
        // with a rootView returns the existing bar unchanged.
        if(this.mNavigationBar == null) {
            this.mNavigationBar = new NavigationBar(this.getActivity());
        }

        return this.mNavigationBar;
    }

    protected NavigationBar getNavigationBar(View rootView) {
        if(this.mNavigationBar == null) {
            this.mNavigationBar = new NavigationBar(this.getActivity(), rootView);
        }

        return this.mNavigationBar;
    }

    protected String getTextViewValue(TextView textView) {
        String text = null;
        if (textView != null) {
            CharSequence sequence = textView.getText();
            if (sequence != null) {
                text = sequence.toString().trim();
            }
        }
        return text;
    }

    @Override
    public void onResume() {
        super.onResume();
        FlurryAgent.b(this.getClass().getSimpleName());
        FlurryAgent.a();
    }

    @Override
    public void onStart() {
        super.onStart();
        FlurryAgent.onStartSession(this.getActivity(), this.getGlobalManager().getFlurryKey());
        // The flag is set even when the preference was already true, so later starts in the same
        // process skip the preference read.
        if (!VendorSent) {
            SharedPreferences pref = getActivity().getSharedPreferences("vendor_sent", Context.MODE_PRIVATE);
            if (!pref.getBoolean("vendor_sent", false)) {
                HashMap info = new HashMap();
                info.put("vendor", AppUtils.getVendor(this.getActivity()));
                FlurryAgent.logEvent("vendor", info);
                // commit writes synchronously, so the event is not logged again after a restart
                // even if the process dies right after.
                pref.edit().putBoolean("vendor_sent", true).commit();
            }
            VendorSent = true;
        }

    }

    @Override
    public void onStop() {
        // The session ends before super.onStop, while getActivity() still refers to the attached
        // activity.
        FlurryAgent.onEndSession(this.getActivity());
        super.onStop();
    }
}
