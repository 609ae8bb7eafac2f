/*
 * Click listener for the referral bar. It reports each click to NBSEventTrace, then passes the
 * clicked view to ReferralBarFragment.onReferralClick.
 */
package me.garsavio.qa.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ReferralBarReferralClickListener implements View.OnClickListener {
	final ReferralBarFragment$$Processor processor;
	final ReferralBarFragment fragment;

	ReferralBarReferralClickListener(ReferralBarFragment$$Processor processor, ReferralBarFragment fragment) {
		this.processor = processor;
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		this.fragment.onReferralClick(v);
	}
}
