/*
 * Click handler bound with an UploadAvatarActivity$$Processor and its UploadAvatarActivity. Each
 * tap is reported to NBSEventTrace first, and then the clicked view is passed to the activity's
 * onUploadClick.
 */
package me.garsavio.GarsavioDoctorClient.my.header;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class UploadAvatarClickListener implements View.OnClickListener {
    final UploadAvatarActivity$$Processor processor;
    final UploadAvatarActivity activity;
    
    UploadAvatarClickListener(UploadAvatarActivity$$Processor processor, UploadAvatarActivity activity) {
      super();
      this.processor = processor;
      this.activity = activity;
      return;
    }
    
    @Override
    public void onClick(View view) {
      NBSEventTrace.onClickEvent(view);
      activity.onUploadClick(view);
      return;
    }
}
