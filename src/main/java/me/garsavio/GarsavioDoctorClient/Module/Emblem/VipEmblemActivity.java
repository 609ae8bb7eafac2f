/*
 * Shows a doctor's progress toward a badge. onContinueCreate sets the navigation title and sends a
 * blocking GET for one fixed badge detail, which is parsed into EmblemDetail and handed to an
 * EmblemDetailListener bound to this activity. updateView writes the real name and the prize into
 * a reward tip. It also gives each of three requirements (avatar, job image and bank card) a
 * completed or not-completed label with a matching colour. The auth button opens
 * ScoreIncomeVerifyActivity.
 */
package me.garsavio.GarsavioDoctorClient.Module.Emblem;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.Global.Network.ApiRequest;
import me.garsavio.GarsavioDoctorClient.my.header.ScoreIncomeVerifyActivity;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorNetworkActivity;
import me.garsavio.json.JsonModel;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.json.annotation.JsonField;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.network.HttpMethod;

@ContentView(id = R.layout.activity_v_emblem)
public class VipEmblemActivity extends CYDoctorNetworkActivity {
    @ViewBinding(id = R.id.vip_emblem_tv_header)
    private TextView mVipHeaderView;
    @ViewBinding(id = R.id.vip_emblem_tv_sub_header)
    private TextView mVipSubHeaderView;
    @ViewBinding(id = R.id.vip_emblem_auth_tv_reward)
    private TextView mRewardView;
    @ViewBinding(id = R.id.vip_emblem_tv_avatar_status)
    private TextView mVipAvatarStatusView;
    @ViewBinding(id = R.id.vip_emblem_tv_title_status)
    private TextView mVipTitleStatusView;
    @ViewBinding(id = R.id.vip_emblem_tv_card_status)
    private TextView mVipCardStatusView;

    /**
     * JSON model of the badge detail; each field is filled from the key named in its JsonField
     * annotation, and updateView reads only realName, prize and completion.
     */
    public static class EmblemDetail extends JsonModel {
        @JsonField(key = {"id"})
        public String id;

        @JsonField(key = {"name"})
        public String name;

        @JsonField(key = {"real_name"})
        public String realName;

        @JsonField(key = {"image"})
        public String image;

        @JsonField(key = {"completion", "condition"})
        public Completion completion;

        @JsonField(key = {"prize"})
        public int prize;

        @JsonField(key = {"rule"})
        public String rule;

        @JsonField(key = {"rule_detail"})
        public RuleDetail ruleDetail;


        /**
         * Three flags, one per requirement, and each one sets one status label's text and colour
         * in updateView.
         */
        public static final class Completion {

            @JsonField(key = {"has_image"})
            public boolean hasImage;

            @JsonField(key = {"has_job_image"})
            public boolean hasJobImage;

            @JsonField(key = {"has_bank_card"})
            public boolean hasBankCard;
        }

        /**
         * Holds text for each requirement under the same three keys as Completion.
         */
        public static final class RuleDetail {

            @JsonField(key = {"image"})
            public RuleItem image;

            @JsonField(key = {"job_image"})
            public RuleItem jobImage;

            @JsonField(key = {"bank_card"})
            public RuleItem bankCard;

            public static final class RuleItem {

                @JsonField(key = {"description"})
                public String description;

                @JsonField(key = {"message"})
                public String message;
            }
        }
    }

    /**
     * Returns a colour resource id, not a colour, and callers resolve it with getColor; true gives
     * the done colour and false the undone one.
     */
    private static int getStatusColor(boolean flagged) {
        return flagged ? R.color.vip_emblem_done_status_color : R.color.vip_emblem_undone_status_color;
    }

    private void loadDataAndRenderView() {
        // Badge 6 is fixed in the path; the response is parsed into EmblemDetail.
        ApiRequest apiRequest = new ApiRequest("/api/clinic_badge/detail/6/",
                EmblemDetail.class, null, HttpMethod.GET, new EmblemDetailListener(this));

        getScheduler().sendBlockOperation(this, apiRequest, getString(R.string.loading_hint));
    }

    /**
     * Bound through ClickResponder to the auth button.
     */
    @ClickResponder(id = {R.id.vip_emblem_tv_auth_btn})
    private void onAuthButtonClick(View view) {
        NV.o(this, ScoreIncomeVerifyActivity.class);
    }

    /**
     * Expects completion to be non-null, since every flag is read from it; the prize is formatted
     * into the vip_emblem_auth_reward_tip string.
     */
    final void updateView(EmblemDetail emblemDetail) {
        mVipSubHeaderView.setText(emblemDetail.realName);
        mRewardView.setText(getResources().getString(R.string.vip_emblem_auth_reward_tip, emblemDetail.prize));

        // A true flag shows the completed text and a false flag shows the not-completed text.
        mVipAvatarStatusView.setText(emblemDetail.completion.hasImage ? "已完成" : "未完成");
        mVipTitleStatusView.setText(emblemDetail.completion.hasJobImage ? "已完成" : "未完成");
        mVipCardStatusView.setText(emblemDetail.completion.hasBankCard ? "已完成" : "未完成");

        mVipAvatarStatusView.setTextColor(getResources().getColor(getStatusColor(emblemDetail.completion.hasImage)));
        mVipTitleStatusView.setTextColor(getResources().getColor(getStatusColor(emblemDetail.completion.hasJobImage)));
        mVipCardStatusView.setTextColor(getResources().getColor(getStatusColor(emblemDetail.completion.hasBankCard)));
    }

    @Override
    public void retryLoadingList() {
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        getNavigationBar().setTitle(getString(R.string.medal_title));
        loadDataAndRenderView();
    }
}
