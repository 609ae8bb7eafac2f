/*
 * Base screen for one achievement figure, shared by subclasses that supply its display name
 * through getAchievementName. On create it titles the bar, hides the growth and sources sections,
 * and calls loadDataAndRender, which sends a blocking operation through the scheduler with a
 * loading hint. renderView then reveals both sections and fills them from an AchievementDetail. It
 * builds weekly growth numbers and a bar chart from historyData, a ratio arc and coloured legend
 * rows from sources, and an optional "get more" link. Subclasses override loadDataAndRender to
 * send their own request, and renderView to add the total and achievement lines.
 */
package me.garsavio.GarsavioDoctorClient.Module.Achievement;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Widget.ArcRatioView;
import me.garsavio.Common.Widget.BarChartView;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;

/**
 * 我的业绩模块
 */
@ContentView(id = R.layout.activity_achievement)
public abstract class AchievementActivity extends me.garsavio.Common.Base.CYDoctorNetworkActivity {
    /**
     * One colour per source, shared by the legend rows and the ratio arc so that each row matches
     * its slice. The sources list is expected to hold no more than three entries.
     */
    private final static int SOURCES_COLOS[] = { 0xFF89CBE4, 0xFFF4A00E, 0xFFD179BA };

    @ViewBinding(id = R.id.achievement_layout_growth)
    protected ViewGroup mGrowthLayout;

    @ViewBinding(id = R.id.achievement_tv_growth_title)
    protected TextView mGrowthTitleView;

    @ViewBinding(id = R.id.achievement_tv_this_week_growth)
    protected TextView mThisWeekGrowthView;

    @ViewBinding(id = R.id.achievement_tv_last_week_growth)
    protected TextView mLastWeekGrowthView;

    @ViewBinding(id = R.id.achievement_iv_growth)
    protected BarChartView mGrowthBarView;

    @ViewBinding(id = R.id.achievement_layout_sources)
    protected ViewGroup mSourcesLayout;

    @ViewBinding(id = R.id.achievement_tv_sources_title)
    protected TextView mSourcesTitleView;

    @ViewBinding(id = R.id.achievement_iv_sources_ratio)
    protected ArcRatioView mSourcesRatioView;

    @ViewBinding(id = R.id.achievement_layout_sources_info)
    protected ViewGroup mSourcesInfoLayout;

    @ViewBinding(id = R.id.achievement_tv_total)
    protected TextView mTotalNumView;

    @ViewBinding(id = R.id.achievement_tv_achieve)
    protected TextView mAchieveView;

    @ViewBinding(id = R.id.achievement_tv_get_more)
    protected TextView mGetMoreView;

    protected abstract String getAchievementName();

    protected void loadDataAndRender(){
        AchievementRequest request = new AchievementRequest(this, this);
        AchievementLoadOperation operation = new AchievementLoadOperation(request);
        this.getScheduler().sendBlockOperation(this, operation, getString(R.string.loading_hint));
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        this.getNavigationBar().setTitle(getString(R.string.achievement_title, getAchievementName()));

        // INVISIBLE rather than GONE keeps the layout space reserved while data loads; renderView
        // sets both back to VISIBLE.
        this.mGrowthLayout.setVisibility(View.INVISIBLE);
        this.mSourcesLayout.setVisibility(View.INVISIBLE);
        this.loadDataAndRender();

    }

    @Override
    public void retryLoadingList() {

    }

    protected void renderView(AchievementDetail detail){
        this.mGrowthLayout.setVisibility(View.VISIBLE);
        this.mGrowthTitleView.setText(getString(R.string.achievement_growth, getAchievementName()));
        int listSize = detail.historyData.size();
        // Growth is the difference between consecutive history entries, with the latest entry
        // last, so historyData needs at least three entries. For [100, 130, 145], this week is 145
        // - 130 = 15 and last week is 130 - 100 = 30.
        int thisWeekGrowth = detail.historyData.get(listSize-1) - detail.historyData.get(listSize-2);
        int lastWeekGrowth = detail.historyData.get(listSize-2) - detail.historyData.get(listSize-3);
        this.mThisWeekGrowthView.setText(String.valueOf(thisWeekGrowth));
        this.mLastWeekGrowthView.setText(getString(R.string.achievement_last_week_growth, lastWeekGrowth));
        this.mGrowthBarView.setData(detail.historyData.toArray(new Integer[0]));
        this.mGrowthBarView.invalidate();

        this.mSourcesLayout.setVisibility(View.VISIBLE);
        this.mSourcesTitleView.setText(getString(R.string.achievement_sources, getAchievementName()));

        // 设置扇形图及文字说明
        int[] nums = new int[detail.sources.size()];
        for (int i = 0; i < detail.sources.size(); i++) {
            AchievementDetail.AchievementSource source = detail.sources.get(i);
            // Each row's compound drawable at index 0 (the left one) is cast to GradientDrawable,
            // so the row layout must use a shape drawable there.
            TextView sourceView = (TextView)this.getLayoutInflater().inflate(R.layout.cell_achievement_source_item, null);
            sourceView.setText(source.type + " " + source.num);
            ((GradientDrawable)sourceView.getCompoundDrawables()[0]).setColor(SOURCES_COLOS[i]);
            // Inserting at index i keeps the legend rows in source order, ahead of any views
            // already in the layout.
            this.mSourcesInfoLayout.addView(sourceView, i, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // nums[i] lines up with SOURCES_COLOS[i], so the arc slice and the legend row for a
            // source share a colour.
            nums[i] = detail.sources.get(i).num;
        }
        this.mSourcesRatioView.setColors(SOURCES_COLOS);
        this.mSourcesRatioView.setData(nums);
        this.mSourcesRatioView.invalidate();

        String getMore = getString(R.string.achievement_get_more, getAchievementName());
        this.mGetMoreView.setText(getMore + " >>");
        // A learnMoreNewsId of -1 means there is no link: the text still shows, but taps do
        // nothing.
        if (detail.learnMoreNewsId != -1) {
           this.mGetMoreView.setOnClickListener(new AchievementLinkClickListener(this, detail, getMore));
        }
    }
}
