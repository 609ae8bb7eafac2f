/*
 * Drives sign-in. On resume it refills the fields from saved credentials and logs in automatically
 * when both are non-blank. A manual login also requires the protocol checkbox to be selected. The
 * username and password are stored in UserSession before LoginOperation is sent. On success,
 * LoginCallback calls loginSuccess(), which may show an update dialog. Every path then ends in
 * onLoginSuccess(): open the main tabs, optionally route to the URL passed in through an intent
 * extra, and finish.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import me.garsavio.support.template.ClinicDataManager;
import me.garsavio.support.network.NetworkUtils;
import me.garsavio.GarsavioDoctorClient.Main.TabHostActivity;
import me.garsavio.GarsavioDoctorClient.Module.AboutAndHelp.ClinicProtocolRuleActivity;
import me.garsavio.GarsavioDoctorClient.Module.UserArea.Account.Register.RegisterActivity;
import me.garsavio.support.account.UserSession;
import me.garsavio.support.app.AppVersion;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorNetworkActivity;
import me.garsavio.Common.Utility.RefreshManager;
import me.garsavio.Common.Utility.RefreshManager.RefreshType;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.G7Annotation.Navigator.ActivityUrl;
import me.garsavio.G7Annotation.navigation.UrlRouter;

@ActivityUrl(url="g7://account/login")
@ContentView(id=R.layout.login)
public class LoginActivity extends CYDoctorNetworkActivity {
    /**
     * Request code for the update flow. Any result with this code continues the login, whatever
     * its resultCode.
     */
    private static final int REQ_UPDATE = 11;

    /**
     * Optional route to open after login. It defaults to empty, which means no extra screen is
     * opened.
     */
    @IntentArgs(key = "an_login_url")
    private String mNextUrl = "";

    @IntentArgs(key = "an_login_bundle")
    private Bundle mNextUrlBundle = null;

    /**
     * Reset to false at the start of each login attempt.
     */
    boolean mLoginCanceled;

    @ViewBinding(idStr="login_name")
    EditText mUsernameText;
    @ViewBinding(idStr="login_psw")
    EditText mPasswordText;

    @ViewBinding(idStr="read_protocal_checkbox")
    private Button mProtocolReadCheckbox;

    @ClickResponder(idStr={"login_submit", "register"})
    public void buttonClicked(View v) {
        // The checkbox gates both login and registration. While it is unselected, neither button
        // does anything but show the hint.
        if (!mProtocolReadCheckbox.isSelected()) {
            showToast(R.string.read_protocal_hint);
        } else if (v.getId() == R.id.login_submit) {
            login();
        } else if (v.getId() == R.id.register) {
            NV.o(this, RegisterActivity.class);
        }
    }

    @ClickResponder(idStr="forgot_pwd")
    public void forgotPsw(View v) {
        NV.o(this, ForgotPasswordActivity.class);
    }

    protected Pair<String, Bundle> getNextUrlNBundle() {
        return new Pair<String, Bundle>(mNextUrl, mNextUrlBundle);
    }

    private void login() {
        // Checked again here because onContinueResume calls login() directly, without going
        // through the button handler.
        if (!mProtocolReadCheckbox.isSelected()) {
            showToast(R.string.read_protocal_hint);
            return;
        }

        mLoginCanceled = false;
        final String username = getEditTextValue(mUsernameText);
        final String password = getEditTextValue(mPasswordText);
        final String pushToken = ClinicDataManager.sharedInstance().getPushToken(this);

        if (TextUtils.isEmpty(username)) {
            showToast(R.string.login_username_hint);
        } else if (TextUtils.isEmpty(password)) {
            showToast(R.string.login_password_hint);
        } else {
            this.showDialog(R.string.loggingin_hint, "submitting");
            // Credentials go into the session before the request is sent, whatever the result.
            UserSession um = UserSession.getUser(this);
            um.setUsername(username);
            um.setPassword(password);
            login(username, password, pushToken);
        }
    }

    private void login(String username, String password, String pushToken) {
        new LoginOperation(username, password, pushToken, new LoginCallback(this)).sendOperation(getScheduler());
    }

    final void loginSuccess(final LoginOperation.LoginResult result) {
        com.flurry.android.f.c(UserSession.getDocId());
        checkForUpdate(result);
    }

    @SuppressLint("StringFormatMatches")
    private void checkForUpdate(final LoginOperation.LoginResult result) {
        // With no update detail, newVersion stays empty and the version comparison is skipped, so
        // login goes straight on.
        String newVersion = result.mUpdateDetail != null ? result.mUpdateDetail.mNewVersion : "";
        String detail = "";
        String updateUrl = "";

        if (result.mUpdateDetail != null) {
            detail = result.mUpdateDetail.mNewUpdates;
            updateUrl = result.mUpdateDetail.mUpdateUrl;
        }

        // An update is offered only when the bundled app_version compares lower than the server's
        // version. Each dialog listener is given this activity so that it can carry the flow
        // forward.
        if (!TextUtils.isEmpty(newVersion)
                && AppVersion.compareVersion(getString(R.string.app_version), newVersion) < 0) {
            String alertMsg = String.format("发现新版本%s\n更新内容:\n%s", newVersion, detail);

            new AlertDialog.Builder(this).setTitle(R.string.update_title)
                    .setMessage(alertMsg)
                    .setOnCancelListener(new UpdateCancelListener(this))
                    .setPositiveButton(R.string.update_now, new UpdateNowListener(this, updateUrl))
                    .setNegativeButton(R.string.update_later, new UpdateLaterListener(this))
                    .create()
                    .show();
        } else {
            onLoginSuccess();
        }
    }

    /**
     * TabHostActivity is started before the optional routed screen, so the routed screen opens on
     * top of it. An unresolvable URL (null intent) is skipped without error.
     */
    final void onLoginSuccess() {
        NV.o(this, TabHostActivity.class);
        setResult(RESULT_OK);

        if (!TextUtils.isEmpty(mNextUrl)) {
            Pair<String, Bundle> pair = getNextUrlNBundle();
            final Intent intent = UrlRouter.getIntentFromURL(this, mNextUrl);
            if (intent != null) {
                if (pair.second != null)
                    intent.putExtras(pair.second);
                startActivity(intent);
            }
        }

        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from the update screen finishes the login no matter how that screen ended.
        if (requestCode == REQ_UPDATE) {
            onLoginSuccess();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        boolean hasNetwork = NetworkUtils
                .getNetworkState(this);
        if (!hasNetwork)
            showToast(R.string.network_unavailable_error);

        // The protocol checkbox starts selected on every create.
        mProtocolReadCheckbox.setSelected(true);

        mUsernameText.requestFocus();

        // Marks these screens to refresh, so they reload data for the account that signs in.
        RefreshManager.setRefresh(RefreshType.NEW_PROBLEM_LIST_REFRESH);
        RefreshManager.setRefresh(RefreshType.PROBLEM_LIST_REFRESH);
        RefreshManager.setRefresh(RefreshType.AWARD_STATUS_REFRESH);
        RefreshManager.setRefresh(RefreshType.USER_CENTER_FRAGMENT);
    }

    @Override
    protected void onContinueResume() {
        super.onContinueResume();

        UserSession manager = UserSession.getUser(this);
        manager.readAccountInfoFromPref();

        final String usr = manager.username();
        final String pwd = manager.password();
        mUsernameText.setText(usr);
        mPasswordText.setText(pwd);
        // Auto-login needs both saved values non-null and non-blank after trimming. Otherwise the
        // user fills in the fields.
        if (usr != null && usr.trim().length() > 0 && pwd != null && pwd.trim().length() > 0){
            login();
        }
    }

    @Override
    public void retryLoadingList() {

    }

    @ClickResponder(idStr="read_protocal_checkbox")
    public void toggleCheckbox(View v){
        // The selected state of the button stands in for a checkbox state and is toggled on each
        // click.
        mProtocolReadCheckbox.setSelected(!mProtocolReadCheckbox.isSelected());
    }

    @ClickResponder(idStr="protocal_button")
    public void viewProtocol(View v){
        NV.o(this, ClinicProtocolRuleActivity.class, "b1", 1);
    }

}
