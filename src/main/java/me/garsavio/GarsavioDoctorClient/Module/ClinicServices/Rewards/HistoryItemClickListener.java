/*
 * Claim-history rows keep all of the parent listener's behaviour: they open the tapped reward's
 * detail by its id.
 */
package me.garsavio.GarsavioDoctorClient.Module.ClinicServices.Rewards;

import android.support.v4.app.Fragment;

/**
 * A claimed reward opens the same detail screen as an open one.
 */
class HistoryItemClickListener extends RewardItemClickListener {
    HistoryItemClickListener(Fragment fragment) {
        super(fragment);
    }
}
