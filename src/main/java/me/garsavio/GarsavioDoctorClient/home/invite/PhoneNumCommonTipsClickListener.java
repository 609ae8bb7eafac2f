/*
 * Forwards clicks to ExaminationCardPhoneNumFragment.gotoCommonTips after NBSEventTrace has
 * recorded them.
 */
package me.garsavio.GarsavioDoctorClient.home.invite;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PhoneNumCommonTipsClickListener implements View.OnClickListener {
    final ExaminationCardPhoneNumFragment$$Processor processor;
    final ExaminationCardPhoneNumFragment fragment;

    PhoneNumCommonTipsClickListener(final ExaminationCardPhoneNumFragment$$Processor processor, final ExaminationCardPhoneNumFragment fragment) {
        this.processor = processor;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Tracing first keeps the record even if the handler throws.
        NBSEventTrace.onClickEvent(view);
        fragment.gotoCommonTips(view);
    }
}
