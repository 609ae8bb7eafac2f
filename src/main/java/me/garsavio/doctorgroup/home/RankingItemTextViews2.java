/*
 * An ArrayList of TextViews that also holds the RankingItemViewHolder given to its constructor.
 */
package me.garsavio.doctorgroup.home;

import android.widget.TextView;

import java.util.ArrayList;

class RankingItemTextViews2 extends ArrayList<TextView> {
    final RankingItemViewHolder holder;

    RankingItemTextViews2(RankingItemViewHolder rankingItemViewHolder) {
        holder = rankingItemViewHolder;
    }
}
