/*
 * Shows the signed-in user's bank details, with the account and ID numbers masked. The first
 * onResume shows a "loading" dialog and requests the account info. onGetRemoteDataFinish handles
 * response code 130: it stores the server's error_msg, then either shows a tap-to-retry error view
 * or fills the fields from the user's ProfileManager. The action bar's "modify" text opens an
 * authorisation dialog that gets mErrorMessage and, on success, starts a fresh load.
 */
package me.garsavio.support.utils.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.R;
import me.garsavio.support.account.UserSession;
import me.garsavio.support.base.BaseRequestListener;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.network.request.FormRequest;

import org.json.JSONException;
import org.json.JSONObject;

@LoginRequired
@ContentView(idStr = "activity_bank_account")
public class BankAccountActivity extends CYBaseCompatActivity implements BaseRequestListener.ResponseCallback {
    @ViewBinding(idStr = "bankaccount_textview_card_num")
    protected TextView mBankAccount;
    @ViewBinding(idStr = "bankaccount_textview_bank_choose_name")
    protected TextView mBankChooseName;
    @ViewBinding(idStr = "bankaccount_textview_bank_name")
    protected TextView mBankName;
    @ViewBinding(idStr = "bankaccount_textview_bank_name_container")
    protected LinearLayout mBankNameContainer;
    /**
     * Set by every response callback; once true, onResume redraws from the ProfileManager instead
     * of sending a new request.
     */
    private boolean mDataLoaded = false;
    @ViewBinding(idStr = "bankaccount_textview_id_num")
    protected TextView mIdNumText;
    @ViewBinding(idStr = "bankaccount_textview_name")
    protected TextView mNameText;
    /**
     * Last error_msg from a code-130 response; BankAuthDialogOpener hands it to the authorisation
     * dialog.
     */
    String mErrorMessage = "";
    protected TextView rightNavTv = null;

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        this.rightNavTv = getCYClinicActionBar().getRightText();
        this.rightNavTv.setText(getString(R.string.modify));
        this.rightNavTv.setVisibility(View.VISIBLE);
        this.rightNavTv.setOnClickListener(new BankAuthDialogOpener(this));
        this.mNameText.setText(UserSession.getUser(this).getDisplayName());
    }

    @Override
    protected void onTitleChanged(CharSequence paramCharSequence, int paramInt) {
        // Ignores the incoming title and always shows the bank account title.
        getCYClinicActionBar().setTitle(getString(R.string.bankaccount_title));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume fetches from the server; later ones redraw without a request.
        if (!this.mDataLoaded) {
            retryLoadingList();
            return;
        }
        refreshViews();
    }

    public void retryLoadingList() {
        // The "loading" tag pairs with the dismissDialog call in onGetRemoteDataFinish.
        showDialog(R.string.loading_hint, "loading");
        ProfileOperation.getAccountInfo(this, this);
    }

    protected void showError() {
        // Turns the layout's empty view into a tap-to-retry error state; RetryLoadClickListener
        // hides it again and reloads.
        findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
        findViewById(R.id.loading_progress).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.loading_tip)).setText(getString(R.string.general_load_list_failed));
        findViewById(R.id.empty_view).setOnClickListener(new RetryLoadClickListener(this));
    }

    protected void refreshViews() {
        ProfileManager localProfileManager = UserSession.getUser(this).getProfileManager();
        this.mBankAccount.setText(hideMiddleNumber(localProfileManager.getBankAccount()));
        // An empty bank name hides its whole row rather than showing a blank value.
        if (TextUtils.isEmpty(localProfileManager.getBankName())) {
            this.mBankNameContainer.setVisibility(View.GONE);
        } else {
            this.mBankNameContainer.setVisibility(View.VISIBLE);
            this.mBankName.setText(localProfileManager.getBankName());
        }
        this.mIdNumText.setText(hideMiddleNumber(localProfileManager.getIdNumber()));
        // The chosen bank name falls back to the plain bank name when none is stored.
        if (!TextUtils.isEmpty(localProfileManager.getBankChooseName())) {
            this.mBankChooseName.setText(localProfileManager.getBankChooseName());
            return;
        }
        this.mBankChooseName.setText(localProfileManager.getBankName());
    }

    // Masks all but the first three and last three characters; values of six characters or fewer become empty
    private String hideMiddleNumber(String paramString) {
        if (paramString == null || paramString.length() <= 6) {
            return "";
        }
        // For example, "1234567" (length 7) masks only index 3, since i must be above 2 and below
        // 4, giving "123*567".
        char[] arrayOfChar = paramString.toCharArray();
        for (int i = 0; i < arrayOfChar.length; i++) {
            if ((i > 2) && (i < arrayOfChar.length - 3)) {
                arrayOfChar[i] = '*';
            }
        }
        String masked = "";
        for (int i = 0; i < arrayOfChar.length; i++) {
            masked = masked + arrayOfChar[i];
        }
        return masked;
    }

    @Override
    public void onGetRemoteDataFinish(int paramInt, Object paramObject, Exception paramException) {
        JSONObject localJSONObject;
        // Set before the switch, so any response, including failures and unhandled codes, keeps
        // later resumes from refetching.
        mDataLoaded = true;
        switch(paramInt) {
            case 130:
                if (paramObject != null) {
                    localJSONObject = ((FormRequest.ParsedResult)paramObject).object;
                    try {
                        // A missing error_msg key throws and is only printed, so the previous
                        // message stays.
                        this.mErrorMessage = localJSONObject.getString("error_msg");
                    } catch (JSONException localJSONException) {
                        localJSONException.printStackTrace();
                    }
                }
                // The exception, not the parsed object, decides between the error view and a
                // refresh.
                if (paramException != null) {
                    showError();
                } else {
                    refreshViews();
                }
                dismissDialog("loading");
                return;
            default:
                return;
        }
    }
}
