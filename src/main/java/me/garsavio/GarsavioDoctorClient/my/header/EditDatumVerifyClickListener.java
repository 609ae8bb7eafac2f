/*
 * Click handler built with an EditMyDatumActivity$$Processor and its EditMyDatumActivity. Each
 * click is first reported to NBSEventTrace, and then the clicked view goes to the activity's
 * verifyDetail.
 */
package me.garsavio.GarsavioDoctorClient.my.header;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class EditDatumVerifyClickListener implements View.OnClickListener {
    final EditMyDatumActivity$$Processor processor;
    final EditMyDatumActivity activity;
    
    EditDatumVerifyClickListener(EditMyDatumActivity$$Processor processor, EditMyDatumActivity activity) {
      super();
      this.processor = processor;
      this.activity = activity;
      return;
    }
    
    @Override
    public void onClick(View view) {
      NBSEventTrace.onClickEvent(view);
      activity.verifyDetail(view);
      return;
    }
}
