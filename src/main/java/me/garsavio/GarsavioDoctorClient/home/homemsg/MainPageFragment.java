/*
 * Home tab fragment: a paged message list under a header with shortcut entries and an
 * auto-scrolling banner. The message list is loaded in pages from the clinic home API, and each
 * row opens a screen chosen by its type. On every resume, the banner info and the list are both
 * fetched again. updateBanner rebuilds the pager only when the count or the image URLs change,
 * which it tracks with mBannerSize and mBannerMd5. Broadcasts either jump the list to a badged
 * message or reload it, and postTotalBadgeNum reports badge totals by local broadcast.
 */
package me.garsavio.GarsavioDoctorClient.home.homemsg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.common.login.GarsavioWapActivity;
import me.garsavio.GarsavioDoctorClient.home.HomeInfo;
import me.garsavio.GarsavioDoctorClient.home.HomeInfoRequest;
import me.garsavio.GarsavioDoctorClient.home.addreg.AddRegDetailActivity;
import me.garsavio.GarsavioDoctorClient.home.invite.InvitePatientMessageEntryActivity;
import me.garsavio.GarsavioDoctorClient.home.message.HomeMessageViewHolder;
import me.garsavio.GarsavioDoctorClient.home.message.HomeNewMessageActivity;
import me.garsavio.GarsavioDoctorClient.home.phoneservice.PhoneServiceStatusActivity;
import me.garsavio.GarsavioDoctorClient.home.problems.newproblem.NewProblemActivity;
import me.garsavio.GarsavioDoctorClient.home.tasks.PointTaskListFragment;
import me.garsavio.GarsavioDoctorClient.home.temporarilyleave.TemporarilyLeaveActivity;
import me.garsavio.GarsavioDoctorClient.my.group.groupMain.GroupDoctorMessageListFragment;
import me.garsavio.GarsavioDoctorClient.my.others.ThanksEntryActivity;
import me.garsavio.GarsavioDoctorClient.my.others.TodayNewsEntryActivity;
import me.garsavio.GarsavioDoctorClient.services.phone.TongdaoGonghuaInquiryDetailActivity;
import me.garsavio.GarsavioDoctorClient.services.points.ProblemListTabActivity;
import me.garsavio.GarsavioDoctorClient.services.video.VideoServiceStatusActivity;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.consultation.referral.ReferralConfirmActivity;
import me.garsavio.consultationchat.chat.ConsultationChatActivity;
import me.garsavio.crypto.HashUtil;
import me.garsavio.doctorgroup.apply.GroupApplyListActivity;
import me.garsavio.doctorgroup.chat.GroupChatActivity;
import me.garsavio.foundation.stateful.StatefulViews;
import me.garsavio.foundation.utils.DeviceInfo;
import me.garsavio.foundation.utils.PageState;
import me.garsavio.g7anno.ProcessorLocator;
import me.garsavio.g7anno.annotation.BroadcastResponder;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.patient.CandidatesActivity;
import me.garsavio.patient.PrivatePatientCardActivity;
import me.garsavio.qa.activity.MyProblemChatActivity;
import me.garsavio.support.base.CYListFragment;
import me.garsavio.support.base.CommonWebViewActivity40;
import me.garsavio.support.launcher.UrlLauncher;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.utils.FragmentWrapperActivity;
import me.garsavio.support.widget.CYAutoScrollViewPager;
import me.garsavio.support.widget.GuideDotView;
import me.garsavio.support.widget.image.WebImageView;
import me.garsavio.unlimit.activity.UnlimitChatActivity;

@ContentView(id = R.layout.fragment_main_page)
public class MainPageFragment extends CYListFragment<HomeMessage> {

    public static final String BROADCAST_LOCATE_MSG = "HomeMessageFragment_locate_msg";
    /**
     * The same string serves as both the broadcast action and the key of its int extra.
     */
    public static final String BROADCAST_BADGE_NUM = "HomeMessageFragment_badge_num";

    @ViewBinding(id = R.id.actionbar_tv_title)
    protected TextView mTitleView;

    @ViewBinding(id = R.id.home_iv_personal_msg_badge)
    protected View mPersonalMsgBadge;

    @ViewBinding(id = R.id.actionbar_iv_right_image)
    protected ImageView mRightImageView;

