/*
 * Edits the user's bank details. onCreate fills the form from the ProfileManager and keeps copies
 * of the original bank name, account number and chosen bank name. save validates the input, then
 * either submits at once or asks for confirmation first. Responses arrive in
 * onGetRemoteDataFinish: code 130 carries account info and opens a bottom wheel dialog for picking
 * a bank. Code 131 carries the save result and, on success, finishes the screen with RESULT_OK.
 * Pressing back always asks for confirmation before leaving.
 */
package me.garsavio.support.utils.profile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.foundation.utils.DeviceInfo;
import me.garsavio.support.R;
import me.garsavio.support.account.UserSession;
import me.garsavio.support.base.BaseRequestListener;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.network.request.FormRequest;
import me.garsavio.support.widget.CommonCustomDialog;
import me.garsavio.support.widget.wheel.ArrayWheelAdapter;
import me.garsavio.support.widget.wheel.WheelView;

import org.json.JSONException;
import org.json.JSONObject;

@LoginRequired
@ContentView(idStr = "activity_bank_account_edit")
public class BankAccountSettingActivity extends CYBaseCompatActivity implements BaseRequestListener.ResponseCallback {
    @ViewBinding(idStr = "bankaccountsetting_edittext_card_num")
    protected EditText mBankAccount;
    /**
     * The backup fields hold the original values from onCreate; save compares the edited fields
     * with them to decide whether confirmation is needed.
     */
    private String mBankAccountBak;
    @ViewBinding(idStr = "bankaccountsetting_textview_name_tip")
    protected ImageView mBankAccountTip;
    @ViewBinding(idStr = "bank_choose_name")
    protected TextView mBankChooseName;
    private String mBankChooseNameBak;
    @ViewBinding(idStr = "bank_choose_name_container")
    protected RelativeLayout mBankChooseNameContainer;
    @ViewBinding(idStr = "bankaccountsetting_edittext_bank_name")
    protected EditText mBankName;
    private String mBankNameBak;
    @ViewBinding(idStr = "bankaccountsetting_tv_errormsg")
    protected TextView mErrormsgView;
    @ViewBinding(idStr = "bankaccountsetting_edittext_id_num")
    protected EditText mIdNumText;
    @ViewBinding(idStr = "bankaccountsetting_textview_name")
    protected TextView mNameText;
    @ViewBinding(idStr = "bankaccountsetting_button_save")
    protected Button mSave;
    /**
     * Filled from the intent extra by the processor and shown in mErrormsgView when non-empty; a
     * code-130 response overwrites it with error_msg.
     */
    @IntentArgs(key = "key_bank_account_error_message")
    protected String mErrorMessage = "";


