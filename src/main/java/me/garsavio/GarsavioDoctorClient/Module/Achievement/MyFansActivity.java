package me.garsavio.GarsavioDoctorClient.Module.Achievement;

import android.text.Html;
import android.text.Spanned;

import java.util.ArrayList;
import java.util.Random;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.Module.UserArea.UserManager;
import me.garsavio.Common.Utility.HtmlTagHandler;

/**
 * 我的业绩－我的粉丝 模块
 */
public class MyFansActivity extends AchievementActivity {
    /**
     * Builds a detail with random totals, six history points in 100..199, and three sources,
     * matching the three legend colors.
     */
    final AchievementDetail createTestDetail() {
        AchievementDetail detail = new AchievementDetail();
        // nextInt() can return any int, including negatives, so rank may fall into the waiting
        // text branch.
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
        return this.getString(R.string.my_fans_title);
    }

    @Override
    protected void loadDataAndRender() {
        FansRequest request = new FansRequest(this, this);
        AchievementLoadOperation operation = new AchievementLoadOperation(request);
        this.getScheduler().sendBlockOperation(this, operation, this.getString(R.string.loading_hint));
    }

    @Override
    protected void renderView(AchievementDetail detail) {
        super.renderView(detail);
        // The format string carries HTML. HtmlTagHandler handles tags that Html.fromHtml does not
        // know.
        Spanned total = Html.fromHtml(getString(R.string.my_fans_total, detail.totalNum), null, new HtmlTagHandler(this));
        this.mTotalNumView.setText(total);
        // A rank of zero or below counts as not ranked yet and shows the waiting text.
        if (detail.rank > 0) {
            this.mAchieveView.setText(getString(R.string.my_fans_achieve,
                    UserManager.getUser(this).getClinicName(), detail.rank));
        } else {
            this.mAchieveView.setText(R.string.my_fans_achieve_wait);
        }
    }
}
