/*
 * Shows the signed-in user's score summary. The ScoreInfo extra is written into the session's
 * ScoreManager and rendered as the month and today totals, week rank and next-score text, with a
 * right-side rules link in the action bar. Warm tips come from a CopywriterLoader, with
 * ScoreWarmTipCallback as its listener. Clicks open the score detail list or a web page at the
 * info's help URL.
 */
package me.garsavio.GarsavioDoctorClient.my.header;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.my.MyInformation.ScoreInfo;
import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.clinic.CopywriterLoader;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.account.UserSession;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.base.CommonWebViewActivity40;
import me.garsavio.support.utils.score.ScoreManager;

@LoginRequired
@ContentView(id=R.layout.activity_score_detail)
public class MyScoreEntryActivity extends CYBaseCompatActivity {

    @IntentArgs(key = "arg_data")
    protected ScoreInfo mScoreInfo = null;

    @ViewBinding(id = R.id.warm_tip_title)
    protected TextView mWarmTitle;

    @ViewBinding(id = R.id.warm_tip_content)
    protected TextView mWarmContent;

    @ViewBinding(id = R.id.week_rank_tv)
    protected TextView mWeekRankTv;

    @ViewBinding(id = R.id.rise_need_score_tv)
    protected  TextView mRiseNeedScoreTv;

    @IntentArgs(key = "ARG_WEB_URL")
    protected String mUrl;


    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // initData reads the bound TextViews and mScoreInfo, so it has to run after super.onCreate
        // and before anything else uses them.
        initData();
        loadWarmTips();
    }

    @Override
    protected void onTitleChanged(final CharSequence title, int color) {
        // The incoming title and color are ignored; the bar always shows the fixed score detail
        // title.
        this.getCYClinicActionBar().setTitle(getString(R.string.score_detail_title));
    }

    @ClickResponder(id=R.id.score_month_total_num_layout)
    public void viewScoreDetail(final View paramView){
        NV.o(this, ScoreDetailListActivity.class);
    }

    private void initData() {

        // Without a ScoreInfo nothing is stored or shown and the right-side link stays as it was,
        // so the screen keeps its layout defaults.
        if (mScoreInfo != null) {
            // These cached totals are what ScoreDetailListActivity reads back through
            // getScoreThisMonth and getScoreLastMonth for its monthly summary label.
            ScoreManager scoreManager = UserSession.getUser(this).getScoreIncomeManager();
            scoreManager.setScoreToday(mScoreInfo.today_score);
            scoreManager.setScoreThisMonth(mScoreInfo.current_month_score);
            scoreManager.setScoreLastMonth(mScoreInfo.last_month_score);

            ((TextView) this.findViewById(R.id.score_month_total_num)).setText(String.valueOf(mScoreInfo.current_month_score));
            ((TextView) this.findViewById(R.id.score_today_total_num)).setText(String.valueOf(mScoreInfo.today_score));

            mWeekRankTv.setText(mScoreInfo.weekRank);
            mRiseNeedScoreTv.setText(mScoreInfo.nextScore);


            // The rules link is made visible only on this path, so it appears only when score info
            // arrived.
            TextView rightView = this.getCYClinicActionBar().getRightText();
            rightView.setVisibility(View.VISIBLE);
            rightView.setText("全勤说明");
            rightView.setOnClickListener(new ScoreEntryRulesClickListener(this));

        }
    }

    private void loadWarmTips() {
        CopywriterLoader hot_news = new CopywriterLoader(getApplicationContext());
        hot_news.setOnModelStatusChangedListener(new ScoreWarmTipCallback(this));
        hot_news.loadData();
    }


    @ClickResponder(id = R.id.rise_need_score_help_tv)
    protected void onEnterHelp(View view){
        // Opens nothing when there is no ScoreInfo; otherwise it passes the rank instruction text
        // under "c3" and the info's help URL under "url".
        if(mScoreInfo != null){
            NV.o(this, CommonWebViewActivity40.class,
                    "c3", this.getResources().getString(R.string.rank_instruction),
                    "url", mScoreInfo.helpUrl
                    );
        }
    }




}
