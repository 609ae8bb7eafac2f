/*
 * Holds three notification flags: paid push, free push and SMS sending. They are filled either
 * from JSON through the JsonField keys or from the "settings" SharedPreferences file. getInstance
 * keeps one lazily created instance built from the first Context it receives and ignores later
 * contexts. The setters change memory only, and setSettingList writes the flags back to the
 * preferences. Each flag defaults to true.
 */
package me.garsavio.GarsavioDoctorClient.my.settings;

import android.content.Context;
import android.content.SharedPreferences;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class SettingsItem extends JsonModel {
	
	private static final String FREE_PUSH_ENABLED_KEY = "free_push_enabled";
	private static final String PAID_PUSH_ENABLED_KEY = "paid_push_enabled";
	private static final String PUSH_SOUND_ENABLED_KEY = "push_sound_enabled";
	private static final String PREF_NAME = "settings";
	private static final String SEND_MESSAGE_ENABLED_KEY = "send_message_enabled";
	
	/**
	 * Created on the first getInstance call, with no locking.
	 */
	private static SettingsItem mSettingsItem = null;
	
	@JsonField (key="is_push_paid_problem_msg")
	public boolean mPaidPushEnabled = true;
	
	@JsonField (key="is_push_free_problem_msg")
	public boolean mFreePushEnabled = true;
	
	@JsonField(key="is_send_sms")
	public boolean mSendMessageEnabled = true;

	/**
	 * mPref is set only by the Context constructor with a non-null context, and setSettingList
	 * depends on it.
	 */
	private SharedPreferences mPref = null;
	
	public SettingsItem() {
	}

	public SettingsItem(Context context) {
		// A null context leaves all three flags true and mPref null.
		if (context != null){
			mPref = context.getSharedPreferences(PREF_NAME,
					Context.MODE_PRIVATE);
			// Missing keys read as true, which matches the field defaults.
			mPaidPushEnabled = mPref.getBoolean(PAID_PUSH_ENABLED_KEY, true);
			mFreePushEnabled = mPref.getBoolean(FREE_PUSH_ENABLED_KEY, true);
			mSendMessageEnabled = mPref.getBoolean(SEND_MESSAGE_ENABLED_KEY, true);
		}
	}

	public static SettingsItem getInstance(Context context){
		if (mSettingsItem == null){
			mSettingsItem = new SettingsItem(context); 
		}
		return mSettingsItem;
	}
	
	/**
	 * commit writes the values synchronously on the calling thread, and its boolean result is not
	 * checked.
	 */
	public void setSettingList() {
		mPref.edit().putBoolean(PAID_PUSH_ENABLED_KEY, mPaidPushEnabled)
				.putBoolean(FREE_PUSH_ENABLED_KEY, mFreePushEnabled)
				.putBoolean(SEND_MESSAGE_ENABLED_KEY, mSendMessageEnabled)
				.commit();
	}

	public boolean getPaidPushEnabled(){
		return this.mPaidPushEnabled;
	}
	
	public void setPaidPushEnabled(boolean isEnabled){
		this.mPaidPushEnabled = isEnabled;
	}
	
	public boolean getSendMessageEnabled(){
		return this.mSendMessageEnabled;
	}
	
	public void setSendMessageEnabled(boolean isEnabled){
		this.mSendMessageEnabled = isEnabled;
	}
	
	public boolean getFreePushEnabled() {
		return this.mFreePushEnabled;
	}
	
	public void setFreePushEnabled(boolean isEnabled) {
		this.mFreePushEnabled = isEnabled;
	}
	
}
