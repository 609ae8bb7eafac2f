package me.garsavio.GarsavioDoctorClient.Module.UserArea.Profile;

import me.garsavio.support.network.request.FormRequest;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.Base.BaseBadgeHost;
import me.garsavio.GarsavioDoctorClient.Module.UserArea.UserManager;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorNetworkActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.G7Annotation.Annotation.ActivityMarker;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.G7Annotation.Navigator.ActivityUrl;

@ContentView(id = R.layout.activity_bank_account_edit)
@ActivityMarker
@ActivityUrl(url = "garsavio://my.clinic/bank_account_setting/")
public class BankAccountSettingActivity extends CYDoctorNetworkActivity
        implements BaseBadgeHost.RemoteDataListener {

    // 身份证号校验：支持15位和18位格式
    public boolean matches(String id) {
        if (id.length() == 15) {
            return id.matches("[1-9]\\d{7}((0\\d)|(1[0-2]))([0|1|2]\\d|3[0-1])\\d{3}");
        } else if (id.length() == 18) {
            return id.matches("[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))" +
                    "(([0|1|2]\\d)|3[0-1])((\\d{4})|(\\d{3}[A-Z]))");
        } else {
            return false;
        }
    }

    @IntentArgs(key = "key_bank_account_error_message")
    private String mErrorMessage = "";

    @ViewBinding(idStr = "bankaccountsetting_textview_name")
    private TextView mNameText;
    @ViewBinding(idStr = "bankaccountsetting_edittext_bank_name")
    private EditText mBankName;
    @ViewBinding(idStr = "bankaccountsetting_tv_errormsg")
    protected TextView mErrormsgView;
    @ViewBinding(idStr = "bankaccount_header_layout")
    protected View mHeaderView;
    @ViewBinding(idStr = "bankaccountsetting_edittext_card_num")
    private EditText mBankAccount;
    @ViewBinding(idStr = "bankaccountsetting_edittext_id_num")
    private EditText mIdNumText;
    @ViewBinding(idStr = "bankaccountsetting_button_save")
    protected Button mSave;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        getNavigationBar().setTitleVisiblity(View.VISIBLE);
        getNavigationBar().setTitle(getString(R.string.bankaccount_title));
        mNameText.setText(UserManager.getUser(this).getDisplayName());

        ProfileManager profileManager = UserManager.getUser(this).getProfileManager();
        mBankName.setText(profileManager.getBankName());
        mBankAccount.setText(profileManager.getBankAccount());
        mIdNumText.setText(profileManager.getIdNumber());

        if (!TextUtils.isEmpty(mErrorMessage)) {
            mErrormsgView.setVisibility(View.VISIBLE);
            mErrormsgView.setText(mErrorMessage);
            mHeaderView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetRemoteDataFinish(int what, Object data, Exception error) {
        switch (what) {
            case 131:
                if (error == null && data != null) {
                    FormRequest.ParsedResult result = (FormRequest.ParsedResult) data;
                    showToast(result.msg);
                    if (result.succ) {
                        setResult(RESULT_OK);
                        finish();
                    }
                } else {
                    String msg = "保存失败";
                    if (error != null && !TextUtils.isEmpty(error.toString())) {
                        msg = error.toString();
                    }
                    showToast(msg);
                }
                dismissDialog("submitting");
                break;
            default:
                break;
        }
    }

    @Override
    public void retryLoadingList() {
        // No-op.
    }

    @ClickResponder(idStr = "bankaccountsetting_button_save")
    public void save(View v) {

        String idNum = mIdNumText.getText().toString();
        if (TextUtils.isEmpty(idNum) || !matches(idNum)) {
            showToast("请有效的输入身份证号");
            return;
        }
        String acc = mBankAccount.getText().toString();
        if (TextUtils.isEmpty(acc)) {
            showToast("请输入银行卡号");
            return;
        }
        String name = mBankName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入开户行信息");
            return;
        }
        showDialog(R.string.loading_hint, "submitting");
        AccountRequests.setAccountInfo(this, idNum, acc, name, this);

    }
}
