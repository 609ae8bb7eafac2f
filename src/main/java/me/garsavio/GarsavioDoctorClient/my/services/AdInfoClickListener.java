/*
 * Opens the shared web view screen for an ad entry when its view is tapped, passing the ad's web
 * URL under "url" and its title under "c3".
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.support.base.CommonWebViewActivity40;

class AdInfoClickListener implements View.OnClickListener {

	final BudgetEntryActivity activity;
	final BudgetEntryActivity.AdItemHolder adItem;

	AdInfoClickListener(BudgetEntryActivity activity, BudgetEntryActivity.AdItemHolder adItem) {
		this.activity = activity;
		this.adItem = adItem;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
       // mAdInfo is read at click time, so the ad held by the holder when tapped is the one
       // opened.
       NV.o(this.activity, CommonWebViewActivity40.class, "url", this.adItem.mAdInfo.mWebUrl, "c3", this.adItem.mAdInfo.mTitle);
	}
}
