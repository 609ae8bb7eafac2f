/*
 * A list of TextViews that also holds the RankingItemViewHolder passed at construction.
 */
package me.garsavio.doctorgroup.home;

import android.widget.TextView;

import java.util.ArrayList;

class RankingItemTextViews extends ArrayList<TextView> {
    final RankingItemViewHolder holder;

    RankingItemTextViews(RankingItemViewHolder rankingItemViewHolder) {
        holder = rankingItemViewHolder;
    }
}
