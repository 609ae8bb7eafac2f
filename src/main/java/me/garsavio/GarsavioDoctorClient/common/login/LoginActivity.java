/*
 * Signs a doctor in from a username and password, and routes the doctor onward according to the
 * DoctorInfo that comes back. Every path into login() requires the protocol button to be selected.
 * onResume refills both fields from the stored UserSession and logs in automatically when both
 * values are present and the session is not logged in. login() validates the input and saves it
 * into the session. login(session) configures AuthManager and starts the request with a
 * LoginAuthCallback. afterLoginSuccess reads the result back from the session and chooses the next
 * screen. Accepted doctors pass through checkForUpdate, which may show an update dialog before
 * onLoginSuccess opens MainActivity and finishes.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import me.garsavio.GarsavioDoctorClient.MainActivity;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.TestSettingsActivity;
import me.garsavio.GarsavioDoctorClient.common.push.PushUtil;
import me.garsavio.GarsavioDoctorClient.my.header.UploadAvatarActivity;
import me.garsavio.GarsavioDoctorClient.my.settings.ClinicProtocolRuleActivity;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.auth.AuthManager;
import me.garsavio.foundation.utils.AppUtils;
import me.garsavio.foundation.utils.DeviceInfo;
import me.garsavio.support.account.DoctorInfo;
import me.garsavio.support.account.UserSession;
import me.garsavio.support.app.AppEnvironment;
import me.garsavio.support.app.AppVersion;
import me.garsavio.support.network.NetworkUtils;
import me.garsavio.support.network.ServerConfig;
import me.garsavio.support.utils.DoctorLaunchRequest;
import me.garsavio.support.utils.InputValidator;
import me.garsavio.video.call.JfCallManager;

@me.garsavio.g7anno.annotation.ContentView(id = R.layout.login)
public class LoginActivity extends me.garsavio.support.base.CYBaseCompatActivity {

    public static final String PRE_KEY_NEED_LOGIN = "key_need_login_at_mainpage";
    /**
     * Request code that onActivityResult handles. Any result under this code proceeds to
     * onLoginSuccess, whatever the resultCode is.
     */
    public static final int REQ_UPDATE = 11;

    @me.garsavio.g7anno.annotation.ViewBinding(id = R.id.login_name)
    public EditText mUsernameText;

    @me.garsavio.g7anno.annotation.ViewBinding(id = R.id.login_psw)
    public EditText mPasswordText;

    /**
     * A Button that acts as a checkbox. Its selected state is the agreement flag that login,
     * submit and register all check.
     */
    @me.garsavio.g7anno.annotation.ViewBinding(id = R.id.read_protocal_checkbox)
    public Button mProtocolReadCheckbox;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setTitle(R.string.login_title);
        if (!NetworkUtils.getNetworkState(this)) {
            this.showToast(R.string.network_unavailable_error);
        }

        // Starting in the selected state means the agreement counts as accepted by default, and a
        // click on toggleCheckbox clears it.
        this.mProtocolReadCheckbox.setSelected(true);

        this.mUsernameText.requestFocus();

        // The server picker appears only in the test environment and is hidden otherwise.
        if (AppEnvironment.isOnTest()) {
            findViewById(R.id.debug_select_server).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.debug_select_server).setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean showBackBtn() {
        return false;
    }

    @me.garsavio.g7anno.annotation.ClickResponder(idStr = "debug_select_server")
    public void selectTestServer(View sender) {
        NV.o(this, TestSettingsActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The fields are refilled on every resume. Auto-login needs both values to be non-blank
        // after trimming. For example, username "abc" with password "   " fills the fields but
        // does not call login().
        UserSession session = UserSession.getUser(this);
        String userName = session.getUsername();
        String password = session.getPassword();
        mUsernameText.setText(userName);
        mPasswordText.setText(password);
        if (userName != null && userName.trim().length() > 0) {
            if (password != null && password.trim().length() > 0) {
                if (!session.isLoggedIn()) {
                    this.login();
                }
            }
        }
    }

    @me.garsavio.g7anno.annotation.ClickResponder(id = R.id.read_protocal_checkbox)
    public void toggleCheckbox(View sender) {
        mProtocolReadCheckbox.setSelected(!mProtocolReadCheckbox.isSelected());
    }

    @me.garsavio.g7anno.annotation.ClickResponder(id = R.id.login_submit)
    public void loginSubmitClicked(View sender) {
        // Submit and register are both gated on the agreement flag. Forgot-password and
        // view-protocol are not.
        if (mProtocolReadCheckbox.isSelected()) {
            this.login();
        } else {
            this.showToast(R.string.read_protocal_hint);
        }
    }

    @me.garsavio.g7anno.annotation.ClickResponder(id = R.id.register)
    public void buttonClicked(View sender) {
        if (!mProtocolReadCheckbox.isSelected()) {
            this.showToast(R.string.read_protocal_hint);
        } else {
            // RegisterActivity reads the "b1" extra into mIsRegister. Passing true opens
            // registration mode, and passing false in forgotPsw opens password-reset mode.
            NV.o(this, RegisterActivity.class, "b1", true);
        }
    }


    @me.garsavio.g7anno.annotation.ClickResponder(id = R.id.forgot_pwd)
    public void forgotPsw(View sender) {
        NV.o(this, RegisterActivity.class, "b1", false);
    }

    @me.garsavio.g7anno.annotation.ClickResponder(id = R.id.protocal_button)
    public void viewProtocol(View view) {
        NV.o(this, ClinicProtocolRuleActivity.class, "b1", ClinicProtocolRuleActivity.CLINIC_PROTOCOL_TYPE);
    }
    /**
     * Callers must pass a non-null doctorInfo, because checkForUpdate reads
     * doctorInfo.mUpdateDetail without a null check. The null check here guards only the video
     * authentication.
     */
    private void loginSuccess(DoctorInfo doctorInfo) {
        if (doctorInfo != null) {
            JfCallManager.authentication(doctorInfo.mVideoToken, doctorInfo.mFakeName);
        }
        this.checkForUpdate(doctorInfo);
    }

    private void loadLaunchRequest() {
        DoctorLaunchRequest launchRequest = new DoctorLaunchRequest();
        // Runs before the login result is read, so the launch data is fetched even when
        // getLoginResult returns null.
        launchRequest.getRemoteData(this, null);
    }

    final void afterLoginSuccess() {
        this.loadLaunchRequest();
        DoctorInfo doctorInfo = UserSession.getUser(getApplicationContext()).getLoginResult();
        if (doctorInfo != null) {
            try {
                // An IllegalArgumentException from the dismissal is swallowed so that routing
                // still continues.
                this.dismissDialog("submitting");
            } catch (IllegalArgumentException ignored) {
            }

            mUsernameText.clearFocus();
            mPasswordText.clearFocus();

            final int committeeId = doctorInfo.mCommitteeId;
            // A committee id other than -1 skips the register-stage switch and goes straight to
            // loginSuccess.
            if (committeeId != -1) {
                this.loginSuccess(doctorInfo);
            } else {
                final int registerStage = doctorInfo.mRegisterStage;
                // Stage -1 opens RegisterActivity without finishing this screen. Because no "b1"
                // extra is passed, mIsRegister there stays false. Stages 0 and 4 count as success.
                // Stages 1, 2 or 3, and 10 open a follow-up screen and finish this one. Any other
                // stage opens nothing.
                switch (registerStage) {
                    case -1:
                        NV.o(this, RegisterActivity.class);
                        break;
                    case 0:
                    case 4:
                    	this.loginSuccess(doctorInfo);
                        break;
                    case 1:
                        NV.o(this, RegisterInfoActivity.class);
                        this.finish();
                        break;
                    case 2:
                    case 3:
                        NV.o(this, RegisterStatusActivity.class);
                        this.finish();
                        break;
                    case 10:
                        NV.o(LoginActivity.this, UploadAvatarActivity.class);
                        this.finish();
                        break;
                }
            }

            // Push info is posted for every non-null login result, whichever route was taken
            // above.
            PushUtil.post_pushInfo(this, true, true);
        }

    }

    private void login() {
        // The agreement is checked again here because onResume calls login() directly, without
        // going through loginSubmitClicked.
        if (mProtocolReadCheckbox.isSelected()) {
            String userName = InputValidator.getEditTextValue(mUsernameText);
            String password = InputValidator.getEditTextValue(mPasswordText);

            if (TextUtils.isEmpty(userName)) {
                this.showToast(R.string.login_username_hint);
            } else if (TextUtils.isEmpty(password)) {
                this.showToast(R.string.login_password_hint);
            } else {
                // The "submitting" dialog shown here is dismissed by name in afterLoginSuccess.
                this.showDialog(R.string.loggingin_hint, "submitting");

                // The credentials are stored before the request is sent, so onResume can refill
                // them later.
                UserSession session = UserSession.getUser(this);
                session.setUsername(userName);
                session.setPassword(password);
                this.login(session);
            }
        } else {
            this.showToast(R.string.read_protocal_hint);
        }
    }

    private void login(UserSession session) {
        // The auth parameters and host must be set before AuthManager.login sends anything.
        initCYAuthArgs();
        // The loading dialog is shown only when the call returns 0.
        if (AuthManager.login(this, session, DeviceInfo.getInstance(this).getDeviceId(), true,
                new LoginAuthCallback(this)) == 0) {
            this.showDialog(R.string.loading_hint, "loading");
        }
    }

    private void initCYAuthArgs() {
        // The app_id string is parsed with Integer.valueOf, so a non-numeric value throws
        // NumberFormatException. The app version is passed for two separate parameters.
        AuthManager.setURLGetParams(Integer.valueOf(getString(R.string.app_id)),
                                    AppVersion.getVersion(),
                                    AppVersion.getVersion(),
                                    AppUtils.getVendor(getApplicationContext()),
                                    DeviceInfo.getInstance(getApplicationContext()).getDeviceId());
        // The host is read from ServerConfig on each login rather than cached.
        AuthManager.setHost(ServerConfig.getHost());
    }

    @SuppressLint("StringFormatMatches")
	private void checkForUpdate(DoctorInfo doctorInfo) {
        // Versions are compared part by part between the dots, numerically. For example, "3.2" against "3.5"
        // gives < 0 and the prompt appears. An equal or empty new version skips straight to
        // onLoginSuccess.
        if (doctorInfo.mUpdateDetail != null &&
                !TextUtils.isEmpty(doctorInfo.mUpdateDetail.mNewVersion) &&
                AppVersion.compareVersion(getString(R.string.app_version), doctorInfo.mUpdateDetail.mNewVersion) < 0) {
            final String url = doctorInfo.mUpdateDetail.mUpdateUrl;
            final String msg = String.format("发现新版本%s\n更新内容:\n%s", 
            			doctorInfo.mUpdateDetail.mNewVersion,
            			doctorInfo.mUpdateDetail.mNewUpdates);
            // If the activity is already finishing, neither the dialog nor onLoginSuccess runs.
            if (this == null || isFinishing()) {
                return;
			}
            
            // Canceling, updating now and updating later are each handled by a listener object
            // that receives this activity. The download listener also gets the update URL.
            new AlertDialog.Builder(this).setTitle(R.string.update_title).setMessage(msg)
            	.setOnCancelListener(new LoginCancelListener(this))
                .setPositiveButton(R.string.update_now, new DownloadDialogListener(this, url))
                .setNegativeButton(R.string.update_later, new UpdateLaterListener(this)).create().show();
        } else {
            this.onLoginSuccess();
        }
    }

    /**
     * RESULT_OK lets a caller that started this screen for a result see that login succeeded.
     */
    final void onLoginSuccess() {
        NV.o(this, MainActivity.class);

        this.setResult(RESULT_OK);
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only REQ_UPDATE is handled here. Every other request code goes to the base class.
        switch (requestCode) {
            case REQ_UPDATE:
                this.onLoginSuccess();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }
}
