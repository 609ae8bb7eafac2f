/*
 * Runs the account settings screen, which has three push and message toggles, a set of navigation
 * rows and a version label. onCreate fills the label, takes the shared SettingsItem, builds the
 * toggles from its current flags, and then requests the server copy. SettingsLoadCallback writes
 * the server flags back into that same SettingsItem and calls updateUI, which onResume also calls.
 * The toggles array and settingsItem are shared by initToggleButtons, updateUI and the callback,
 * so initToggleButtons has to run before any updateUI. The other rows open screens, start blocking
 * requests whose callbacks receive this activity, or log out.
 */
package me.garsavio.GarsavioDoctorClient.my.settings;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.justalk.cloud.lemon.MtcApi;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.common.login.LoginActivity;
import me.garsavio.GarsavioDoctorClient.common.push.PushUtil;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.foundation.utils.AppUtils;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.network.HttpMethod;
import me.garsavio.support.app.AppVersion;
import me.garsavio.support.account.UserSession;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.base.EventTracker;
import me.garsavio.support.network.NetworkUtils;
import me.garsavio.support.network.request.ObjectRequest;
import me.garsavio.support.utils.IntentConstants;
import me.garsavio.support.widget.MakeSureDialog;

@ContentView(id=R.layout.activity_settings)
public class MySettingEntryActivity extends CYBaseCompatActivity
{
  /**
   * Holds the same digits as GARSAVIO_PHONE, without the dashes.
   */
  public static final String GARSAVIO_PHONE_NUM = "4005550100";
  public static final String GARSAVIO_PHONE = "400-555-0100";
  /**
   * Stays null until onCreate assigns the shared instance. After that, SettingsLoadCallback writes
   * into it and the toggle code reads from it.
   */
  protected SettingsItem settingsItem = null;

  @ViewBinding(id=R.id.my_clinic_textview_version)
  protected TextView mVersionView;
  /**
   * Index 0 is paid push, 1 is free push and 2 is send message. This matches the order of the
   * boolean arrays in initToggleButtons and updateUI.
   */
  protected ToggleButton[] toggles;

  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // mVersionView must already be bound when super.onCreate returns, or this throws
    // NullPointerException. The label is the app_version string, two spaces, then the vendor from
    // AppUtils.
    this.mVersionView.setText(getString(R.string.app_version) + "  " + AppUtils.getVendor(this));

