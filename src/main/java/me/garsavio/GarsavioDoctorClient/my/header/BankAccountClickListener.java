/*
 * Click handler for ScoreIncomeVerifyActivity. Each tap is first reported to NBSEventTrace, then
 * NV.o is called with the activity, BankAccountActivity.class and an empty Object array, so no
 * extra arguments are passed.
 */
package me.garsavio.GarsavioDoctorClient.my.header;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.support.utils.profile.BankAccountActivity;

class BankAccountClickListener implements View.OnClickListener {
    final ScoreIncomeVerifyActivity activity;
    
    BankAccountClickListener(ScoreIncomeVerifyActivity activity) {
      super();
      this.activity = activity;
      return;
    }
    
    @Override
    public void onClick(View view) {
      NBSEventTrace.onClickEvent(view);
      NV.o(activity, BankAccountActivity.class, new Object[0]);
    }
}
