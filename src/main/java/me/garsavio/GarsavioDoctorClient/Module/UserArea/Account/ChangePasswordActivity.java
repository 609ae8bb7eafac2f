package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import me.garsavio.GarsavioDoctorClient.Global.AccountApi;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorNetworkActivity;
import me.garsavio.G7Annotation.annotation.ActivityFlag;
import me.garsavio.G7Annotation.annotation.BindView;
import me.garsavio.G7Annotation.annotation.ContentLayout;
import me.garsavio.G7Annotation.navigation.UrlRoute;

@UrlRoute(url="garsavio://account/modify_psw/")
@ContentLayout(id=R.layout.activity_change_psw)
@ActivityFlag
public class ChangePasswordActivity extends CYDoctorNetworkActivity {

    @BindView(idStr="changepsw_edittext_old_psw")
    EditText mOldPswText;

    @BindView(idStr="changepsw_edittext_new_psw")
    EditText mNewPswText;

    @BindView(idStr="changepsw_edittext_confirm_psw")
    EditText mNewPswConfirmText;

    @Override
    protected void onContinueCreate(final Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        this.getNavigationBar().setTitle(getString(R.string.change_password));

        this.getNavigationBar().setRightButton(getString(R.string.confirm), new ConfirmClickListener(this));
        this.getNavigationBar().setRightButtonVisibility(View.VISIBLE);

        mOldPswText.requestFocus();
    }

    final void save(final String newPassword) {
        this.showDialog(R.string.submitting, "sub");
        new AccountApi("/api/accounts/password/", new String[] { "new_password",
                newPassword }, new ChangePasswordCallback(this, newPassword)).sendOperation(getScheduler());
    }

    @Override
    public void retryLoadingList() {}
}