    MainHeaderViewHolder mHeaderHolder;
    private View mHeaderView;
    HomeInfo mHomeInfo;
    /**
     * Together with mBannerMd5, this holds the banner set the pager was last built from;
     * onViewCreated resets both so a fresh view gets a new adapter.
     */
    private int mBannerSize = 0;
    private String mBannerMd5 = "";

    /**
     * Holds the header's views and handles its shortcut clicks, opening each screen from the
     * context it was created with.
     */
    public static class MainHeaderViewHolder {
        @ViewBinding(id = R.id.home_iv_problem_badge)
        public View problemBadge;
        @ViewBinding(id = R.id.home_iv_private_doctor_badge)
        public View privateDoctorBadge;
        @ViewBinding(id = R.id.home_layout_private_doctor)
        public View privateDoctorEntry;

        @ViewBinding(id = R.id.banner_viewpager)
        public CYAutoScrollViewPager bannerPager;
        @ViewBinding(id = R.id.banner_layout)
        public View bannerLayout;
        @ViewBinding(id = R.id.banner_dot)
        public GuideDotView bannerDotView;

        private Context mContext;

        public MainHeaderViewHolder(Context context) {
            mContext = context;
        }

        /**
         * The processor found for this class fills the annotated fields from the view and attaches
         * the click responders.
         */
        public void bindView(View view) {
            ((GeneralProcessor) ProcessorLocator.adaptProcessor(getClass())).bindViews(this, view);
        }

        @ClickResponder(id = R.id.home_layout_problem)
        protected void onProblemClick(View view) {
            NV.o(mContext, NewProblemActivity.class);
        }

        @ClickResponder(id = R.id.home_layout_consultation)
        protected void onConsultationClick(View view) {
            NV.o(mContext, ReferralConfirmActivity.class);
        }

        @ClickResponder(id = R.id.home_layout_point_task)
        protected void onInviteClick(View view) {
            NV.o(mContext, FragmentWrapperActivity.class, "fragment_class", PointTaskListFragment.class, "ARG_ACTIVITY_TITLE", mContext.getString(R.string.point_task));
        }

    }


    @ClickResponder(id = R.id.actionbar_iv_right_image)
    protected void onRightImageClick(View view) {
        NV.o(this, HomeNewMessageActivity.class);
    }

