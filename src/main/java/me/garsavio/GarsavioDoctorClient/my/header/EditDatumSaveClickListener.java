/*
 * Click handler that reports the tap to NBSEventTrace and then calls the activity's onSave. The
 * clicked view is not passed on.
 */
package me.garsavio.GarsavioDoctorClient.my.header;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class EditDatumSaveClickListener implements View.OnClickListener
{
    
    EditDatumSaveClickListener(EditMyDatumActivity activity)
    {
        super();
        this.activity = activity;
        return;
    }
    
    @Override
    public void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        this.activity.onSave();
    }
    
    final EditMyDatumActivity activity;
}
