/*
 * Models the data behind the doctor's own entry page, read from JSON through JsonField keys.
 * Top-level flags, a fan count and URLs sit beside nested JsonModel types for scores,
 * recommendation rate, assessments, orders, the QR code and a coupon. DatumResponseListener stores
 * an instance on MyEntryFragment and passes it to updateUI.
 */
package me.garsavio.GarsavioDoctorClient.my;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

/**
 * Several Java names differ from their JSON keys, for example main_page_url from doctor_home_url,
 * my_order_info from order_info and coupon_info from doctor_coupon, so match server data by key.
 * is_info_complete starts true. All six nested objects start null, so readers must check them
 * before use.
 */
public class MyInformation extends JsonModel {
    /* 心接力是否可见 */
    @JsonField(key = "is_xinjieli_visible")
    public boolean is_xinjieli_visible;
    /* 是否完善用户资料 */
    @JsonField(key = "is_info_completed")
    public boolean is_info_complete = true;
    /* 医生分数信息 */
    @JsonField(key = "score_info")
    public ScoreInfo score_info;
    /* 医生主页的url */
    @JsonField(key = "doctor_home_url")
    public String main_page_url = "";
    /* 功能项中我的订单的状态信息 */
    @JsonField(key = "order_info")
    public OrderInfo my_order_info = null;
    /* 功能项中推荐率信息 */
    @JsonField(key = "recommend_info")
    public RecommendInfo recommend_info;
    /* 功能项中的评价信息 */
    @JsonField(key = "assess_info")
    public AssessInfo assess_info;
    /* 功能项中的今日资讯item的跳转url */
    @JsonField(key = "news_home_url")
    public String today_news_url = "";
    /* 功能项中粉丝信息 */
    @JsonField(key = "fans_num")
    public int fans_num;
    /* 二维码信息 */
    @JsonField(key = "qr_code_info")
    public QrCodeInfo qr_code_info = null;
    /* 优惠券信息 */
    @JsonField(key = "doctor_coupon")
    public CouponInfo coupon_info = null;

    /**
     * recommend_rate is an int, so a fractional rate cannot be held; the URL starts as an empty
     * string.
     */
    public static class RecommendInfo extends JsonModel {
        /* 推荐率 */
        @JsonField(key = "recommend_rate")
        public int recommend_rate = 0;
        /* 链接到推荐率统计详情的url */
        @JsonField(key = "recommend_info_url")
        public String recommend_info_url = "";
    }

    /**
     * The counts and the good rate are separate fields; nothing here derives the rate from the
     * counts or checks that good, normal and bad add up to the total.
     */
    public static class AssessInfo extends JsonModel {
         /* 评价总数 */
        @JsonField(key = "assess_total_count")
        public int assess_total_count = 0;

        /* 评价好评数 */
        @JsonField(key = "assess_good_count")
        public int assess_good_count = 0;

        /* 评价中评数 */
        @JsonField(key = "assess_normal_count")
        public int assess_normal_count = 0;

        /* 评价差评数 */
        @JsonField(key = "assess_bad_count")
        public int assess_bad_count = 0;

        /* 评价好评率 */
        @JsonField(key = "assess_good_rate")
        public double assess_good_rate = 0.0;
    }

    /**
     * The three scores are ints that default to 0, while weekRank, nextScore and helpUrl are
     * strings with no initial value and stay null until set.
     */
    public static class ScoreInfo extends JsonModel{

        /* 当月的分数 */
        @JsonField(key = "current_month_score")
        public int current_month_score = 0;

        /* 上月的分数 */
        @JsonField(key = "last_month_score")
        public int last_month_score = 0;

        /* 当天的分数 */
        @JsonField(key = "today_score")
        public int today_score = 0;

        /* 周排名 */
        @JsonField(key = "week_rank")
        public String weekRank;

        /* 下一级分数 */
        @JsonField(key = "next_score")
        public String nextScore;

        /* 帮助信息页面 */
        @JsonField(key = "help_url")
        public String helpUrl;

    }

    /**
     * All three URLs start empty; order_tip_url is read from duty_badge_url and
     * order_statistic_url from overall_order_stats_url.
     */
    public static class OrderInfo extends JsonModel {
        /* 【我的订单】页面url */
        @JsonField(key = "order_overview_url")
        public String order_main_url = "";

        /* 值班通知url */
        @JsonField(key = "duty_badge_url")
        public String order_tip_url = "";

        /* 接单统计url */
        @JsonField(key = "overall_order_stats_url")
        public String order_statistic_url = "";
    }

    /**
     * doc_home_share_path is read from the doc_home_share_url key.
     */
    public static class QrCodeInfo extends JsonModel {
        /* 二维码url */
        @JsonField(key = "qr_code_url")
        public String qr_code_url = "";

        /* 医生主页分享url */
        @JsonField(key = "doc_home_share_url")
        public String doc_home_share_path = "";
    }

    /**
     * The picture URL, click URL and coupon code all start as empty strings.
     */
    public static class CouponInfo extends JsonModel {
        /* 优惠券分享图url */
        @JsonField(key = "coupon_share_pic_url")
        public String share_pic_url = "";

        /* 优惠券跳转url */
        @JsonField(key = "coupon_share_url")
        public String share_click_url = "";

        /* 优惠券码 */
        @JsonField(key = "coupon_code")
        public String coupon_code = "";
    }
}
