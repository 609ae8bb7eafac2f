/*
 * Lets a user ask for a password reset by entering their username (a mobile number field). A
 * confirm click checks the input locally and shows a toast on failure; otherwise it shows a
 * progress dialog and posts the username to the reset endpoint. One ForgotPasswordCallback, made
 * in the constructor, handles every request this activity sends.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import me.garsavio.GarsavioDoctorClient.Global.AccountApi;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorNetworkActivity;
import me.garsavio.Common.Network.WebOperation.OperationCallback;
import me.garsavio.support.utils.InputValidator;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;

@ContentView(id=R.layout.forgot_password)
public class ForgotPasswordActivity extends CYDoctorNetworkActivity {

    @ViewBinding(idStr="mobile_num_field")
    private EditText mTelField;
    private OperationCallback mCallback;

    @ClickResponder(idStr="confirm_button")
    public void findBackPsw(final View v) {
        final String username = this.getEditTextValue(mTelField);

        // -1 means no error, and any other value is the string resource for the toast. An empty
        // field gives the username hint, and a non-empty but invalid one gives the register error.
        int id = -1;
        if (TextUtils.isEmpty(username)) {
            id = R.string.login_username_hint;
        } else if (!InputValidator.isUsernameValid(getEditTextValue(mTelField))) {
            id = R.string.register_username_err;
        }

        // Only input that passes both checks reaches the network. Otherwise the request is skipped
        // and the user just sees the toast.
        if (id != -1) {
            Toast.makeText(this, id, Toast.LENGTH_LONG).show();
        } else {
            this.showDialog(R.string.committing, "submitting");
            new AccountApi("/api/accounts/forget/", new String[] { "username",
                    username }, mCallback).sendOperation(getScheduler());
        }
    }

    /**
     * The callback is built once per activity instance and reused, so repeated confirm clicks
     * share it.
     */
    public ForgotPasswordActivity() {
        super();
        mCallback = new ForgotPasswordCallback(this);
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        this.mTelField.requestFocus();

        this.getNavigationBar().setTitle("找回密码");
    }

    @Override
    public void retryLoadingList() {}
}
