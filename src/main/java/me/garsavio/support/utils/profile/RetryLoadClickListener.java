/*
 * Retries the account load from the error view. It reports the click, hides the empty view, then
 * reloads; another failure shows the view again through showError.
 */
package me.garsavio.support.utils.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.support.R;

class RetryLoadClickListener implements View.OnClickListener {
    final BankAccountActivity activity;

    RetryLoadClickListener(BankAccountActivity paramBankAccountActivity) {
        this.activity = paramBankAccountActivity;
    }


    @Override
    public void onClick(View paramView) {
        NBSEventTrace.onClickEvent(paramView);
        this.activity.findViewById(R.id.empty_view).setVisibility(View.GONE);
        this.activity.retryLoadingList();
    }
}
