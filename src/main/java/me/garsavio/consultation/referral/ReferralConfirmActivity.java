/*
 * Confirmation step of a referral request. On creation it records a page-view event. The
 * submit_button handler passes ReferralApplyActivity to NV.o and then records a click event.
 */
package me.garsavio.consultation.referral;

import android.os.Bundle;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.support.base.EventTracker;

@ContentView(idStr = "referral_confirm_activity")
public class ReferralConfirmActivity extends ReferralActionBarBaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 会诊申请_确认意向页PV/UV
		EventTracker.getInstance(this).addEvent("会诊申请_确认意向页PV/UV");
	}
	
    /**
     * The idStr must match the view name that the processor looks up and wires to a click
     * listener.
     */
    @ClickResponder(idStr = "submit_button")
    public void onSubmit(View v) {
    	NV.o(this, ReferralApplyActivity.class);
    	
    	// 会诊申请_确认意向页下一步入口CLICK
    	EventTracker.getInstance(this).addEvent("会诊申请_确认意向页下一步入口CLICK");
    }
}
