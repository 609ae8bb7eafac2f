/*
 * Binds each ranking row's views into the holder's public fields, looking up each id by its string
 * name. The fields cover an image, three name texts, three score texts, three number badges, the
 * update time, the score area and the divider. The holder later groups the three names, scores and
 * badges into parallel lists.
 */
package me.garsavio.doctorgroup.home;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.support.widget.image.WebImageView;

public class RankingItemViewHolder$$Processor<T extends RankingItemViewHolder> extends GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(T host, View view) {

        // The ids are plain strings, so renaming one in the row layout is caught only at run time.
        host.mImage = (WebImageView) getView(view, "cell_ranking_home_item_image", host.mImage);
        host.mItemText1 = (TextView) getView(view, "cell_ranking_home_item_1", host.mItemText1);
        host.mItemText2 = (TextView) getView(view, "cell_ranking_home_item_2", host.mItemText2);
        host.mItemText3 = (TextView) getView(view, "cell_ranking_home_item_3", host.mItemText3);
        // TextView and WebImageView lookups are cast, so a layout view of another type throws
        // ClassCastException.
        host.mItemScore1 = (TextView) getView(view, "cell_ranking_home_score_1", host.mItemScore1);
        host.mItemScore2 = (TextView) getView(view, "cell_ranking_home_score_2", host.mItemScore2);
        host.mItemScore3 = (TextView) getView(view, "cell_ranking_home_score_3", host.mItemScore3);
        // The number badges and the score area are kept as plain View and are only shown or
        // hidden, so no cast is needed.
        host.mNum1 = getView(view, "cell_ranking_home_num_1", host.mNum1);
        host.mNum2 = getView(view, "cell_ranking_home_num_2", host.mNum2);
        host.mNum3 = getView(view, "cell_ranking_home_num_3", host.mNum3);
        host.mUpdateTime = (TextView) getView(view, "update_time", host.mUpdateTime);
        host.mScoreLayout = getView(view, "score_layout", host.mScoreLayout);
        host.mDivider = getView(view, "divider", host.mDivider);
    }
}
