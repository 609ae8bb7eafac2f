/*
 * Shows a password-change form with old, new and confirm fields, and sends the new password to the
 * account API. The confirm button in the navigation bar is handed a ConfirmClickListener built
 * with this activity. Any checks on the three fields happen outside this class. save() shows a
 * progress dialog and starts the request. ChangePasswordCallback receives the same new password to
 * handle the reply.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import me.garsavio.GarsavioDoctorClient.Global.AccountApi;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorNetworkActivity;
import me.garsavio.G7Annotation.Annotation.ActivityFlag;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.G7Annotation.Navigator.ActivityUrl;

@ActivityUrl(url="garsavio://account/modify_psw/")
@ContentView(id=R.layout.activity_change_psw)
@ActivityFlag
public class ChangePasswordActivity extends CYDoctorNetworkActivity {

    @ViewBinding(idStr="changepsw_edittext_old_psw")
    EditText mOldPswText;

    @ViewBinding(idStr="changepsw_edittext_new_psw")
    EditText mNewPswText;

    @ViewBinding(idStr="changepsw_edittext_confirm_psw")
    EditText mNewPswConfirmText;

    @Override
    protected void onContinueCreate(final Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        this.getNavigationBar().setTitle(getString(R.string.change_password));

        // The listener holds a reference to this activity, so it can read the bound EditText
        // fields and reach the package-visible save().
        this.getNavigationBar().setRightButton(getString(R.string.confirm), new ConfirmClickListener(this));
        this.getNavigationBar().setRightButtonVisibility(View.VISIBLE);

        mOldPswText.requestFocus();
    }

    /**
     * Shows a progress dialog tagged "sub", then posts the new password to the password endpoint
     * on the activity's scheduler. The body is given as a flat key/value array, so "new_password"
     * is the key and the argument is its value.
     */
    final void save(final String newPassword) {
        this.showDialog(R.string.submitting, "sub");
        new AccountApi("/api/accounts/password/", new String[] { "new_password",
                newPassword }, new ChangePasswordCallback(this, newPassword)).sendOperation(getScheduler());
    }

    /**
     * No list is loaded here, so the retry hook does nothing.
     */
    @Override
    public void retryLoadingList() {}
}
