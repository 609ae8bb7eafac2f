/*
 * Resolves the bank account screen's layout and views by resource name at runtime, using
 * getIdentifier within the activity's package. Each looked-up view is cast to its widget type and
 * stored in the matching protected field of BankAccountActivity.
 */
package me.garsavio.support.utils.profile;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class BankAccountActivity$$Processor<T extends BankAccountActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T paramT, Context paramContext) {
        return paramT.getResources().getIdentifier("activity_bank_account", "layout", paramContext.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T paramT) {
        // Each lookup passes the field's current value as the third argument. The id names match
        // the @ViewBinding strings on the activity's fields.
        paramT.mNameText = ((TextView) getView(paramT, "bankaccount_textview_name", paramT.mNameText));
        paramT.mIdNumText = ((TextView) getView(paramT, "bankaccount_textview_id_num", paramT.mIdNumText));
        paramT.mBankName = ((TextView) getView(paramT, "bankaccount_textview_bank_name", paramT.mBankName));
        paramT.mBankAccount = ((TextView) getView(paramT, "bankaccount_textview_card_num", paramT.mBankAccount));
        paramT.mBankChooseName = ((TextView) getView(paramT, "bankaccount_textview_bank_choose_name", paramT.mBankChooseName));
        paramT.mBankNameContainer = ((LinearLayout) getView(paramT, "bankaccount_textview_bank_name_container", paramT.mBankNameContainer));
    }

}