    // The order matters. initToggleButtons reads settingsItem, and the callback started by
    // loadData calls updateUI, which indexes toggles.
    this.settingsItem = SettingsItem.getInstance(getApplicationContext());
    initToggleButtons();
    loadData();
  }

  @Override
  public void onResume() {
    super.onResume();
    updateUI();
  }

  /**
   * Copies the three flags onto the toggles only when the register state is 0 or 4. In any other
   * state, the toggles keep what they show. Text color and padding are not touched here.
   */
  final void updateUI()
  {
    int registerState = UserSession.getUser(this).getRegisterState();
    boolean i = registerState == 0 || registerState == 4;
    if (i)
    {
      boolean[] j = { this.settingsItem.getPaidPushEnabled(), this.settingsItem.getFreePushEnabled(), this.settingsItem.getSendMessageEnabled() };
      // The bound of 3 matches the three ids in initToggleButtons. Adding a toggle means changing
      // this bound as well as both arrays.
      for (int k = 0; k < 3; k++)
        this.toggles[k].setChecked(j[k]);
    }
  }

  @Override
  protected void onTitleChanged(CharSequence paramCharSequence, int paramInt) {
    // Ignores the incoming title and always shows setting_account in the custom action bar.
    getCYClinicActionBar().setTitle(getString(R.string.setting_account));
  }

  @ClickResponder(idStr="my_clinic_textview_template")
  protected void viewPrlbemTemplateList(View paramView) {
    EventTracker.getInstance(this).addEvent("设置-问答模板点击PV/UV");
    // Opens the template list for a result with request code ACTIVITY_REQUEST_USE_MODEL. It passes
    // extra "b1" = 1, which ProblemTemplateActivity reads into mType.
    NV.or(this, IntentConstants.ACTIVITY_REQUEST_USE_MODEL, ProblemTemplateActivity.class, "b1", Integer.valueOf(1));
  }

  @ClickResponder(idStr="my_clinic_textview_modify_psw")
  protected void gotoModifyPassword(View paramView) {
    NV.o(this, ChangePasswordActivity.class, new Object[0]);
  }

  @ClickResponder(id=R.id.my_clinic_textview_classic)
  public void gotoClassicAsk(View paramView) {
    EventTracker.getInstance(this).addEvent("设置-经典问诊点击PV/UV");
    NV.o(this, ClassicProblemActivity.class, new Object[0]);
  }

  @ClickResponder(idStr="my_clinic_textview_clinic_rules")
  protected void viewClinicRules(View paramView) {
    NV.o(this, ClinicProtocolRuleActivity.class, "b1", ClinicProtocolRuleActivity.CLINIC_RULE_TYPE);
  }

  @ClickResponder(idStr="my_clinic_textview_feedback")
  protected void gotoFeedback(View paramView) {
    NV.o(this, SuggestionActivity.class, new Object[0]);
  }

  @ClickResponder(idStr="my_clinic_textview_contact")
  protected void getContactTime(View paramView)
  {
    ContactUsCallback localContactUsCallback = new ContactUsCallback(this, this);
    ContactUsTextRequest localContactUsTextRequest = new ContactUsTextRequest(localContactUsCallback);
    // With no connection, only a toast is shown and the request built above is never sent.
    if (!NetworkUtils.getNetworkState(this))
      showToast(R.string.network_unavailable_error);
    else
      getScheduler().sendBlockOperation(this, localContactUsTextRequest, getString(R.string.get_work_time_data));
  }

  protected void showContactDialog(String paramString1, String paramString2)
  {
    // The dialog's tag is MakeSureDialog's class name, not CallClinicDialog's.
    showDialog(new CallClinicDialog(this, paramString1, paramString2), MakeSureDialog.class.getName());
  }

  @ClickResponder(idStr="my_clinic_check_for_update")
  protected void checkForUpdate(View paramView) {
    CheckUpdateCallback localCheckUpdateCallback = new CheckUpdateCallback(this, this);
    AppVersionRequest localAppVersionRequest = new AppVersionRequest(localCheckUpdateCallback);
    // No network check is made before this request, unlike getContactTime.
    getScheduler().sendBlockOperation(this, localAppVersionRequest, getString(R.string.get_data));
  }

  @SuppressLint("StringFormatMatches")
  protected void showCheckForUpdateDialog(VersionInfo paramVersionInfo)
  {
    // Both sides are compared part by part, numerically where parts are numbers. An empty server
    // version, or one not greater than the local one, means "no update".
    if ((TextUtils.isEmpty(paramVersionInfo.mNewVersion)) || (AppVersion.compareVersion(getString(R.string.app_version), paramVersionInfo.mNewVersion) >= 0)) {
      showToast(R.string.my_datum_settings_check_for_update_no_update);
    } else {
      String updateUrl = paramVersionInfo.mUpdateUrl;
      // For example, a version "2.1.0" with some notes gives a message whose first line carries
      // the version and whose third line onward carries the notes.
      String message = String.format("发现新版本%s\n更新内容:\n%s", paramVersionInfo.mNewVersion, paramVersionInfo.mNewUpdates);
      // Cancelling, "update now" and "later" each have their own listener. The download listener
      // gets mUpdateUrl exactly as the server sent it.
      new AlertDialog.Builder(this).setTitle(R.string.update_title).setMessage(message).setOnCancelListener(new DialogCancelListener(this)).setPositiveButton(R.string.update_now, new DownloadClickListener(this, updateUrl)).setNegativeButton(R.string.update_later, new UpdateLaterClickListener(this)).create().show();
    }
  }

  @ClickResponder(id=R.id.my_clinic_textview_logout)
  public void logout(View paramView)
  {
    // Order: the MtcApi session ends first. Push info is then posted while the UserSession still
    // holds the user, and only after that is the session cleared. Next, a local logout broadcast
    // is sent for in-process receivers, and the login screen opens before this activity finishes.
    MtcApi.logout();
    UserSession localUserSession = UserSession.getUser(this);
    PushUtil.post_pushInfo(this, true, false);

    localUserSession.logout(this);
    Intent localIntent = new Intent("me.garsavio.GarsavioDoctorClient.logout");
    LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
    NV.o(this, LoginActivity.class, new Object[0]);
    finish();
  }

  protected void loadData()
  {
    // GETs /clinic/v4/base_setting/ and parses the response into a SettingsItem.
    // SettingsLoadCallback then copies that item's three flags into settingsItem.
    getScheduler().sendBlockOperation(this, new ObjectRequest("/clinic/v4/base_setting/", SettingsItem.class, HttpMethod.GET, new SettingsLoadCallback(this, this)), getString(R.string.loading_hint));
  }

  protected void initToggleButtons()
  {
    // Index i of this array and of the id array below refer to the same toggle.
    boolean[] arrayOfBoolean = { this.settingsItem.getPaidPushEnabled(), this.settingsItem.getFreePushEnabled(), this.settingsItem.getSendMessageEnabled() };
    int[] arrayOfInt;
    arrayOfInt = new int[] { R.id.my_clinic_togglebutton_paid_push, R.id.my_clinic_togglebutton_free_push, R.id.my_clinic_togglebutton_send_message };
    this.toggles = new ToggleButton[arrayOfInt.length];
    for (int i = 0; i < arrayOfInt.length; i++) {
      // The findViewById result is used with no null check, so every id must exist in
      // activity_settings.
      this.toggles[i] = ((ToggleButton)findViewById(arrayOfInt[i]));
      this.toggles[i].setChecked(arrayOfBoolean[i]);
      // A checked toggle gets dark text with left padding 10. An unchecked one gets near-white
      // text with right padding 10. This styling is applied only here, and updateUI later changes
      // only the checked state.
      if (arrayOfBoolean[i]) {
        this.toggles[i].setTextColor(Color.parseColor("#333333"));
        this.toggles[i].setPadding(10, 0, 0, 0);
      } else {
        this.toggles[i].setTextColor(Color.parseColor("#fefefd"));
        this.toggles[i].setPadding(0, 0, 10, 0);
      }
      this.toggles[i].setOnCheckedChangeListener(new MySettingToggleListener(this));
    }
  }
}