    @ClickResponder(id = R.id.leave_temporarily_tv)
    protected void onLeaveTemporarilyClick(View view) {
        NV.o(this, TemporarilyLeaveActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getAdapter().addViewHolder(HomeMessageViewHolder.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedState) {
        super.onViewCreated(view, savedState);

        // The fragment instance can outlive its view, so a header left from an earlier view is
        // removed first to keep it from being added twice.
        if (mHeaderView != null) getListView().removeHeaderView(mHeaderView);
        mHeaderView = getActivity().getLayoutInflater().inflate(R.layout.fragment_home, null);
        mHeaderHolder = new MainHeaderViewHolder(getActivity());
        mHeaderHolder.bindView(mHeaderView);
        getListView().addHeaderView(mHeaderView);

        // This listener is attached by hand because the holder has no click responder for the
        // private-doctor entry.
        mHeaderHolder.privateDoctorEntry.setOnClickListener(new PersonalDoctorClickListener(this));

        mTitleView.setText("首页");
        mRightImageView.setVisibility(View.VISIBLE);
        mRightImageView.setImageDrawable(StatefulViews.genStatefulDrawable(getResources().getDrawable(R.drawable.personal_msg)));

        // Clearing the cached banner state makes the next updateBanner treat any banner list as
        // changed, so the new pager gets an adapter.
        mBannerSize = 0;
        mBannerMd5 = "";
        initBannerHeight(mHeaderHolder.bannerLayout);
        initBannerHeight(mHeaderHolder.bannerPager);
    }

    /**
     * Sets the banner height from the screen width at a 375:100 ratio.
     */
    private void initBannerHeight(View banner) {
        int bannerHeight = 0;
        DeviceInfo deviceInfo = DeviceInfo.getInstance(getAppContext());
        int screenWidth = deviceInfo.getScreenWidth(getResources());
        // Integer arithmetic; for example, a 1080-pixel-wide screen gives 1080*100/375 = 288
        // pixels.
        bannerHeight = (screenWidth * 100) / 375;
        ViewGroup.LayoutParams bannerLayoutParams = banner.getLayoutParams();

        bannerLayoutParams.height = bannerHeight;
        banner.setLayoutParams(bannerLayoutParams);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Auto-scroll is stopped while the page is not visible; onResume starts it again.
        mHeaderHolder.bannerPager.stopAutoScroll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        closeScheduler();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        super.onItemClick(adapterView, v, position, id);

        // Positions 0 and 1 are ignored. The header added in onViewCreated takes a leading list
        // position.
        if (position > 1) {
            HomeMessage hm = (HomeMessage) adapterView.getItemAtPosition(position);
            HomeMessageViewHolder holder = (HomeMessageViewHolder) v.getTag();
            if ("graph".equals(hm.type)) {
                NV.o(this, MyProblemChatActivity.class, "b2", hm.id);
            } else if ("hospital_guide".equals(hm.type)) {
                NV.o(this, MyProblemChatActivity.class, "b2", hm.id, "ba", 6);
            } else if ("register".equals(hm.type)) {
                // The list position is used as the request code so that onActivityResult can find
                // this item again and clear its badge.
                NV.or(this, position, AddRegDetailActivity.class, "d2", hm.id);
            } else if ("phone".equals(hm.type)) {
                if (hm.isTongdaoGonghua()) {
                    NV.o(this, TongdaoGonghuaInquiryDetailActivity.class, "d2", hm.id);
                } else {
                    NV.o(this, PhoneServiceStatusActivity.class, "d2", hm.id);
                }
                holder.hideBadge();
            } else if ("video".equals(hm.type)) {
                NV.o(this, VideoServiceStatusActivity.class, "d2", hm.id, "b2", hm.problemId, "key_status", hm.status, "key_time", hm.appointTime, "b9", hm.username);
                holder.hideBadge();
            } else if ("reward_doctor".equals(hm.type)) {
                NV.o(this, ThanksEntryActivity.class);
                holder.hideBadge();
            } else if ("reading".equals(hm.type)) {
                NV.o(this, TodayNewsEntryActivity.class);
                holder.hideBadge();
            } else if ("summary".equals(hm.type)) {
                NV.o(this, ProblemListTabActivity.class, "key_tab_index", 2);
                holder.hideBadge();
            } else if ("personal_doctor".equals(hm.type)) {
                // A null or empty badgeType opens the chat, the same as missed_phone and
                // new_message. Any badgeType not listed does nothing.
                if (hm.badgeType == null || "".equals(hm.badgeType)) {
                    NV.o(this, UnlimitChatActivity.class, "ARG_EHR_ID", hm.ehrId, "ARG_ID", hm.userId);
                } else if ("missed_phone".equals(hm.badgeType) || "new_message".equals(hm.badgeType)) {
                    NV.o(this, UnlimitChatActivity.class, "ARG_EHR_ID", hm.ehrId, "ARG_ID", hm.userId);
                } else if ("revisit".equals(hm.badgeType) || "new_patient".equals(hm.badgeType)) {
                    NV.o(this, PrivatePatientCardActivity.class, "ARG_EHR_ID", hm.ehrId, "patient_id", hm.userId);
                }
            } else if ("fans".equals(hm.type)) {
                NV.o(this, CandidatesActivity.class, "patient_type", CandidatesActivity.CandidateType.My_Fans);
            } else if ("wap".equals(hm.type)) {
                // Items with type "wap" must be WapHomeMessage instances, or this cast throws
                // ClassCastException.
                WapHomeMessage wap = (WapHomeMessage) hm;
                NV.o(this, GarsavioWapActivity.class, "c3", wap.wapTtle, "ARG_WEB_URL", wap.url);
            } else if ("doctor_invite_user".equals(hm.type)) {
                NV.o(this, InvitePatientMessageEntryActivity.class, "ARG_WEB_URL", hm.url);
            } else if ("doctor_group_chat".equals(hm.type)) {
                // conversationID is parsed as an Integer, so a non-numeric value throws
                // NumberFormatException.
                NV.o(this, GroupChatActivity.class, "ARG_ID", Integer.valueOf(hm.conversationID), "group_id", hm.groupId);
            } else if ("doctor_group_chat_in_one".equals(hm.type)) {
                NV.o(this, FragmentWrapperActivity.class, "fragment_class", GroupDoctorMessageListFragment.class, "ARG_ACTIVITY_TITLE", getString(R.string.home_message_item_title));
            } else if ("doctor_group_apply".equals(hm.type)) {
                NV.o(this, GroupApplyListActivity.class, "group_id", hm.id);
            } else if ("consultation_chat".equals(hm.type)) {
                NV.o(this, ConsultationChatActivity.class, "ARG_ID", Integer.valueOf(hm.conversationID));
                holder.hideBadge();
            } else {
                // Message types this build does not know show a toast instead of navigating.
                showToast(R.string.new_version_message);
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The request code is treated as a list position, and the count check keeps the lookup in
        // range. For example, with 5 rows, request code 7 skips the lookup and falls through to
        // super.
        HomeMessage hm = null;
        if (getListView().getCount() > requestCode)
            hm = (HomeMessage) getListView().getItemAtPosition(requestCode);
        // Only a register item that returned RESULT_OK has its badge cleared in place. Every other
        // result goes to the superclass.
        if (hm != null && "register".equals(hm.type) && resultCode == Activity.RESULT_OK) {
            hm.badge = false;
            getAdapter().notifyDataSetChanged();
        } else
            super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int begin) {
        String url = "/clinic/v4/home/message_list/";
        // Converts the item offset to a 1-based page number; for example, with a page count of 20,
        // begin 40 gives page 3.
        int page = (begin / this.getPageCount()) + 1;
        url += "?page=" + page;
        return new MainPageMessageListRequest(this, url, HomeMessage.class);
    }

    /**
     * Does nothing while the fragment is detached, since the local broadcast manager needs the
     * activity.
     */
    final void postTotalBadgeNum(int num) {
        if (getActivity() != null) {
            Intent intent = new Intent(BROADCAST_BADGE_NUM);
            intent.putExtra(BROADCAST_BADGE_NUM, num);
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        }
    }

    @BroadcastResponder(action = BROADCAST_LOCATE_MSG)
    protected void onLocateMsg(Context context, Intent intent) {
        // Toggles: when the list is at the top, it jumps to the first message with a badge;
        // otherwise it scrolls back to the top.
        if (getListView().getFirstVisiblePosition() == 0) {
            for (int i = 0; i < getAdapter().getCount(); i++)
                if (((HomeMessage) getAdapter().getItem(i)).badge) {
                    getListView().setSelection(i);
                    return;
                }
        } else
            getListView().setSelection(0);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume, the flag is true only while this page is in the foreground.
        PageState.setIsHomeMessagePage(false);
    }

    @Override
    public void onResume() {
        super.onResume();

        PageState.setIsHomeMessagePage(true);
        // Both the banner and the message list are fetched again on every resume.
        refresh();

        mHeaderHolder.bannerPager.startAutoScroll();
    }


    private void refresh() {
        getHomeInfoAndRender();    // 获取home page横幅
        refereshFragmentList();
    }

    private void refereshFragmentList() {
        this.onRefresh();
    }
    /** Banner begin**/

    private void getHomeInfoAndRender() {
        MainPageHomeInfoCallback homeInfoCallback = new MainPageHomeInfoCallback(this, this.getActivity().getApplicationContext());
        HomeInfoRequest homeInfoRequest = new HomeInfoRequest(homeInfoCallback);
        getScheduler().sendOperation(homeInfoRequest);
    }

    /**
     * Concatenates the banner image URLs in list order and hashes the result, so reordering the
     * same images also counts as a change.
     */
    private String getBannerMd5(ArrayList<HomeInfo.BannerInfo> bannerInfos) {
        int bannerSize = bannerInfos.size();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bannerSize; i++) {
            sb.append(bannerInfos.get(i).image);
        }
        return HashUtil.md5(sb.toString());
    }

    /**
     * Reports a change when the banner count differs, or when the count matches but the image hash
     * does not.
     */
    private boolean bannerIsChange(ArrayList<HomeInfo.BannerInfo> bannerInfos) {
        if (bannerInfos.size() == mBannerSize) {
            // Turns a null cached hash into "" so the equals call below cannot throw.
            if (TextUtils.isEmpty(mBannerMd5)) {
                mBannerMd5 = "";
            }
            if (mBannerMd5.equals(getBannerMd5(bannerInfos))) {
                return false;
            }
        }
        return true;
    }

    public void updateBanner(ArrayList<HomeInfo.BannerInfo> bannerInfos) {
        // The banner is hidden when the list is null or empty, or when the fragment has no
        // activity.
        if (bannerInfos == null || bannerInfos.isEmpty() || this.getActivity() == null) {
            mHeaderHolder.bannerLayout.setVisibility(View.GONE);
        } else {
            // When the banners are unchanged, the existing adapter and scroll position are kept
            // and the banner is only shown again.
            if (!bannerIsChange(bannerInfos)) {
                mHeaderHolder.bannerLayout.setVisibility(View.VISIBLE);
            } else {
                mBannerSize = bannerInfos.size();
                mBannerMd5 = getBannerMd5(bannerInfos);

                mHeaderHolder.bannerLayout.setVisibility(View.VISIBLE);

                BannerPagerAdapter adapter = new BannerPagerAdapter(bannerInfos);
                // Listeners from the previous adapter are dropped first so that only the listener
                // for the new adapter stays registered.
                mHeaderHolder.bannerPager.clearOnPageChangeListeners();
                mHeaderHolder.bannerPager.setAdapter(adapter);
                mHeaderHolder.bannerPager.setInterval(5 * 1000);
                mHeaderHolder.bannerPager.addOnPageChangeListener(new BannerPageChangeListener(this, adapter));
                int size = bannerInfos.size();
                // With several banners, index 0 holds the copy of the last one, so index 1 is the
                // first real banner. For example, banners A,B,C become C,A,B,C,A, and item 1 is A.
                mHeaderHolder.bannerPager.setCurrentItem(size == 1 ? 0 : 1);
                mHeaderHolder.bannerPager.startAutoScroll();
                setDot(size);
            }
        }
    }

    private void setDot(int num) {
        // No indicator is shown for a single banner, or when detached.
        if (this.getActivity() == null || num <= 1) {
            mHeaderHolder.bannerDotView.setVisibility(View.GONE);
        } else {
            mHeaderHolder.bannerDotView.setVisibility(View.VISIBLE);
            mHeaderHolder.bannerDotView.setDotNum(num);
            ViewGroup.LayoutParams layoutParams = mHeaderHolder.bannerDotView.getLayoutParams();
            // Allows 10dp per dot; for example, 3 banners give 30dp, which is 90 pixels at density
            // 3.
            layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, num * 10, this.getResources().getDisplayMetrics());

            mHeaderHolder.bannerDotView.setLayoutParams(layoutParams);
            mHeaderHolder.bannerDotView.invalidate();
        }
    }

    @BroadcastResponder(action = "me.garsavio.RefreshHomeMessagePage")
    protected void onRefreshPage(Context context, Intent intent) {
        loadingData(true);
    }


    /**
     * Ignores a null banner or an empty URL. A "wap" banner opens a web page with sharing enabled,
     * a "native" banner is launched by URL, and any other type does nothing.
     */
    final void onBannerClicked(HomeInfo.BannerInfo info) {
        if (info != null && !TextUtils.isEmpty(info.url)) {
            if ("wap".equals(info.type)) {
                NV.o(getActivity(), CommonWebViewActivity40.class, "url", info.url, "c3", info.title, "h5_share", true);
            } else if ("native".equals(info.type)) {
                UrlLauncher.startActivity(getActivity(), info.url);
            }
        }
    }


    /**
     * Adapter for the banner pager. With more than one banner, items holds two extra wrap-around
     * copies.
     */
    class BannerPagerAdapter extends PagerAdapter {

        final MainPageFragment fragment = MainPageFragment.this;
        ArrayList<HomeInfo.BannerInfo> items = new ArrayList<HomeInfo.BannerInfo>();

        // With more than one banner, the last one is put in front and the first one at the end for looping
        private BannerPagerAdapter(ArrayList<HomeInfo.BannerInfo> infos) {
            if (infos.size() == 1) {
                items.addAll(infos);
            } else {
                items.add(infos.get(infos.size() - 1));
                items.addAll(infos);
                items.add(infos.get(0));
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page gets a new image view added to the container, and destroyItem removes it
            // again.
            WebImageView imageView = new WebImageView(getAppContext());
            imageView.setImageURL(items.get(position).image, getAppContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The listener gets the padded position, so a click on a wrap-around copy refers to
            // that copy in items.
            imageView.setOnClickListener(new BannerClickListener(this, position));
            imageView.setBackgroundColor(getResources().getColor(R.color.defalut_light_gray_bkg));
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        public int getStartPosition() {
            // Matches the first real banner chosen in updateBanner when there is more than one
            // banner.
            return 1;
        }

        public int getRealCount(){
            // Excludes the two wrap-around copies; for example, 5 items give 3 real banners, and a
            // single banner stays 1.
            return items.size() == 1 ? 1 : items.size() - 2;
        }

    }
}
