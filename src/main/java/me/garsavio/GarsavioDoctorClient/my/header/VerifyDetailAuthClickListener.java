/*
 * Click handler bound with a MyVerifyDetailActivity$$Processor and its MyVerifyDetailActivity.
 * Each tap is reported to NBSEventTrace first, and then the clicked view is handed to the
 * activity's onAuthButtonClick.
 */
package me.garsavio.GarsavioDoctorClient.my.header;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class VerifyDetailAuthClickListener implements View.OnClickListener
{
    
    VerifyDetailAuthClickListener(MyVerifyDetailActivity$$Processor processor, MyVerifyDetailActivity activity)
    {
        super();
        this.processor = processor;
        this.activity = activity;
        return;
    }
    
    @Override
    public void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        this.activity.onAuthButtonClick(view);
    }
    
    final MyVerifyDetailActivity$$Processor processor;
    final MyVerifyDetailActivity activity;
}
