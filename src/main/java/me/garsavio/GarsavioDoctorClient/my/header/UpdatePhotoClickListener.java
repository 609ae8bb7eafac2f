/*
 * Click listener that reports the click to NBSEventTrace and then calls updatePhoto on the host
 * EditMyDatumActivity with the clicked view.
 */
package me.garsavio.GarsavioDoctorClient.my.header;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class UpdatePhotoClickListener implements View.OnClickListener{
    final EditMyDatumActivity$$Processor processor;
    final EditMyDatumActivity activity;
    UpdatePhotoClickListener(EditMyDatumActivity$$Processor processor, EditMyDatumActivity host){
        this.processor = processor;
        this.activity = host;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.updatePhoto(v);
    }
}
