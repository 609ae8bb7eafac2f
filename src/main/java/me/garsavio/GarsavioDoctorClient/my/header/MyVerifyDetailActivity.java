/*
 * Shows how far the user has got toward a verification badge. On create it sends one blocking GET
 * for the badge detail, which is parsed into BadgeDetail and handed to VerifyDetailCallback.
 * updateView then reveals the header and writes the reward text and three done or not-done labels,
 * each colored to match. The auth button opens ScoreIncomeVerifyActivity.
 */
package me.garsavio.GarsavioDoctorClient.my.header;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;
import me.garsavio.support.base.CYBaseCompatActivity;

@ContentView(id = R.layout.activity_verify_detail)
public class MyVerifyDetailActivity extends CYBaseCompatActivity {

    @ViewBinding(id = R.id.vip_emblem_tv_avatar_status)
    protected TextView mVipAvatarStatusView;

    @ViewBinding(id = R.id.vip_emblem_tv_title_status)
    protected TextView mVipTitleStatusView;

    @ViewBinding(id = R.id.vip_emblem_tv_card_status)
    protected TextView mVipCardStatusView;

    @ViewBinding(id = R.id.vip_emblem_auth_tv_reward)
    protected TextView mRewardView;

    /**
     * Revealed only in updateView, so it becomes visible once badge data has been rendered.
     */
    @ViewBinding(id = R.id.verify_header)
    protected View mHeader;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.loadDataAndRenderView();
    }

    @Override
    protected void onTitleChanged(final CharSequence title, final int color) {
        this.getCYClinicActionBar().setTitle(getString(R.string.verify_info_title));
    }

    private void loadDataAndRenderView() {
        // Fixed badge path, no body; the JSON response is mapped onto BadgeDetail and delivered to
        // VerifyDetailCallback.
        final me.garsavio.support.network.request.ObjectRequest request
                = new me.garsavio.support.network.request.ObjectRequest("/api/clinic_badge/detail/6/", BadgeDetail.class, null,
                me.garsavio.network.HttpMethod.GET, new VerifyDetailCallback(this));
        // Sent as a blocking operation with the loading hint as its message.
        this.getScheduler().sendBlockOperation(this, request, this.getString(R.string.loading_hint));
    }

    /**
     * Expects info and info.completion to be non-null, since the completion flags are dereferenced
     * with no check. Each flag sets both the label text and its color, so the two stay in step.
     */
    final void updateView(final BadgeDetail info) {
        this.mHeader.setVisibility(View.VISIBLE);
        // The prize number is substituted into the reward tip string resource.
        this.mRewardView.setText(this.getResources().getString(R.string.vip_emblem_auth_reward_tip, info.prize));
        this.mVipAvatarStatusView.setText(info.completion.hasImage ? "已完成" : "未完成");
        this.mVipTitleStatusView.setText(info.completion.hasJobImage ? "已完成" : "未完成");
        this.mVipCardStatusView.setText(info.completion.hasBankCard ? "已完成" : "未完成");

        this.mVipAvatarStatusView.setTextColor(getResources().getColor(getStatusColor(info.completion.hasImage)));
        this.mVipTitleStatusView.setTextColor(getResources().getColor(getStatusColor(info.completion.hasJobImage)));
        this.mVipCardStatusView.setTextColor(getResources().getColor(getStatusColor(info.completion.hasBankCard)));
    }

    /**
     * Returns a color resource id, not a color value; callers turn it into a color through
     * getResources().getColor.
     */
    private static int getStatusColor(boolean done) {
        return done ? R.color.vip_emblem_done_status_color : R.color.vip_emblem_undone_status_color;
    }

    @ClickResponder(id = R.id.vip_emblem_btn_auth)
    protected void onAuthButtonClick(final View view) {
        NV.o(this, ScoreIncomeVerifyActivity.class);
    }

    /**
     * JSON model of the badge detail response; updateView reads only prize and completion.
     */
    public static class BadgeDetail extends JsonModel {

        @JsonField(key = "id")
        public String id;

        @JsonField(key = "name")
        public String name;

        @JsonField(key = "rule")
        public String rule;

        @JsonField(key = "image")
        public String image;

        @JsonField(key = "rule_detail")
        public RuleDetail ruleDetail;

        @JsonField(key = "prize")
        public int prize;

        @JsonField(key = "real_name")
        public String realName;

        @JsonField(key = {"completion", "condition"})
        public CompletionStatus completion;

        /**
         * The three flags drive the avatar, job title and bank card status labels.
         */
        public static class CompletionStatus {

            @JsonField(key = "has_image")
            public boolean hasImage;

            @JsonField(key = "has_job_image")
            public boolean hasJobImage;

            @JsonField(key = "has_bank_card")
            public boolean hasBankCard;
        }

        public static class RuleDetail {

            @JsonField(key = "image")
            public RuleItem image;

            @JsonField(key = "job_image")
            public RuleItem jobImage;

            @JsonField(key = "bank_card")
            public RuleItem bankCard;

            public static class RuleItem {

                @JsonField(key = "description")
                public String description;

                @JsonField(key = "message")
                public String message;
            }
        }
    }
}
