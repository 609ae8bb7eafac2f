/*
 * Click listener for a BudgetEntryActivity view: each click is reported to NBSEventTrace, then
 * handed to NV.o along with the activity and BankAccountActivity.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.support.utils.profile.BankAccountActivity;

class BankAccountClickListener implements View.OnClickListener {
    final BudgetEntryActivity activity;

    BankAccountClickListener(BudgetEntryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        // An empty Object array is passed, so no extra arguments go with BankAccountActivity.
        NV.o(this.activity, BankAccountActivity.class, new Object[0]);
    }
}
