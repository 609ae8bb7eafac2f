/*
 * Handles a tap on one banner page: the view goes to NBSEventTrace.onClickEvent, then the banner
 * item at this listener's fixed index in the adapter's items list goes to the owning fragment's
 * onBannerClicked.
 */
package me.garsavio.GarsavioDoctorClient.home.homemsg;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.GarsavioDoctorClient.home.HomeInfo;

class BannerClickListener implements View.OnClickListener {
    final MainPageFragment.BannerPagerAdapter adapter;
    final int position;

    BannerClickListener(MainPageFragment.BannerPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The cast means the adapter's items list must hold HomeInfo.BannerInfo objects, and
        // position must be a valid index into that list.
        adapter.fragment.onBannerClicked((HomeInfo.BannerInfo) adapter.items.get(position));
    }
}
