/*
 * Serves both doctor registration and password reset, with the mode chosen by the "b1" extra (true
 * means register). onCreate sets the title, button text and hints for the mode, and onSubmit sends
 * the click to register_submit or find_submit. getCaptcha validates the phone number, then asks
 * the server whether it is already registered, using CheckRegisteredCallback. getCaptchaOperation
 * then requests the code, and countDownCaptcha starts a timer on the send button. Pressing back
 * logs out a session whose committee id is -1.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.common.login.api.GenericPostRequest;
import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;
import me.garsavio.network.HttpMethod;
import me.garsavio.support.account.UserSession;
import me.garsavio.support.network.request.ObjectRequest;
import me.garsavio.support.utils.InputValidator;

@me.garsavio.g7anno.annotation.ContentView(id = R.layout.activity_register)
public class RegisterActivity extends me.garsavio.support.base.CYBaseCompatActivity {

    @me.garsavio.g7anno.annotation.ViewBinding(id = R.id.register_et_phone)
    protected EditText mPhoneView;

    @me.garsavio.g7anno.annotation.ViewBinding(id = R.id.register_et_verify_code)
    protected EditText mVerifyCodeView;

    @me.garsavio.g7anno.annotation.ViewBinding(id = R.id.register_et_passwd)
    protected EditText mPasswdView;

    @me.garsavio.g7anno.annotation.ViewBinding(id = R.id.register_et_repeat_passwd)
    protected EditText mRepeatPasswdView;

    @me.garsavio.g7anno.annotation.ViewBinding(id = R.id.register_submit)
    protected Button mSubmitButton;

    @me.garsavio.g7anno.annotation.IntentArgs(key = "b1")
    protected boolean mIsRegister = false;

    /**
     * Maps the server's "is_registered" flag from the registration check.
     */
    public static class RegisteredResponse extends JsonModel {
        @JsonField(key = "is_registered")
        protected boolean isRegistered;
    }

    /**
     * Maps the "error_msg" text from a password-reset response.
     */
    public static class MessageResponse extends JsonModel {
        @JsonField(key = "error_msg")
        protected String mMsg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mIsRegister) {
            this.setTitle(R.string.register_title);
            mSubmitButton.setText(this.getString(R.string.register_submit));
            mPhoneView.setHint(this.getString(R.string.login_user_name_hint));
            mPasswdView.setHint(this.getString(R.string.set_password));
        } else {
            this.setTitle(R.string.find_pwd_title);
            mSubmitButton.setText(this.getString(R.string.submit));
            mPhoneView.setHint(this.getString(R.string.register_user_name_hint));
            mPasswdView.setHint(this.getString(R.string.new_pass));
        }
    }

    @me.garsavio.g7anno.annotation.ClickResponder(id = R.id.register_submit)
    protected void onSubmit(View view) {
        if (mIsRegister) {
            this.register_submit(view);
        } else {
            this.find_submit(view);
        }
    }

    @me.garsavio.g7anno.annotation.ClickResponder(id = R.id.register_btn_captcha)
    public void getCaptcha(View view) {
        // The phone number here goes through InputValidator.getEditTextValue, while find_submit
        // and register_submit read the raw EditText text.
        String phoneNum = InputValidator.getEditTextValue(mPhoneView);
        if (!InputValidator.isCellphoneValid(phoneNum)) {
            this.showErrorMessage("请输入有效的手机号码（应为11位数字）");
            return;
        }
        // The registration status is checked before any code is sent. CheckRegisteredCallback
        // receives the phone number and the clicked view.
        ObjectRequest registerRequest
                = new ObjectRequest("/api/accounts/is_registered/",
                                    RegisteredResponse.class,
                                    new String[]{"username", phoneNum},
                                    HttpMethod.POST,
                                    new CheckRegisteredCallback(this, phoneNum, view));
        this.getScheduler().sendBlockOperation(this, registerRequest, R.string.loading_hint);
    }

    /**
     * Requests a verification code for the given phone number.
     */
    final void getCaptchaOperation(String phoneNum, View sender) {
        // The loading dialog is shown before the POST to /doctormgr/capture/ is sent.
        this.showDialog(R.string.loading_hint, "loading");
        new GenericPostRequest("/doctormgr/capture/",
                new String[]{"phone", phoneNum},
                new CaptchaSentCallback(this, this, sender)).sendOperation(this.getScheduler());
    }

    /**
     * Shows the error toast itself, so callers only need to return when the result is false.
     */
    private boolean isValidPhoneNum(String phoneNum) {
        boolean isValid = true;
        if (!InputValidator.isCellphoneValid(phoneNum)) {
            this.showErrorMessage("请输入有效的手机号码（应为11位数字）");
            isValid = false;
        }
        return isValid;
    }

    /**
     * Emptiness and mismatch are checked before length. For example, "abc"/"abc" passes the first
     * test and then fails the 6 to 20 range, while "abcdef"/"abcdeg" fails the first test. Both
     * bounds are inclusive.
     */
    private boolean isValidPWD(String passwd, String repeatPasswd) {
        boolean isValid = true;
        if (passwd.length() == 0 || !repeatPasswd.equals(passwd)) {
            this.showErrorMessage("请输入正确的密码（验证密码需与密码一致）");
            isValid = false;
        } else if (passwd.length() < 6 || passwd.length() > 20) {
            this.showErrorMessage("请输入6至20位的密码");
            isValid = false;
        }
        return isValid;
    }

    private void find_submit(View view) {
        String phoneNum = mPhoneView.getText().toString();
        if (!isValidPhoneNum(phoneNum)) {
            return;
        }

        String code = mVerifyCodeView.getText().toString();
        if (code.length() == 0) {
            this.showErrorMessage("请输入验证码");
            return;
        }

        String passwd = mPasswdView.getText().toString();
        String repeatPasswd = mRepeatPasswdView.getText().toString();
        if (!isValidPWD(passwd, repeatPasswd)) {
            return;
        }

        // The reset request sends the phone, the code and the new password under the cellphone,
        // activation_num and password keys.
        RegisterRequest request = new RegisterRequest(this, "/accounts/new_reset_password/",
                MessageResponse.class,
                new String[]{"cellphone", phoneNum, "activation_num", code, "password", passwd},
                HttpMethod.POST,
                new RegisterResponseCallback2(this));
        this.getScheduler().sendBlockOperation(this, request, this.getString(R.string.submitting));
    }

    private void register_submit(View view) {
        String phoneNum = mPhoneView.getText().toString();
        if (!isValidPhoneNum(phoneNum)) {
            return;
        }

        String code = mVerifyCodeView.getText().toString();
        if (code.length() == 0) {
            this.showErrorMessage("请输入验证码");
            return;
        }

        UserSession session = UserSession.getUser(this);
        String passwd;
        String registerUrl = "/doctormgr/register/";
        // A register state of -1 reuses the password already stored in the session, switches to
        // the user_register endpoint, and skips the password fields entirely.
        if (session.getRegisterState() == -1) {
            passwd = session.getPassword();
            registerUrl = "/doctormgr/user_register/";
        } else {
            passwd = mPasswdView.getText().toString();
            String repeatPasswd = mRepeatPasswdView.getText().toString();
            if (!isValidPWD(passwd, repeatPasswd)) {
                return;
            }
        }

        // The name is sent as a single space, and the same password is sent as both password1 and
        // password2.
        GenericPostRequest request = new GenericPostRequest(registerUrl, new String[]{
                "name", " ",
                "phone", phoneNum,
                "capture", code,
                "password1", passwd,
                "password2", passwd}, new RegisterSuccessCallback(this, this, session));
        this.getScheduler().sendBlockOperation(this, request, this.getString(R.string.submitting));
    }

    final void countDownCaptcha(Button btnSendCaptcha) {
        // The timer runs for 60,000 ms in total and ticks every 1,000 ms.
        new CaptchaCountDownTimer(this,
                                  1000 * 60,
                                  1000,
                                  btnSendCaptcha).start();
    }

    final void showErrorMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        UserSession userSession = UserSession.getUser(this);
        // A session with committee id -1 is logged out before the screen closes.
        if (userSession.getCommitteeId() == -1) {
            userSession.logout(this);
        }

        super.onBackPressed();
    }

}
