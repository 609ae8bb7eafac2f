/*
 * Click listener that records the click with NBSEventTrace and forwards the clicked view to
 * NormalPatientCardActivity.onConsultHistoryClick; the stored processor reference is not used when
 * handling the click.
 */
package me.garsavio.patient;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ConsultHistoryClickListener2 implements View.OnClickListener {

    final NormalPatientCardActivity$$Processor processor;
    final NormalPatientCardActivity activity;

    ConsultHistoryClickListener2(NormalPatientCardActivity$$Processor processor, NormalPatientCardActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        activity.onConsultHistoryClick(view);
    }
}
