/*
 * A no-title dialog with a password field and OK and cancel buttons. OK compares the typed text
 * with the password of the user stored in UserSession. On a match it starts the bank account
 * screen for a result and passes the error message on. Any result closes the dialog, and only
 * RESULT_OK for its own request calls back.
 */
package me.garsavio.support.utils.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.support.R;
import me.garsavio.support.account.UserSession;

/**
 * Asks for the login password before the bank account may be edited; the right password opens
 * BankAccountSettingActivity, and its RESULT_OK reaches mCallBack.
 */
public class BankSettingAuthDialog extends DialogFragment {
    public interface BankSettingAuthCallback {
        void onBankSettingSuccess();
    }

    /**
     * Request code matched in onActivityResult to tell this screen's result apart from others.
     */
    private static final int REQ_BANK_SETTING = 1022;

    private String mErrorMessage = "";
    private EditText mPasswordView;
    /**
     * Set by the caller; when null, a successful edit is simply not reported.
     */
    public BankSettingAuthCallback mCallBack;

    /**
     * The empty constructor lets the system re-create the fragment, and it leaves the error
     * message empty.
     */
    public BankSettingAuthDialog() {
    }

    public BankSettingAuthDialog(String errorMessage) {
        mErrorMessage = errorMessage;
    }

    final void onOkClicked() {
        String passwd = mPasswordView.getText().toString();
        // An empty field and a wrong password each show only a toast and leave the dialog open.
        if (TextUtils.isEmpty(passwd)) {
            Toast.makeText(getActivity(), R.string.enter_bank_password_empty, Toast.LENGTH_SHORT).show();
        } else if (passwd.equals(UserSession.getUser(getActivity()).getPassword())) {
            NV.or(this, REQ_BANK_SETTING, BankAccountSettingActivity.class,
                    "key_bank_account_error_message", mErrorMessage);
        } else {
            Toast.makeText(getActivity(), R.string.enter_bank_password_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dismissed first, so the dialog closes whatever the outcome; allowing state loss lets it
        // close even after the host has saved its state.
        dismissAllowingStateLoss();
        if (requestCode == REQ_BANK_SETTING && resultCode == Activity.RESULT_OK) {
            if (mCallBack != null) mCallBack.onBankSettingSuccess();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_view_bank_auth, container, false);
        mPasswordView = (EditText) v.findViewById(R.id.view_bank_password);
        v.findViewById(R.id.view_bank_cancel).setOnClickListener(new AuthDialogCancelListener(this));
        v.findViewById(R.id.view_bank_ok).setOnClickListener(new AuthDialogOkListener(this));
        return v;
    }
}
