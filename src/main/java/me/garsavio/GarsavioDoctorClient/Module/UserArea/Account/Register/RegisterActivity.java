package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account.Register;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import me.garsavio.GarsavioDoctorClient.Module.UserArea.UserManager;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorNetworkActivity;
import me.garsavio.support.utils.InputValidator;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;

/**
 * First registration step, covering phone, captcha and password entry. The Next button runs
 * NextStepClickListener.
 */
@ContentView(id = R.layout.activity_register)
public class RegisterActivity extends CYDoctorNetworkActivity {
    private View.OnClickListener submitListener = new NextStepClickListener(this);

    @ViewBinding(id = R.id.register_et_passwd)
    EditText mPasswdView;

    @ViewBinding(id = R.id.register_et_phone)
    EditText mPhoneView;

    @ViewBinding(id = R.id.register_et_repeat_passwd)
    EditText mRepeatPasswdView;

    @ViewBinding(id = R.id.register_et_verify_code)
    EditText mVerifyCodeView;

    final void countDownCaptcha(Button button) {
        new CaptchaCountDownTimer(this, button).start();
    }

    final void showErrorMessage(String str) {
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this, str, 0).show();
    }

    @ClickResponder(id = R.id.register_btn_captcha)
    public void getCaptcha(View view) {
        String editTextValue = getEditTextValue(this.mPhoneView);
        // The phone number is checked locally, so an invalid number never reaches
        // /doctormgr/capture/.
        if (!InputValidator.isUsernameValid(editTextValue)) {
            showErrorMessage("请输入有效的手机号码（应为11位数字）");
        } else {
            showDialog(R.string.loading_hint, "loading");
            new FormPostOperation("/doctormgr/capture/", new String[]{"phone", editTextValue}, new CaptchaListener(this, this, view)).sendOperation(getScheduler());
        }
    }

    @Override
    public void onBackPressed() {
        UserManager userManager = UserManager.getUser(this);
        // Unlike the clinic form, this screen logs out on back whenever the committee id is -1,
        // whatever the register state.
        if (userManager.getCommitteeId() == -1) {
            userManager.logout(this);
        }
        super.onBackPressed();
    }

    @Override
    protected void onContinueCreate(Bundle bundle) {
        super.onContinueCreate(bundle);
        getNavigationBar().setTitle(getString(R.string.register_title));
        getNavigationBar().setRightButtonVisibility(0);
        getNavigationBar().setRightButton("下一步", this.submitListener);
    }

    @Override
    public void retryLoadingList() {
    }
}
