/*
 * Shows a doctor's personal screen: a header with avatar, name and four counters, and two grids of
 * service tiles that open other screens. onCreate builds both tile lists once, and initView hands
 * those same list objects to adapters. onResume reloads the user session into the header and asks
 * the server for overall info. updateUI applies a MyInformation result to the counters and adds or
 * removes the heart-relay tile, then re-pads the grid. Click handlers read mMyDatumInformation
 * when it is set and otherwise open their target without data; one lazily built OperationSender
 * sends the requests and is destroyed in onDestroy.
 */
package me.garsavio.GarsavioDoctorClient.my;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.home.arbitrate.ArbitrationQuestionListActivity;
import me.garsavio.GarsavioDoctorClient.home.invite.ExaminationCardActivity;
import me.garsavio.GarsavioDoctorClient.home.invite.InviteDoctorActivity;
import me.garsavio.GarsavioDoctorClient.my.header.EditMyDatumActivity;
import me.garsavio.GarsavioDoctorClient.my.header.MyAssessTabListActivity;
import me.garsavio.GarsavioDoctorClient.my.header.MyScoreEntryActivity;
import me.garsavio.GarsavioDoctorClient.my.header.ScoreIncomeVerifyActivity;
import me.garsavio.GarsavioDoctorClient.my.header.VerifyStatus;
import me.garsavio.GarsavioDoctorClient.my.others.StarsEntryActivity;
import me.garsavio.GarsavioDoctorClient.my.others.TacticsEntryActivity;
import me.garsavio.GarsavioDoctorClient.my.others.ThanksEntryActivity;
import me.garsavio.GarsavioDoctorClient.my.others.TodayNewsEntryActivity;
import me.garsavio.GarsavioDoctorClient.my.others.XinjieliActivity;
import me.garsavio.GarsavioDoctorClient.my.others.videoStudy.VideoStudyMaxListActivity;
import me.garsavio.GarsavioDoctorClient.my.services.BudgetEntryActivity;
import me.garsavio.GarsavioDoctorClient.my.services.IssueTopicListActivity;
import me.garsavio.GarsavioDoctorClient.my.services.MyPatientActivity;
import me.garsavio.GarsavioDoctorClient.my.services.OrderEntryActivity;
import me.garsavio.GarsavioDoctorClient.my.settings.MySettingEntryActivity;
import me.garsavio.G7Annotation.Fragment.G7Fragment;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.consultation.referral.ReferralListActivity;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.patient.CandidatesActivity;
import me.garsavio.support.AppContext;
import me.garsavio.support.account.UserSession;
import me.garsavio.support.base.CommonWebViewActivity40;
import me.garsavio.support.base.EventTracker;
import me.garsavio.support.network.OperationSender;
import me.garsavio.support.network.ServerConfig;
import me.garsavio.support.network.request.ObjectRequest;
import me.garsavio.support.utils.PrefHelper;
import me.garsavio.support.widget.ExpandableHeightGridView;
import me.garsavio.support.widget.image.RoundedImageView;

/**
 * View fields below are assigned by MyEntryFragment$$Processor from the ids in their annotations,
 * so they stay null until binding has run. They are protected rather than private so that class
 * can write them.
 */
@ContentView(id = R.layout.fragment_my_entry)
public class MyEntryFragment extends G7Fragment {
    @ViewBinding(id = R.id.actionbar_tv_title)
    protected TextView mTitleView;
    @ViewBinding(id = R.id.my_name_department)
    protected TextView mNameDept;
    @ViewBinding(id = R.id.my_score_num)
    protected TextView mScoreNum;
    @ViewBinding(id = R.id.my_fans_num)
    protected TextView mFansNum;
    @ViewBinding(id = R.id.my_assess_num)
    protected TextView mAssessNum;
    @ViewBinding(id = R.id.my_recommend_num)
    protected TextView mRecommendNum;
    @ViewBinding(id = R.id.fragment_my_webiv_avatar)
    protected RoundedImageView mAvatar;
    @ViewBinding(id = R.id.clinic_services)
    protected ExpandableHeightGridView mClinicServiceGridView;
    @ViewBinding(id = R.id.other_services)
    protected ExpandableHeightGridView mOtherServiceGridView;
    @ViewBinding(id = R.id.actionbar_iv_right_image)
    protected ImageView mNavRightSettingIv;
    @ViewBinding(id = R.id.fragment_my_datum_badge)
    protected View mDatumBadge;

