/*
 * Click handler bound with a ScoreDetailListActivity$$Processor and its ScoreDetailListActivity.
 * It reports the tap to NBSEventTrace and passes the view to viewClicked, the same method the
 * action, filter and tab listeners call, so only the view tells these clicks apart.
 */
package me.garsavio.GarsavioDoctorClient.my.header;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ScoreDetailBackClickListener implements View.OnClickListener {
    final ScoreDetailListActivity$$Processor processor;
    final ScoreDetailListActivity activity;
    
    ScoreDetailBackClickListener(ScoreDetailListActivity$$Processor processor, ScoreDetailListActivity activity) {
      super();
      this.processor = processor;
      this.activity = activity;
      return;
    }
    
    @Override
    public void onClick(View view) {
      NBSEventTrace.onClickEvent(view);
      activity.viewClicked(view);
      return;
    }
}
