/*
 * Forwards clicks to ExaminationCardPhoneNumFragment.gotoGetElectricCardButton after NBSEventTrace
 * has recorded them.
 */
package me.garsavio.GarsavioDoctorClient.home.invite;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PhoneNumGetCardClickListener implements View.OnClickListener {
    final ExaminationCardPhoneNumFragment$$Processor processor;
    final ExaminationCardPhoneNumFragment fragment;

    PhoneNumGetCardClickListener(final ExaminationCardPhoneNumFragment$$Processor processor, final ExaminationCardPhoneNumFragment fragment) {
        this.processor = processor;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Tracing first keeps the record even if the handler throws.
        NBSEventTrace.onClickEvent(view);
        fragment.gotoGetElectricCardButton(view);
    }
}