    /**
     * Built on first use by getScheduler and released by closeScheduler; both methods guard it
     * with the fragment's own monitor.
     */
    private OperationSender mScheduler;

    private ServiceGridAdapter mClinicServiceGridAdapter;
    /**
     * Each list is filled once in onCreate and given by reference to its adapter, so edits
     * followed by notifyDataSetChanged show up in the grid.
     */
    private ArrayList<ServiceGridAdapter.ServiceItem> mClinicServiceList = new ArrayList<ServiceGridAdapter.ServiceItem>();
    private ServiceGridAdapter mOtherServiceGridAdapter;
    private ArrayList<ServiceGridAdapter.ServiceItem> mOtherServiceList = new ArrayList<ServiceGridAdapter.ServiceItem>();

    /**
     * Tile items are created in initServiceItems; the lists find and remove them through contains
     * and indexOf.
     */
    private ServiceGridAdapter.ServiceItem mIncomeInfo;
    private ServiceGridAdapter.ServiceItem mSelfPage;
    private ServiceGridAdapter.ServiceItem mMyOrders;
    ServiceGridAdapter.ServiceItem mMyTopics;
    private ServiceGridAdapter.ServiceItem mMyPatients;
    private ServiceGridAdapter.ServiceItem mConsultationHistory;
    private ServiceGridAdapter.ServiceItem mArbitration;
    private ServiceGridAdapter.ServiceItem mGarsavioReadme;
    private ServiceGridAdapter.ServiceItem mReferralCard;
    private ServiceGridAdapter.ServiceItem mExtraBonus;
    private ServiceGridAdapter.ServiceItem mTodayNews;
    private ServiceGridAdapter.ServiceItem mStarDoctor;
    private ServiceGridAdapter.ServiceItem mInviteDoctor;
    private ServiceGridAdapter.ServiceItem mVideoSection;
    private ServiceGridAdapter.ServiceItem mHeartRelay;
    /**
     * A single placeholder instance fills every padding slot, so it can appear several times in
     * the same list.
     */
    private ServiceGridAdapter.ServiceItem mEmptyItem;

    /**
     * Replaced on every onResume from UserSession; onShareMainPageClick reads it for the page
     * title.
     */
    private UserSession mUser = null;

    /**
     * When non-null, click handlers read URLs and sub-objects from it; when null they open their
     * targets without extras or with an empty URL.
     */
    MyInformation mMyDatumInformation = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Filling the lists here, once per fragment instance, stops them from being appended again
        // each time the view is rebuilt; they must be filled before initView builds adapters over
        // them.
        initServiceLists();
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mTitleView.setText(R.string.my_datum_title);
        mNavRightSettingIv.setImageResource(R.mipmap.my_datum_setting);
        mNavRightSettingIv.setVisibility(View.VISIBLE);
        mClinicServiceGridView.setExpanded(true);
        // The adapter gets the same list object that setUpServiceGridView also passes to the item
        // click listener.
        mClinicServiceGridAdapter = new ServiceGridAdapter(getActivity(), mClinicServiceList);
        setUpServiceGridView(mClinicServiceGridView, mClinicServiceGridAdapter, mClinicServiceList);
        mOtherServiceGridView.setExpanded(true);
        mOtherServiceGridAdapter = new ServiceGridAdapter(getActivity(), mOtherServiceList);
        setUpServiceGridView(mOtherServiceGridView, mOtherServiceGridAdapter, mOtherServiceList);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reading the session on every resume picks up changes made while another screen was in
        // front.
        mUser = UserSession.getUser(getActivity());

        // With an empty image path the avatar is left unchanged.
        if (!TextUtils.isEmpty(mUser.getDoctorImage())) {
            mAvatar.setImageURL(ServerConfig.getMediaImageUrl(mUser.getDoctorImage()), getActivity());
        }