    // Accepts 15- or 18-character ID card numbers, or a letter followed by digits for 10 characters
    public boolean matches(String paramString) {
        // Dispatches on length alone; any length other than 10, 15 or 18 is rejected.
        int length = paramString.length();
        if (length == 15) {
            return paramString.matches("[1-9]\\d{7}((0\\d)|(1[0-2]))([0|1|2]\\d|3[0-1])\\d{3}");
        }
        if (length == 18) {
            // Six digits with a nonzero first digit, a four-digit year starting 1-9, then month
            // and day. The end is four digits, or three digits and an uppercase letter, so a
            // lowercase final letter fails.
            return paramString.matches("[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])((\\d{4})|(\\d{3}[A-Z]))");
        }
        if (10 == length) {
            // For example, "A123456789" passes, while "AB23456789" fails because only the first
            // character may be a letter.
            return paramString.matches("^[A-Za-z][0-9]*$");
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // Display only: the name comes from the session and is never submitted.
        this.mNameText.setText(UserSession.getUser(this).getDisplayName());
        ProfileManager localProfileManager = UserSession.getUser(this).getProfileManager();
        this.mBankName.setText(localProfileManager.getBankName());
        this.mBankAccount.setText(localProfileManager.getBankAccount());
        this.mIdNumText.setText(localProfileManager.getIdNumber());
        if (TextUtils.isEmpty(localProfileManager.getBankChooseName())) {
            this.mBankChooseName.setText(localProfileManager.getBankName());
        } else {
            this.mBankChooseName.setText(localProfileManager.getBankChooseName());
        }
        this.mBankNameBak = localProfileManager.getBankName();
        this.mBankAccountBak = localProfileManager.getBankAccount();
        // Copied from the text view after the fallback, so an unset chosen name is compared as the
        // bank name.
        this.mBankChooseNameBak = this.mBankChooseName.getText().toString();
        // With no saved bank name the field is hidden, and save then neither requires nor sends
        // it.
        if (TextUtils.isEmpty(this.mBankNameBak)) {
            this.mBankName.setVisibility(View.GONE);
        }
        this.mBankAccountTip.setOnClickListener(new BankCardHintClickListener(this));
        if (!TextUtils.isEmpty(this.mErrorMessage)) {
            this.mErrormsgView.setVisibility(View.VISIBLE);
            this.mErrormsgView.setText(this.mErrorMessage);
        }
        this.mBankChooseNameContainer.setOnClickListener(new BankChooseClickListener(this, localProfileManager));
    }

    @Override
    protected void onTitleChanged(CharSequence paramCharSequence, int paramInt) {
        getCYClinicActionBar().setTitle(getString(R.string.bankaccount_title));
    }

    @ClickResponder(idStr = "bankaccountsetting_button_save")
    public void save(View paramView) {
        String idNumber = this.mIdNumText.getText().toString();
        // Checks run in order: ID number, chosen bank, account number, then bank name. The first
        // failure shows a toast and stops.
        if (TextUtils.isEmpty(idNumber) || !matches(idNumber)) {
            showToast("请有效的输入身份证号");
            return;
        }
        String bankChooseName = this.mBankChooseName.getText().toString();
        if (TextUtils.isEmpty(bankChooseName)) {
            showToast("请选择银行名称");
            return;
        }
        String bankAccount = this.mBankAccount.getText().toString();
        if (TextUtils.isEmpty(bankAccount)) {
            showToast("请输入银行卡号");
            return;
        }
        String bankName = this.mBankName.getText().toString();
        // A hidden bank name field is sent as an empty string whatever its text.
        if (this.mBankName.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(bankName)) {
                showToast("请输入开户行信息");
                return;
            }
        } else {
            bankName = "";
        }
        // Submit directly only when every field differs from the saved values; otherwise ask for confirmation
        if ((!TextUtils.equals(bankChooseName, this.mBankChooseNameBak)) && (!TextUtils.equals(bankAccount, this.mBankAccountBak)) && ((!TextUtils.equals(bankName, this.mBankNameBak)) || (this.mBankName.getVisibility() != View.VISIBLE))) {
            // The "submitting" tag pairs with the dismissal in the code-131 branch.
            showDialog(R.string.loading_hint, "submitting");
            ProfileOperation.setAccountInfo(this, idNumber, bankAccount, bankName, bankChooseName, this);
            return;
        }
        // Example: only the account number changed, so the chosen bank equals its backup and the
        // direct branch is skipped. AccountConfirmListener receives the already validated values.
        CommonCustomDialog localCommonCustomDialog = new CommonCustomDialog();
        localCommonCustomDialog.setDialogTitle(getString(R.string.hint), true);
        localCommonCustomDialog.setDialogContent(getString(R.string.bank_info_confirm), true);
        localCommonCustomDialog.setConfirmButtonText(getString(R.string.bank_info_modify_confirm));
        localCommonCustomDialog.setCancelButtonText(getString(R.string.bank_info_modify_cancel));
        localCommonCustomDialog.setOnCommonDialogClickListener(new AccountConfirmListener(this, idNumber, bankAccount, bankName, bankChooseName));
        showDialog(localCommonCustomDialog, "");
    }

