/*
 * Submit handler for AddGroupActivity's action bar. After the click trace, it sends the join
 * request only when verify() accepts the reason.
 */
package me.garsavio.doctorgroup.apply;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SubmitClickListener implements View.OnClickListener {
    final AddGroupActivity activity;

    SubmitClickListener(AddGroupActivity activ) {
        activity = activ;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        if (activity.verify())
            activity.submit();
    }
}
