/*
 * Forwards clicks to ExaminationCardQRFragment.gotoCardGenerateActivity after NBSEventTrace has
 * recorded them.
 */
package me.garsavio.GarsavioDoctorClient.home.invite;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class QRGenerateClickListener implements View.OnClickListener {
    final ExaminationCardQRFragment$$Processor processor;
    final ExaminationCardQRFragment fragment;

    QRGenerateClickListener(final ExaminationCardQRFragment$$Processor processor, final ExaminationCardQRFragment fragment) {
        this.processor = processor;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Tracing first keeps the record even if navigation throws.
        NBSEventTrace.onClickEvent(view);
        fragment.gotoCardGenerateActivity(view);
    }
}