        // Both parts must be non-empty; the text becomes "<name>大夫 <clinic>", with a single space
        // before the clinic name.
        if (!TextUtils.isEmpty(mUser.getDisplayName()) && !TextUtils.isEmpty(mUser.getClinicName())) {
            mNameDept.setText(mUser.getDisplayName() + "大夫 " + mUser.getClinicName());
        }
        // The request goes out on every resume, not only the first.
        loadDataFromServer();
    }

    /**
     * Chooses how loadDataFromServer sends its request: while false, the send blocks with a
     * loading hint.
     */
    boolean mContentShow = false;

    private void loadDataFromServer() {
        // The response is parsed as MyInformation and delivered to a DatumResponseListener built
        // around this fragment.
        ObjectRequest request = new ObjectRequest("/clinic/v4/information/overall_info/",
                MyInformation.class, new DatumResponseListener(this));
        if (mContentShow) {
            // This is a background send with no loading dialog.
            getScheduler().sendOperation(request);
        } else {
            // This is a blocking send that shows the loading_hint text over the activity.
            getScheduler().sendBlockOperation(getActivity(), request, getString(R.string.loading_hint));
        }
    }

    private void initServiceLists() {

        // The items must exist first, or null entries would be added to the lists.
        initServiceItems();
        // The clinic list gets 7 real tiles, which fillEmptyItems pads to 8.
        mClinicServiceList.add(mIncomeInfo);
        mClinicServiceList.add(mSelfPage);
        mClinicServiceList.add(mMyOrders);
        mClinicServiceList.add(mMyTopics);
        mClinicServiceList.add(mMyPatients);
        mClinicServiceList.add(mConsultationHistory);
        mClinicServiceList.add(mArbitration);
        fillEmptyItems(mClinicServiceList);

        // The other list gets 6 real tiles, which fillEmptyItems pads to 8; the heart-relay tile
        // starts out visible until updateUI decides otherwise.
        mOtherServiceList.add(mGarsavioReadme);
        mOtherServiceList.add(mReferralCard);
        mOtherServiceList.add(mTodayNews);
        mOtherServiceList.add(mExtraBonus);
        mOtherServiceList.add(mVideoSection);
        mOtherServiceList.add(mHeartRelay);
        fillEmptyItems(mOtherServiceList);
    }

    // Pads the list with placeholder items so that every grid row of four is full.
    private void fillEmptyItems(ArrayList<ServiceGridAdapter.ServiceItem> list) {
        // Old padding is stripped first so that repeated calls do not stack placeholders and the
        // count below sees only real items.
        while (list.contains(mEmptyItem)) {
            list.remove(mEmptyItem);
        }
        // For example, 7 items gives 7 % 4 = 3 and so 1 placeholder; 8 items gives 0; an empty
        // list also gives 0.
        int num = list.size() % 4 == 0 ? 0 : 4 - list.size() % 4;

        for (int i = 0; i < num; i++) {
            list.add(mEmptyItem);
        }
    }

    private void initServiceItems() {
        // Each tile takes an icon, a label and a listener bound to this fragment.
        mIncomeInfo = new ServiceGridAdapter.ServiceItem(R.drawable.my_income_icon, "收入结算",
                new BudgetClickListener(MyEntryFragment.this));
        mSelfPage = new ServiceGridAdapter.ServiceItem(R.drawable.main_page_share_icon, "主页预览",
                new ShareMainPageClickListener(MyEntryFragment.this));
        mMyOrders = new ServiceGridAdapter.ServiceItem(R.drawable.my_order_icon, "我的订单",
                new MyOrderClickListener(MyEntryFragment.this));
        // The extra flag is the negation of the stored issue tag; onIssueTopicClick writes that
        // tag, so a new value only takes effect when the items are rebuilt in a later onCreate.
        mMyTopics = new ServiceGridAdapter.ServiceItem(R.drawable.issue_topic_icon, "我的话题", !PrefHelper.getIssueNewTag(AppContext.getContext()),
                new IssueTopicClickListener(MyEntryFragment.this));
        mMyPatients = new ServiceGridAdapter.ServiceItem(R.drawable.service_my_patient, "我的患者",
                new MyPatientClickListener(MyEntryFragment.this));
        mConsultationHistory = new ServiceGridAdapter.ServiceItem(R.drawable.service_my_consultation_history, "会诊历史",
                new ConsultationHistoryClickListener(MyEntryFragment.this));
        mArbitration = new ServiceGridAdapter.ServiceItem(R.drawable.my_icon_arbitration, "被评定问题",
                new ByArbitrationClickListener(MyEntryFragment.this));
        mGarsavioReadme = new ServiceGridAdapter.ServiceItem(R.drawable.tactics_icon, "晨露攻略",
                new TacticsClickListener(MyEntryFragment.this));
        mReferralCard = new ServiceGridAdapter.ServiceItem(R.drawable.qr_card_icon, "网络复诊卡",
                new QRCardClickListener(MyEntryFragment.this));

        mTodayNews = new ServiceGridAdapter.ServiceItem(R.drawable.today_news_icon, "今日必读",
                new TodayNewsClickListener(MyEntryFragment.this));
        mExtraBonus = new ServiceGridAdapter.ServiceItem(R.drawable.thanks_wall_icon, "心意墙",
                new ThanksClickListener(MyEntryFragment.this));
        mStarDoctor = new ServiceGridAdapter.ServiceItem(R.drawable.star_doc_icon, "明星医生",
                new StarsClickListener(MyEntryFragment.this));
        mInviteDoctor = new ServiceGridAdapter.ServiceItem(R.drawable.invite_doctor, "邀请医生",
                new InviteDocClickListener(MyEntryFragment.this));
        mVideoSection = new ServiceGridAdapter.ServiceItem(R.drawable.other_video_study, "视频专区", new VideoClickListener(MyEntryFragment.this));
        mHeartRelay = new ServiceGridAdapter.ServiceItem(R.drawable.icon_xinjieli, "心接力行动", new XinjieliClickListener(MyEntryFragment.this));
        // The placeholder has a transparent icon, a blank label and a click listener named as a
        // no-op.
        mEmptyItem = new ServiceGridAdapter.ServiceItem(R.drawable.service_transparent_item, " ", new NoOpClickListener(MyEntryFragment.this));
    }

    private void setUpServiceGridView(GridView gridView, ServiceGridAdapter adapter, ArrayList<ServiceGridAdapter.ServiceItem> list) {
        gridView.setAdapter(adapter);
        // The item click listener is handed the same list the adapter displays.
        gridView.setOnItemClickListener(new ServiceItemClickListener(MyEntryFragment.this, list));
    }

    /**
     * Expects score_info, assess_info and recommend_info to be non-null, because they are
     * dereferenced with no checks.
     */
    final void updateUI(MyInformation myInformation) {

        // The badge is shown only while the profile is reported incomplete.
        if (!myInformation.is_info_complete) {
            mDatumBadge.setVisibility(View.VISIBLE);
        } else {
            mDatumBadge.setVisibility(View.GONE);
        }

        mScoreNum.setText(getNumString(myInformation.score_info.current_month_score));
        mFansNum.setText(getNumString(myInformation.fans_num));
        mAssessNum.setText(getNumString(myInformation.assess_info.assess_total_count));
        // recommend_rate goes through the same int formatting as the counts.
        mRecommendNum.setText(getNumString(myInformation.recommend_info.recommend_rate));
        // This runs last, so the counters are set even when the grid changes.
        showXinjieli(myInformation.is_xinjieli_visible);
    }

    private void showXinjieli(boolean visible) {
        // Each branch acts only on a change of state, so repeated calls with the same flag leave
        // the list and adapter untouched.
        if (visible && !mOtherServiceList.contains(mHeartRelay)) {
            mOtherServiceList.add(mHeartRelay);
            // Because fillEmptyItems removes the padding before re-adding it, the tile lands ahead
            // of the placeholders. Hiding 8 entries gives 7, then 5 real items plus 3
            // placeholders; showing again gives 6 real items plus 2 placeholders, with the
            // heart-relay tile last among the real ones.
            fillEmptyItems(mOtherServiceList);
            mOtherServiceGridAdapter.notifyDataSetChanged();
        } else if (!visible && mOtherServiceList.contains(mHeartRelay)) {
            mOtherServiceList.remove(mOtherServiceList.indexOf(mHeartRelay));
            fillEmptyItems(mOtherServiceList);
            mOtherServiceGridAdapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("DefaultLocale")
    private String getNumString(int num) {
        String res = "0";
        if (num == -1) {
            return res;
        }
        if (num < 10000) {
            res = String.valueOf(num);
        } else {
            int k = num / 10000;
            res = String.format("%d万", k);
        }
        return res;
    }

    @ClickResponder(id = R.id.actionbar_iv_right_image)
    protected void onRightNavSettingClick(View v) {
        EventTracker.getInstance(getActivity()).addEvent("设置点击PV/UV");
        NV.o(getActivity(), MySettingEntryActivity.class);
    }

    @ClickResponder(id = R.id.my_photo_detail)
    protected void onPhotoLayoutClick(View v) {
        EventTracker.getInstance(getActivity()).addEvent("我的资料点击PV/UV");
        NV.o(getActivity(), EditMyDatumActivity.class);
    }

    @ClickResponder(id = R.id.my_score_layout)
    protected void onScoreLayoutClick(View v) {
        EventTracker.getInstance(getActivity()).addEvent("月积分点击PV/UV");
        // An empty URL is passed when my_order_info is missing; the score screen receives the
        // order tip URL from my_order_info.
        String url = "";
        if (mMyDatumInformation != null) {
            if (mMyDatumInformation.my_order_info != null) {
                url = mMyDatumInformation.my_order_info.order_tip_url;
            }
            NV.o(getActivity(), MyScoreEntryActivity.class,
                    "arg_data", mMyDatumInformation.score_info,
                    "ARG_WEB_URL", url);
        } else {
            NV.o(getActivity(), MyScoreEntryActivity.class);
        }
    }

    @ClickResponder(id = R.id.my_fans_layout)
    protected void onFansLayoutClick(View v) {
        EventTracker.getInstance(getActivity()).addEvent("粉丝点击PV/UV");
        // The fan type goes across as the enum's ordinal, so the receiving screen depends on
        // CandidateType keeping its order.
        NV.o(getActivity(), CandidatesActivity.class,
                "patient_type", CandidatesActivity.CandidateType.My_Fans.ordinal());
    }

    @ClickResponder(id = R.id.my_assess_layout)
    protected void onAssessLayoutClick(View v) {
        EventTracker.getInstance(getActivity()).addEvent("评价点击PV/UV");
        if (mMyDatumInformation != null) {
            NV.o(getActivity(), MyAssessTabListActivity.class,
                    "arg_data", mMyDatumInformation.assess_info);
        } else {
            NV.o(getActivity(), MyAssessTabListActivity.class);
        }
    }

    @ClickResponder(id = R.id.my_recommend_layout)
    protected void onRecommendLayoutClick(View v) {
        EventTracker.getInstance(getActivity()).addEvent("推荐指数点击PV/UV");
        if (mMyDatumInformation != null) {
            // recommend_info is dereferenced without a null check; with no data the web page opens
            // with an empty URL.
            NV.o(getActivity(), CommonWebViewActivity40.class,
                    "c3", getString(R.string.recommend_level_title),
                    "url", mMyDatumInformation.recommend_info.recommend_info_url);
        } else {
            NV.o(getActivity(), CommonWebViewActivity40.class,
                    "c3", getString(R.string.recommend_level_title),
                    "url", "");
        }
    }

    protected void onBudgetLayoutClick(View v) {
        EventTracker.getInstance(getActivity()).addEvent("收入结算点击PV/UV");
        VerifyStatus verifyStatus = VerifyStatus.getCurrVerifyStatus();

        if (verifyStatus != null) {
            // The verify screen opens when the job image status is anything but "p", when bank
            // info is missing, or when hasAvatar is false; otherwise the budget screen opens.
            // jobImage must be non-null here.
            if (!"p".equals(verifyStatus.jobImage.status) || !verifyStatus.bankInfo || !hasAvatar(verifyStatus)) {
                NV.o(getActivity(), ScoreIncomeVerifyActivity.class);
            } else {
                NV.o(getActivity(), BudgetEntryActivity.class);
            }
        } else {
            // With no verify status available, the user goes straight to the budget screen.
            NV.o(getActivity(), BudgetEntryActivity.class);
        }
    }

    private boolean hasAvatar(VerifyStatus verifyStatus) {
        // Returns false only for the statuses "n", "w" and "r"; any other value, including null,
        // counts as having an avatar.
        return !"n".equals(verifyStatus.portraitInfo.status) && !"w".equals(verifyStatus.portraitInfo.status)
                && !"r".equals(verifyStatus.portraitInfo.status);
    }

    protected void onShareMainPageClick(View v) {
        EventTracker.getInstance(getActivity()).addEvent("主页预览点击PV/UV");
        if (mMyDatumInformation != null) {
            // The title joins the display name, "医生", the clinic name and the clinic string
            // resource.
            NV.o(getActivity(), CommonWebViewActivity40.class,
                    "c3", mUser.getDisplayName() + "医生" + mUser.getClinicName() + getString(R.string.clinic),
                    "url", mMyDatumInformation.main_page_url);
        } else {
            NV.o(getActivity(), CommonWebViewActivity40.class,
                    "c3", mUser.getDisplayName() + "医生" + mUser.getClinicName() + getString(R.string.clinic),
                    "url", "");
        }
    }

    protected void onMyOrderClick(View v) {
        EventTracker.getInstance(getActivity()).addEvent("我的订单点击PV/UV");
        // Both the info object and its order sub-object must be present before any extras are
        // passed.
        if (mMyDatumInformation != null && mMyDatumInformation.my_order_info != null) {
            NV.o(getActivity(), OrderEntryActivity.class,
                    "arg_data", mMyDatumInformation.my_order_info,
                    "url", mMyDatumInformation.my_order_info.order_main_url);
        } else {
            NV.o(getActivity(), OrderEntryActivity.class);
        }
    }

    protected void onIssueTopicClick(View v) {
        EventTracker.getInstance(getActivity()).addEvent("发布话题点击PV/UV");
        NV.o(getActivity(), IssueTopicListActivity.class);
        // v is the tapped tile, so the banner is hidden inside that tile only, right away. The
        // saved tag takes effect when the items are next rebuilt.
        v.findViewById(R.id.service_new_banner).setVisibility(View.GONE);
        PrefHelper.saveIssueNewTag(getAppContext());
    }

    protected void onMyPatientClick(View v) {
        EventTracker.getInstance(getActivity()).addEvent("我的患者PV/UV");
        NV.o(getActivity(), MyPatientActivity.class);
    }

    protected void onConsultationHistoryClick(View v) {
        // This navigation starts from the fragment itself rather than its activity.
        NV.o(this, ReferralListActivity.class);
    }

    protected void onByArbitrationClick(View v) {
        // The arbitration list is opened with type "my_question".
        NV.o(this, ArbitrationQuestionListActivity.class, "type", "my_question");
    }

    protected void onTacticsClick(View v) {
        EventTracker.getInstance(getActivity()).addEvent("春雨攻略点击PV/UV");
        NV.o(getActivity(), TacticsEntryActivity.class);
    }

    protected void onQRCardClick(View v) {
        EventTracker.getInstance(getActivity()).addEvent("网络复诊卡点击PV/UV");
        NV.o(getActivity(), ExaminationCardActivity.class);
    }

    protected void onTodayNewsClick(View v) {
        EventTracker.getInstance(getActivity()).addEvent("今日必读点击PV/UV");
        // The news URL is only passed once overall info has arrived.
        if (mMyDatumInformation != null) {
            NV.o(getActivity(), TodayNewsEntryActivity.class,
                    "url", mMyDatumInformation.today_news_url);
        } else {
            NV.o(getActivity(), TodayNewsEntryActivity.class);
        }
    }

    protected void onThanksClick(View v) {
        EventTracker.getInstance(getActivity()).addEvent("心意墙点击PV/UV");
        NV.o(getActivity(), ThanksEntryActivity.class);
    }

    protected void onStarsClick(View v) {
        EventTracker.getInstance(getActivity()).addEvent("明星医生点击PV/UV");
        NV.o(getActivity(), StarsEntryActivity.class);
    }

    protected void onInviteDocClick(View v) {
        EventTracker.getInstance(getActivity()).addEvent("邀请医生点击PV/UV");
        NV.o(getActivity(), InviteDoctorActivity.class);
    }

    protected void onVideoClick(View v) {
        NV.o(getActivity(), VideoStudyMaxListActivity.class);
    }

    protected void onXinjieliClick(View v) {
        NV.o(getActivity(), XinjieliActivity.class);
    }

    /**
     * Built lazily with the current activity; the lock keeps two callers from creating separate
     * senders.
     */
    protected OperationSender getScheduler() {
        synchronized (this) {
            if (mScheduler == null) {
                mScheduler = new OperationSender(getActivity());
            }
            return mScheduler;
        }
    }

    public void closeScheduler() {
        synchronized (this) {
            if (mScheduler != null) {
                // Destroying the sender and clearing the field means a later getScheduler call
                // builds a fresh one instead of reusing the destroyed one.
                mScheduler.destroy();
                mScheduler = null;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the request sender once the fragment itself is destroyed.
        closeScheduler();
    }
}
