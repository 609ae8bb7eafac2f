/*
 * Opens the consultation guide web page from the action bar and logs a tracker event for the
 * visit.
 */
package me.garsavio.consultation.referral;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.consultation.R;
import me.garsavio.support.base.CommonWebViewActivity40;
import me.garsavio.support.base.EventTracker;

class ReferralGuideClickListener implements View.OnClickListener {
    final ReferralActionBarBaseActivity activity;

    ReferralGuideClickListener(ReferralActionBarBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTrace.onClickEvent(v);
        // The page title goes under key c3 and the fixed guide address under url. The tracker
        // event is added only after the screen has been requested.
        NV.o(activity, CommonWebViewActivity40.class, "c3",
                activity.getString(R.string.service_page_title), "url",
                "http://www.referral-guide.example/cmsapi/arrow/show.html?api_key=consultation_guide_desc_0519");
        EventTracker.getInstance(activity).addEvent("右上角会诊申请说明页PV/UV");
    }
}
