/*
 * Base activity that adds shared behaviour on top of G7Activity: a login check through the
 * Application's GlobalManager, Flurry session and page tracking, a lazily created NavigationBar,
 * and helpers for reading text and bundle values. Subclasses can turn on a
 * press-back-twice-to-exit rule through backToExitApp. They can also hook resume work into
 * onContinueResume, which runs only after checkPrerequisite passes. An activity started with the
 * push action starts the home activity when backed out of.
 */
package me.garsavio.Common.Base;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Global.AppWithGlobalManager;
import me.garsavio.Common.Global.GlobalManager;
import me.garsavio.foundation.utils.AppUtils;
import me.garsavio.Common.Widget.NavigationBar;
import me.garsavio.G7Annotation.Activities.G7Activity;

public abstract class CYDoctorActivity extends G7Activity {

    public static final String ACTION_FROM_PUSH = "action_from_push";
	/**
	 * Process-wide flag, so the vendor preference is read at most once per process. The stored
	 * preference keeps the event from being logged again in later runs.
	 */
	private static boolean VendorSent;
	/**
	 * Time of the last back press that only showed the exit hint. It starts at 0, so the first
	 * press always shows the hint.
	 */
	private long mLastBackTime;
	private NavigationBar mNavigationBar;

	static {
		VendorSent = false;
	}

	public CYDoctorActivity() {
		super();
		this.mLastBackTime = 0L;
	}

	protected boolean backToExitApp() {
		return false;
	}

	/**
	 * Returns null for a null view or null text, otherwise the trimmed text, so "  " becomes "".
	 */
	public String getEditTextValue(EditText view) {
		Editable edit;
		String value;
		value = null;
		if(view != null) {
			edit = view.getText();
			if(edit != null) {
				value = edit.toString().trim();
			}
		}

		return value;
	}

	public GlobalManager getGlobalManager() {
		// Needs the Application to implement AppWithGlobalManager; otherwise the cast throws
		// ClassCastException.
		return ((AppWithGlobalManager)this.getApplication()).getGlobalManager();
	}

	protected int getIntFromBundle(Bundle bundle, String key) {
		// Accepts an int stored either as an int or as a numeric string. "12" gives 12, a
		// non-numeric string throws NumberFormatException, and a missing key falls through to
		// getInt, which returns 0.
		Object value = bundle.get(key);
		if(value instanceof String) {
			return Integer.parseInt(bundle.getString(key));
		}

		return bundle.getInt(key);
	}

	public NavigationBar getNavigationBar() {
		if(this.mNavigationBar == null) {
			this.mNavigationBar = new NavigationBar(this);
		}

		return this.mNavigationBar;
	}

	public String getTextViewValue(TextView view) {
		CharSequence text;
		String value;
		value = null;
		if(view != null) {
			text = view.getText();
			if(text != null) {
				value = text.toString().trim();
			}
		}

		return value;
	}

	@Override
	protected boolean hasLoggedIn() {
		return this.getGlobalManager().getAuthChecker(this).isLoggedIn();
	}

	@Override
	public void onBackPressed() {
		if (backToExitApp()) {
			long time = System.currentTimeMillis();
			// Example: a press at 10000 ms shows the hint and records 10000. A second press at
			// 11500 (1500 ms later) exits, while one at 12500 (2500 ms later) shows the hint
			// again.
			if (time - mLastBackTime > 2000) {
				Toast.makeText(this, "\u518D\u6309\u4E00\u6B21\u8FD4\u56DE\u952E\u9000\u51FA\u6674\u5DDD\u533B\u9986", Toast.LENGTH_SHORT).show();
				mLastBackTime = time;
				return;
			}
			super.onBackPressed();
		} else {
			String action = getIntent().getAction();
			// For an activity started with the push action, the activity named by
			// home_activity_action is started before this one closes.
			if (!TextUtils.isEmpty(action) && ACTION_FROM_PUSH.equals(action)) {
				startActivity(new Intent(getString(R.string.home_activity_action)));
			}
			super.onBackPressed();
		}
	}

	protected void onContinueResume() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// When the prerequisite check fails, page tracking and onContinueResume are both skipped.
		if (!checkPrerequisite()) {
			return;
		}
		FlurryAgent.b(getClass().getSimpleName());
		FlurryAgent.a();
		onContinueResume();
	}

	@Override
	protected void onStart() {
		super.onStart();

		FlurryAgent.onStartSession(this, getGlobalManager().getFlurryKey());
        if(!VendorSent) {
			SharedPreferences pre = this.getSharedPreferences("vendor_sent", MODE_PRIVATE);
            // commit writes the flag synchronously, so it is stored before the static flag is set.
            if(!pre.getBoolean("vendor_sent", false)) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("vendor", AppUtils.getVendor(this));
                FlurryAgent.logEvent("vendor", params);
                pre.edit().putBoolean("vendor_sent", true).commit();
            }

            VendorSent = true;
        }
	}

	@Override
	protected void onStop() {
		// Ends the Flurry session before the platform stops the activity, pairing with
		// onStartSession in onStart.
		FlurryAgent.onEndSession(this);
		super.onStop();
	}

	@Override
	protected void parseExtras() {
		super.parseExtras();
        String action = getIntent().getAction();
        if (!TextUtils.isEmpty(action) && ACTION_FROM_PUSH.equals(action)) {
            // Push-started activities pass the class name with a FromPush suffix, so a class named
            // Home passes HomeFromPush.
            FlurryAgent.a(this.getClass()
                    .getSimpleName() + "FromPush");
        }
	}
}
