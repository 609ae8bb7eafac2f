/*
 * On a click on a patient's text post layout, traces the click and then posts a
 * UserLayoutClickEvent with no payload to the holder's event bus.
 */
package me.garsavio.qa.viewholder;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.qa.activity.ProblemChatActivity;

class PatientTextPostEventListener implements View.OnClickListener {

    final PatientTextPostViewHolder viewHolder;

    PatientTextPostEventListener(PatientTextPostViewHolder holder){
        this.viewHolder =holder;
    }

        @Override
        public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
            viewHolder.param.eventBus.post(new ProblemChatActivity.UserLayoutClickEvent());
        }
    }
