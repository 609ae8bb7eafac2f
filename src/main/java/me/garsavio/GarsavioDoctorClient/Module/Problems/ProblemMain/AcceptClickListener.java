/*
 * Reads the row's item from the button's plain tag and passes it, with the adapter, to
 * OrderDetailOpener.open, which does the rest.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemMain;

import android.view.View;

/**
 * A new reservation's accept button (tagged with its row's item): opens the order page.
 */
class AcceptClickListener implements View.OnClickListener {
    private final PhoneProblemAdapterOld mAdapter;

    AcceptClickListener(PhoneProblemAdapterOld adapter) {
        mAdapter = adapter;
    }

    @Override
    public void onClick(View v) {
        OrderDetailOpener.open(mAdapter, v.getTag());
    }
}
