/*
 * Binds the bank account edit screen by resource name and resolves its layout. It wires the save
 * button to SaveClickListener, so a click reaches BankAccountSettingActivity.save. Each looked-up
 * view is cast to its widget type and stored in the activity's fields, and the error-message
 * intent extra is copied into mErrorMessage.
 */
package me.garsavio.support.utils.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class BankAccountSettingActivity$$Processor<T extends BankAccountSettingActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T paramT, Context paramContext) {
        return paramT.getResources().getIdentifier("activity_bank_account_edit", "layout", paramContext.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T paramT) {
        // Looked up with a null default only to attach the click listener; if the view is missing,
        // the wiring is simply skipped.
        View localView = getView(paramT, "bankaccountsetting_button_save", null);
        if (localView != null) {
            localView.setOnClickListener(new SaveClickListener(this, paramT));
        }
        paramT.mNameText = ((TextView) getView(paramT, "bankaccountsetting_textview_name", paramT.mNameText));
        paramT.mIdNumText = ((EditText) getView(paramT, "bankaccountsetting_edittext_id_num", paramT.mIdNumText));
        paramT.mBankName = ((EditText) getView(paramT, "bankaccountsetting_edittext_bank_name", paramT.mBankName));
        paramT.mBankChooseName = ((TextView) getView(paramT, "bank_choose_name", paramT.mBankChooseName));
        paramT.mBankAccount = ((EditText) getView(paramT, "bankaccountsetting_edittext_card_num", paramT.mBankAccount));
        // The same button is fetched again here to fill the mSave field.
        paramT.mSave = ((Button) getView(paramT, "bankaccountsetting_button_save", paramT.mSave));
        paramT.mErrormsgView = ((TextView) getView(paramT, "bankaccountsetting_tv_errormsg", paramT.mErrormsgView));
        paramT.mBankChooseNameContainer = ((RelativeLayout) getView(paramT, "bank_choose_name_container", paramT.mBankChooseNameContainer));
        paramT.mBankAccountTip = ((ImageView) getView(paramT, "bankaccountsetting_textview_name_tip", paramT.mBankAccountTip));
    }

    @Override
    protected void parseExtrasInternal(T paramT, Bundle paramBundle) {
        if (paramBundle != null) {
            // When the extra is absent, the field keeps its current value, by default the empty
            // string.
            paramT.mErrorMessage = paramBundle.getString("key_bank_account_error_message", paramT.mErrorMessage);
        }
    }

}
