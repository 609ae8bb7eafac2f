/*
 * Orders variant of the achievement screen. loadDataAndRender sends an OrderRequest through an
 * OrderLoadOperation, and renderView sets the order total and income lines after the shared
 * rendering. createTestDetail builds the same kind of random detail as the fans screen: six
 * history values from 100 to 199 and three fixed sources.
 */
package me.garsavio.GarsavioDoctorClient.Module.Achievement;

import android.text.Html;
import android.text.Spanned;

import java.util.ArrayList;
import java.util.Random;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Utility.HtmlTagHandler;

/**
 * 我的业绩－我的订单 模块
 */
public class MyOrderActivity extends AchievementActivity {
    final AchievementDetail createTestDetail() {
        AchievementDetail detail = new AchievementDetail();
        detail.totalNum = new Random().nextInt();
        detail.rank = new Random().nextInt();
        detail.historyData = new ArrayList<Integer>();
        for (int i = 0; i < 6; i++) {
            detail.historyData.add(100+new Random().nextInt(100));
        }
        detail.sources = new ArrayList<AchievementDetail.AchievementSource>();
        AchievementDetail.AchievementSource source = new AchievementDetail.AchievementSource();
        source.type = "来自抢题";
        source.num = 25;
        detail.sources.add(source);

        source = new AchievementDetail.AchievementSource();
        source.type = "来自义诊";
        source.num = 35;
        detail.sources.add(source);

        source = new AchievementDetail.AchievementSource();
        source.type = "来自找医生";
        source.num = 45;
        detail.sources.add(source);

        return detail;
    }

    @Override
    protected String getAchievementName() {
        return this.getString(R.string.my_order_title);
    }

    @Override
    protected void loadDataAndRender() {
        OrderRequest request = new OrderRequest(this, this);
        // Wraps the request in OrderLoadOperation rather than the base AchievementLoadOperation.
        OrderLoadOperation operation = new OrderLoadOperation(request);
        this.getScheduler().sendBlockOperation(this, operation, this.getString(R.string.loading_hint));
    }

    @Override
    protected void renderView(AchievementDetail detail) {
        super.renderView(detail);
        // The total passes through Html.fromHtml with HtmlTagHandler, so markup in the formatted
        // string is rendered as styling.
        Spanned total = Html.fromHtml(getString(R.string.my_order_total, detail.totalNum), null, new HtmlTagHandler(this));
        this.mTotalNumView.setText(total);
        // Unlike the fans screen there is no rank check; the income is always formatted into the
        // text.
        this.mAchieveView.setText(getString(R.string.my_order_achieve, detail.income));
    }
}
