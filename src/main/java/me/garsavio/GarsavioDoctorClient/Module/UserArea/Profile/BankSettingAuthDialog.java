/*
 * Password gate in front of the bank account settings screen. OK compares the entered text with
 * the session user's password. On a match it hands NV.or this fragment, REQ_BANK_SETTING, the
 * settings activity class and the error message. The dialog stays up until onActivityResult, which
 * dismisses it whatever came back and calls onBankSettingSuccess only for RESULT_OK on that
 * request code.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Profile;

import me.garsavio.support.utils.profile.BankAccountSettingActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import me.garsavio.support.account.UserSession;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Navigator.NV;

public class BankSettingAuthDialog extends DialogFragment {
    /**
     * Request code that ties the result in onActivityResult to the launch in onOkClicked.
     */
    private static final int REQ_BANK_SETTING = 1022;

    /**
     * Empty unless set by the one-argument constructor; forwarded under
     * key_bank_account_error_message.
     */
    private String mErrorMessage = "";

    public BankSettingAuthDialog() {
        super();
    }

    public BankSettingAuthDialog(String errorMessage) {
        super();
        mErrorMessage = errorMessage;
    }

    private EditText mPasswrodView;
    private Button mCancelBtn, mOkBtn;

    final void onOkClicked() {
        String passwd = mPasswrodView.getText().toString();
        // An empty entry toasts without touching the session, and the dialog stays open.
        if (TextUtils.isEmpty(passwd)) {
            Toast.makeText(getActivity(), R.string.enter_bank_password_empty,
                    Toast.LENGTH_SHORT).show();
        } else {
            if (UserSession.getUser(getActivity()).getPassword().equals(passwd)) {
                NV.or(this, REQ_BANK_SETTING,
                        BankAccountSettingActivity.class,
                        "key_bank_account_error_message", mErrorMessage);
            } else {
                Toast.makeText(getActivity(), R.string.enter_bank_password_error,
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dismissed before the result is checked, so a cancelled edit also closes the dialog.
        dismiss();

        if (requestCode == REQ_BANK_SETTING && resultCode == Activity.RESULT_OK) {
            onBankSettingSuccess();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Hook run only after a successful save; it does nothing here, and because it is protected a
     * subclass can override it.
     */
    protected void onBankSettingSuccess() {
        // No-op.
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the title bar and applies cyDialogTheme.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.cyDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the dialog hosts the returned view.
        View v = inflater.inflate(R.layout.dialog_view_bank_auth, null);
        mPasswrodView = (EditText) v.findViewById(R.id.view_bank_password);
        mCancelBtn = (Button) v.findViewById(R.id.view_bank_cancel);
        mCancelBtn.setOnClickListener(new CancelClickListener(this));
        mOkBtn = (Button) v.findViewById(R.id.view_bank_ok);
        mOkBtn.setOnClickListener(new OkClickListener(this));
        return v;
    }

}
