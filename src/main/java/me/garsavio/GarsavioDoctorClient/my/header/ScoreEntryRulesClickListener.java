/*
 * Click handler for MyScoreEntryActivity. It reports the tap to NBSEventTrace and then calls NV.o
 * for CommonWebViewActivity40 with a fixed string under key "c3" and the activity's mUrl under key
 * "url". mUrl is read at click time, so a value set after construction is the one used.
 */
package me.garsavio.GarsavioDoctorClient.my.header;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.support.base.CommonWebViewActivity40;

class ScoreEntryRulesClickListener implements View.OnClickListener {
    final MyScoreEntryActivity activity;
    
    ScoreEntryRulesClickListener(MyScoreEntryActivity activity) {
      super();
      this.activity = activity;
      return;
    }
    
    @Override
    public void onClick(View view) {
      NBSEventTrace.onClickEvent(view);
      NV.o(activity, CommonWebViewActivity40.class, "c3", "\u5168\u52e4\u8bf4\u660e", "url", activity.mUrl);
    }
}
