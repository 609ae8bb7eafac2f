/*
 * Click handler for rows of an AdapterView. It casts the clicked row's item to
 * RankListResult.RankClinic and, when it is not null, opens that clinic's ranking through the
 * fragment's goToRankList.
 */
package me.garsavio.doctorgroup.home;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.chat.rank.RankListResult;

class RankingListItemClickListener2 implements AdapterView.OnItemClickListener {
    final RankingHomePageFragment fragment;

    RankingListItemClickListener2(RankingHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RankListResult.RankClinic rankClinic = (RankListResult.RankClinic) parent.getItemAtPosition(position);
        if (rankClinic != null) {
            fragment.goToRankList(rankClinic);
        }
    }
}
