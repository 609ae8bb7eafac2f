/*
 * Click handler bound with a MyScoreEntryActivity$$Processor and its MyScoreEntryActivity. Each
 * tap is reported to NBSEventTrace first, and then the clicked view is handed to the activity's
 * onEnterHelp.
 */
package me.garsavio.GarsavioDoctorClient.my.header;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ScoreEntryHelpClickListener implements View.OnClickListener {
    final MyScoreEntryActivity$$Processor processor;
    final MyScoreEntryActivity activity;
    
    ScoreEntryHelpClickListener(MyScoreEntryActivity$$Processor processor, MyScoreEntryActivity activity) {
      super();
      this.processor = processor;
      this.activity = activity;
      return;
    }
    
    @Override
    public void onClick(View view) {
      NBSEventTrace.onClickEvent(view);
      activity.onEnterHelp(view);
      return;
    }
}
