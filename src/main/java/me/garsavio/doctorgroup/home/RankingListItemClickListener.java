/*
 * Opens a ranking list when a row of an AdapterView is clicked. The row's item is cast to
 * RankListResult.RankClinic and passed to the fragment's goToRankList. Rows whose item is null are
 * skipped.
 */
package me.garsavio.doctorgroup.home;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.chat.rank.RankListResult;

class RankingListItemClickListener implements AdapterView.OnItemClickListener {
    final RankingHomePageFragment fragment;

    RankingListItemClickListener(RankingHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RankListResult.RankClinic clinic = (RankListResult.RankClinic) parent.getItemAtPosition(position);
        if (clinic != null) {
            fragment.goToRankList(clinic);
        }
    }
}