    @Override
    public void onGetRemoteDataFinish(int paramInt, Object paramObject, Exception paramException) {
        switch (paramInt) {
            case 130:
                // Code 130 is the account-info response requested by retryLoadingList.
                if (paramObject != null) {
                    JSONObject localJSONObject = ((FormRequest.ParsedResult) paramObject).object;
                    try {
                        // A missing error_msg key is printed and ignored, so the previous message
                        // stays.
                        this.mErrorMessage = localJSONObject.getString("error_msg");
                    } catch (JSONException localJSONException) {
                        localJSONException.printStackTrace();
                    }
                }
                if (paramException != null) {
                    Toast.makeText(this, R.string.general_load_list_failed, Toast.LENGTH_SHORT).show();
                } else {
                    ProfileManager localProfileManager = UserSession.getUser(getApplicationContext()).getProfileManager();
                    // The wheel opens only when the bank list is present; its entries come from
                    // getBankShowList, and the target view is mBankChooseName.
                    if (localProfileManager.getBankList() != null) {
                        initOneWheelView(localProfileManager.getBankShowList(), "", this.mBankChooseName);
                    } else {
                        Toast.makeText(this, R.string.general_load_list_failed, Toast.LENGTH_SHORT).show();
                    }
                }
                dismissDialog("loading");
                break;
            case 131:
                // Code 131 is the save result; the server's msg is shown either way, and only succ
                // closes the screen with RESULT_OK.
                if (paramException == null && paramObject != null) {
                    FormRequest.ParsedResult localParsedResult = (FormRequest.ParsedResult) paramObject;
                    showToast(localParsedResult.msg);
                    if (localParsedResult.succ) {
                        setResult(RESULT_OK);
                        finish();
                    }
                } else {
                    // Falls back to a fixed failure text when the exception's string is empty.
                    showToast(TextUtils.isEmpty(paramException.toString()) ? "保存失败" : paramException.toString());
                }
                dismissDialog("submitting");
                break;
            default:
                break;
        }
    }

    public void retryLoadingList() {
        showDialog(R.string.loading_hint, "loading");
        ProfileOperation.getAccountInfo(this, this);
    }

    public void initOneWheelView(String[] paramArrayOfString, String paramString, TextView paramTextView) {
        AlertDialog localAlertDialog = new AlertDialog.Builder(this).create();
        View localView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_seek_bank_dialog, null);
        WheelView localWheelView = (WheelView) localView.findViewById(R.id.wheelContent);
        // Five rows are visible, and the wheel starts on index 2.
        localWheelView.setVisibleItems(5);
        localWheelView.setAdapter(new ArrayWheelAdapter<String>(paramArrayOfString));
        localWheelView.setCurrentItem(2);
        int screenWidth = DeviceInfo.getInstance(getApplicationContext()).getScreenWidth(getResources());
        initPopuWindow(localView, screenWidth, localAlertDialog);
        // Text size steps with screen width: for example, 720 is neither below 500 nor above 1000,
        // so it gets 35.
        if (screenWidth < 500) {
            localWheelView.setTextSize(20);
        } else if (screenWidth > 1000) {
            localWheelView.setTextSize(50);
        } else {
            localWheelView.setTextSize(35);
        }
        ((Button) localView.findViewById(R.id.finish)).setOnClickListener(new BankChooseConfirmListener(this, paramTextView, localWheelView, localAlertDialog));
        localView.findViewById(R.id.cancel).setOnClickListener(new DialogCancelListener(this, localAlertDialog));
    }

    private void initPopuWindow(View paramView, int paramInt, Dialog paramDialog) {
        // show() comes first so the AlertDialog builds its own content before setContentView
        // replaces it with the wheel layout.
        paramDialog.show();
        Window localWindow = paramDialog.getWindow();
        localWindow.setContentView(paramView);
        // Anchors the picker at the bottom of the screen; touching outside it cancels it.
        localWindow.setGravity(Gravity.BOTTOM);
        localWindow.setWindowAnimations(android.R.style.Animation_Dialog);
        paramDialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onBackPressed() {
        // Shown on every back press, edited or not; super.onBackPressed is not called, so leaving
        // depends on BankAccountConfirmListener.
        CommonCustomDialog localCommonCustomDialog = new CommonCustomDialog();
        localCommonCustomDialog.setDialogTitle(getString(R.string.hint), true);
        localCommonCustomDialog.setDialogContent(getString(R.string.back_without_save_confirm), true);
        localCommonCustomDialog.setOnCommonDialogClickListener(new BankAccountConfirmListener(this));
        showDialog(localCommonCustomDialog, "");
    }

    /** The user confirmed leaving without saving. */
    final void checkModifiedAndExit() {
        // Finishes without condition; no field is compared with the backups here.
        finish();
    }
}
