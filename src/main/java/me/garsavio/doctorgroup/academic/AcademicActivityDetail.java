/*
 * Shows one academic activity of a doctor group as a chat-history list whose header holds the
 * title, time, speaker, content images and an optional video. onCreate first copies deep-link
 * query ids into the intent extras, then runs the base setup, then builds the list and starts a
 * loader for the activity detail. Loaded details drive the action bar (updateActionBar) and the
 * header (updateHeadView), and the header update in turn refreshes the video block and the bottom
 * tip. The bottom tip chooses between a join prompt, an alert request, an already-alerted note and
 * an enter-lecture link, based on membership and activity status. Older messages are fetched page
 * by page, using mLastMessageID as the cursor. Tapped images open in a zoom container that the
 * back key closes.
 */
package me.garsavio.doctorgroup.academic;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.doctorgroup.GroupDetailActivity;
import me.garsavio.doctorgroup.R;
import me.garsavio.doctorgroup.chat.GroupChatActivity;
import me.garsavio.doctorgroup.chat.ChatMessageAdapter;
import me.garsavio.foundation.base.XListView;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.academic.AcademicActivityDetailLoader;
import me.garsavio.academic.AcademicActivityDetailResult;
import me.garsavio.chat.member.ChatMessage;
import me.garsavio.chat.member.ChatMessageListResult;
import me.garsavio.support.base.CYShareActivity;
import me.garsavio.support.base.EventTracker;
import me.garsavio.support.clinic.ActionResult;
import me.garsavio.support.network.HttpHelper;
import me.garsavio.support.network.NetworkUtils;
import me.garsavio.support.network.request.ObjectRequest;
import me.garsavio.support.utils.imageViewTouch.ImageViewpagerFragment;
import me.garsavio.support.widget.image.RoundedImageView;
import me.garsavio.support.widget.image.WebImageView;

@ContentView(idStr = "academic_finished_activity")
public class AcademicActivityDetail extends CYShareActivity implements XListView.OnRefreshListener, ImageViewpagerFragment.OnSingleTapListener {
    /**
     * Request code used when opening the group chat from the under-way tip. A RESULT_OK carrying
     * this code makes onActivityResult treat the user as no longer a member.
     */
    private static final int JUMP_TO_COLLECT_PAGE_REQUEST_CODE = 2066;
    /**
     * Page size that onLoadMore passes as the message count.
     */
    private static final int PER_PAGE_SIZE = 20;
    private static final String tag = "AcademicActivityDetail";

    @IntentArgs(key = "academic_id")
    protected String mAcademicActivityID;

    /**
     * Detail result read by the join and under-way click handlers and by onActivityResult. These
     * dereference it without a null check, so they need the detail to have loaded first.
     */
    AcademicActivityDetailResult mAcademicDetailResult;

    @IntentArgs(key = "ARG_ACTIVITY_TITLE")
    protected String mActivityTitle;

    @ViewBinding(idStr = "academic_detail_bottom_tip_title")
    protected TextView mBottomTitle;

    @ViewBinding(idStr = "academic_detail_bottom_tip")
    protected LinearLayout mBottomView;
    /**
     * The same list instance is handed to the adapter in initListView.
     */
    private List<ChatMessage> mChatMsgList = new ArrayList();
    ChatMessageAdapter mGroupChatMsgAdapter;

    @IntentArgs(key = "group_id")
    protected String mGroupID;

    @IntentArgs(key = "group_name")
    protected String mGroupName;

    @ViewBinding(idStr = "academic_detail_bottom_tip_has_alert_layout")
    protected TextView mHasAlertView;
    /**
     * Inflated by hand in initListView rather than bound by annotation. updateHeadView and
     * updateHeadVideoUI find their child views inside it.
     */
    protected LinearLayout mHeadView;

    @ViewBinding(idStr = "academic_detail_bottom_tip_doctor_good_at")
    protected TextView mJoinTipGoodAt;

    @ViewBinding(idStr = "academic_detail_bottom_tip_doctor_image")
    protected RoundedImageView mJoinTipImage;

    @ViewBinding(idStr = "academic_detail_bottom_tip_join_layout")
    protected LinearLayout mJoinTipLayout;

    @ViewBinding(idStr = "academic_detail_bottom_tip_group_name")
    protected TextView mJoinTipName;
    /**
     * Paging cursor for loadMoreMessage. While it is empty, the request sends "0".
     */
    private String mLastMessageID;

    @ViewBinding(idStr = "group_chat_history_list_view")
    protected XListView mMessageListView;

    @ViewBinding(idStr = "academic_detail_bottom_tip_no_alert_layout")
    protected LinearLayout mNoAlertView;

    @ViewBinding(idStr = "scale_sample_image_container")
    LinearLayout mScaleSampleImageContainer;

    @ViewBinding(idStr = "scale_sample_image")
    ImageViewTouch mScaleSampleImage;

    @ViewBinding(idStr = "academic_detail_bottom_tip_under_way_layout")
    protected LinearLayout mUnderWayView;
    /**
     * Formatted as-is into the inviteCode query parameter of the share URL.
     */
    String mInviteCode = "";
    private ImageViewpagerFragment mSlideFragment = new ImageViewpagerFragment();
    List<String> mSlideList = new ArrayList();

    @Override
    protected String onShareUrl() {
        // The path is built from group id, activity id and invite code. For example, group 12,
        // activity 34 and invite code "ab" give
        // "/chat_group/doctor_group/12/academic_activity/34/share/?inviteCode=ab", which is then
        // passed to getGarsavioUrl with false.
        return HttpHelper.getGarsavioUrl(this, String.format("/chat_group/doctor_group/%s/academic_activity/%s/share/?inviteCode=%s", this.mGroupID, this.mAcademicActivityID, this.mInviteCode), false);
    }

    @Override
    protected void onShareResult(boolean shareStatus) {
        // Only successful shares are recorded as a tracking event.
        if (shareStatus) {
            EventTracker.getInstance(this).addEvent("医生集团-学术活动分享");
        }
    }

    @Override
    protected String onDescription() {
        // Holds the extra title until updateActionBar replaces it with the loaded title.
        return this.mActivityTitle;
    }

    // Copies the ids from a deep-link URI into the intent extras before they are parsed
    protected void parseWapExtras() {
        Uri uri = getIntent().getData();
        String groupIdValue;
        String academicIdValue;
        // With no URI nothing is changed, and empty query values are skipped, so extras already
        // present are kept.
        if (uri != null) {
            groupIdValue = uri.getQueryParameter("group_id");
            if (!TextUtils.isEmpty(groupIdValue)) {
                getIntent().putExtra("group_id", groupIdValue);
            }
            academicIdValue = uri.getQueryParameter("academic_id");
            if (!TextUtils.isEmpty(academicIdValue)) {
                getIntent().putExtra("academic_id", academicIdValue);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the deep-link ids are already in the intent extras when
        // extras are parsed into mGroupID and mAcademicActivityID.
        parseWapExtras();
        super.onCreate(savedInstanceState);
        setTitle("学术活动");
        // Sharing stays hidden until updateActionBar shows it after a successful detail load.
        setShareVisible(false);
        // Runs after super.onCreate because it uses the bound mMessageListView and the parsed ids.
        initListView();
    }

    private void initListView() {
        this.mGroupChatMsgAdapter = new ChatMessageAdapter(this, this.mChatMsgList, null, null, null, true, true);
        this.mMessageListView.setAdapter(this.mGroupChatMsgAdapter);
        // Pull-to-refresh and load-more both start disabled, although this activity stays
        // registered as the refresh listener.
        this.mMessageListView.setRefreshEnabled(false);
        this.mMessageListView.setLoadMoreEnabled(false);
        this.mMessageListView.setOnRefreshListener(this);
        // The header must be added before loadHeaderInfo, so that updateHeadView can find its
        // children when the detail arrives.
        this.mHeadView = (LinearLayout) getLayoutInflater().inflate(R.layout.academic_finished_header, null);
        this.mMessageListView.addHeaderView(this.mHeadView);
        loadHeaderInfo();
    }

    /**
     * Sizes the image slider to the screen width and the slide_height dimension, and hands it the
     * mSlideList URIs. Scaling and double tap are turned off. Single taps on a slide reach
     * onSingleTapConfirmed, which shows the zoomable copy, and taps on the zoomed image go to
     * ImageTapListener.
     */
    protected void initSlideView() {
        this.mSlideFragment.init(getSupportFragmentManager(), R.id.slide_container, me.garsavio.foundation.utils.DeviceInfo.getInstance(this).getScreenWidth(getResources()), (int) getResources().getDimension(R.dimen.slide_height));
        this.mSlideFragment.setUris(this.mSlideList);
        this.mSlideFragment.setClickDisappeared(false);
        this.mSlideFragment.setArrowSwitchEnabled(true);
        this.mSlideFragment.setScaleEnabled(false);
        this.mSlideFragment.setDoubleTapEnabled(false);
        this.mSlideFragment.setPageNumEnabled(true);
        this.mSlideFragment.setDefaultImageResource(R.drawable.transparent);
        this.mSlideFragment.setDefaultErrorImageResource(R.drawable.transparent);
        this.mSlideFragment.setSingleTapListener(this);
        this.mScaleSampleImage.setSingleTapListener(new ImageTapListener(this));
        this.mSlideFragment.showFragment(true);
    }

    /**
     * Left empty; refresh is disabled in initListView.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        loadMoreMessage(PER_PAGE_SIZE);
    }

    private void loadHeaderInfo() {
        // The loader gets the application context together with the group and activity ids. Its
        // status changes are delivered to AcademicLoadListener.
        AcademicActivityDetailLoader academicActivityDetailLoader = new AcademicActivityDetailLoader(getApplicationContext(), this.mGroupID, this.mAcademicActivityID);
        academicActivityDetailLoader.setOnModelStatusChangedListener(new AcademicLoadListener(this));
        academicActivityDetailLoader.loadData();
    }

    /**
     * Does nothing when the result or its info is null. Otherwise it adopts the loaded title for
     * the share description, shows the "modify" action only when mCanEdit is set, and enables
     * sharing.
     */
    final void updateActionBar(AcademicActivityDetailResult result) {
        if (result != null && result.academicActivityInfo != null) {
            this.mActivityTitle = result.academicActivityInfo.mTitle;
            if (result.academicActivityInfo.mCanEdit) {
                getCYClinicActionBar().showRightSecondText(true);
                getCYClinicActionBar().getRightSecondText().setText(R.string.modify);
            } else {
                getCYClinicActionBar().showRightSecondText(false);
            }
            setShareVisible(true);
        }
    }

    @Override
    protected View.OnClickListener getRightSecondTextClickListener() {
        return new EditClickListener(this);
    }

    /**
     * Looks up the header's child views on each call. Empty title, time and content values leave
     * those views' existing text in place, while an empty speaker hides the name view. mDoctor is
     * dereferenced directly, so the info must include a doctor. The video block and bottom tip are
     * updated only when info is present.
     */
    final void updateHeadView(AcademicActivityDetailResult result) {
        TextView headTitleView = (TextView) this.mHeadView.findViewById(R.id.title_tv);
        TextView headDateView = (TextView) this.mHeadView.findViewById(R.id.time_tv);
        TextView headDoctorNameView = (TextView) this.mHeadView.findViewById(R.id.doctor_name_tv);
        TextView headDoctorTitleView = (TextView) this.mHeadView.findViewById(R.id.doctor_title_tv);
        TextView headDoctorGroupView = (TextView) this.mHeadView.findViewById(R.id.doctor_group_tv);
        RoundedImageView doctorHeadView = (RoundedImageView) this.mHeadView.findViewById(R.id.doctor_avatar);
        TextView headContentView = (TextView) this.mHeadView.findViewById(R.id.content_tv);
        LinearLayout contentImageLayout = (LinearLayout) this.mHeadView.findViewById(R.id.image_list_layout);
        if (result != null && result.academicActivityInfo != null) {
            AcademicActivityDetailResult.AcademicActivityInfo detailInfo = result.academicActivityInfo;
            if (!TextUtils.isEmpty(detailInfo.mTitle)) {
                headTitleView.setText(detailInfo.mTitle);
            }
            if (!TextUtils.isEmpty(detailInfo.mTimeInfo)) {
                headDateView.setText(detailInfo.mTimeInfo);
            }
            if (TextUtils.isEmpty(detailInfo.mSpeaker)) {
                headDoctorNameView.setVisibility(View.GONE);
            } else {
                headDoctorNameView.setVisibility(View.VISIBLE);
                headDoctorNameView.setText(detailInfo.mSpeaker);
            }
            headDoctorTitleView.setText(detailInfo.mDoctor.mTitle);
            headDoctorGroupView.setText(detailInfo.mGroupName);
            if (!TextUtils.isEmpty(detailInfo.mContent)) {
                headContentView.setText(detailInfo.mContent);
            }
            // Adds one image view per URL, in list order, to the image_list_layout container.
            for (String url : detailInfo.mImageList)
                addImageView(contentImageLayout, url);

            doctorHeadView.setImageURL(detailInfo.mDoctor.mImage, getApplicationContext());
            updateHeadVideoUI(result);
            updateBottomTip(result);
        }
    }

    /**
     * Non-members always get the join prompt, whatever the status. For members, "not_start" shows
     * either the alert request or, if an alert is already set, the has-alert note via
     * requestTipSuccess. "started" shows the enter-lecture link. Any other status hides the tip.
     * For example, a member with status "not_start" and mIsHasAlert true ends in
     * requestTipSuccess.
     */
    private void updateBottomTip(AcademicActivityDetailResult result) {
        if (!result.mIsMember) {
            this.mBottomTitle.setText(getString(R.string.academic_detail_bottom_tip_join_title));
            this.mBottomView.setVisibility(View.VISIBLE);
            this.mJoinTipLayout.setVisibility(View.VISIBLE);
            this.mUnderWayView.setVisibility(View.GONE);
            this.mJoinTipImage.setImageURL(result.mGroupInfo.mImageUrl, getApplicationContext());
            this.mJoinTipName.setText(result.mGroupInfo.mGroupName);
            this.mJoinTipGoodAt.setText(result.mGroupInfo.mGoodAt);
        } else if ("not_start".equals(result.academicActivityInfo.mStatus)) {
            this.mBottomView.setVisibility(View.VISIBLE);
            if (!result.academicActivityInfo.mIsHasAlert) {
                this.mBottomTitle.setText(getString(R.string.academic_detail_bottom_tip_no_alert_title));
                this.mNoAlertView.setVisibility(View.VISIBLE);
            } else {
                requestTipSuccess();
            }
        } else if ("started".equals(result.academicActivityInfo.mStatus)) {
            this.mBottomTitle.setText(getString(R.string.academic_detail_bottom_tip_under_way_title));
            this.mBottomView.setVisibility(View.VISIBLE);
            this.mUnderWayView.setVisibility(View.VISIBLE);
        } else {
            // Statuses other than "not_start" and "started", including null, hide the whole tip.
            this.mBottomView.setVisibility(View.GONE);
        }
    }

    @ClickResponder(idStr = "academic_detail_bottom_tip_join_layout")
    protected void onJoinTipLayoutClick(View view) {
        EventTracker.getInstance(this).addEvent("医生集团-学术活动-引导加团");
        // The group id string is parsed to an int, so a non-numeric id throws
        // NumberFormatException.
        NV.o(this, GroupDetailActivity.class, "ARG_ID"
                , Integer.valueOf(Integer.parseInt(this.mAcademicDetailResult.mGroupInfo.mId))
                , "k1", Integer.valueOf(2));
    }

    @ClickResponder(idStr = "academic_detail_bottom_tip_no_alert_layout")
    protected void onNoAlertLayoutClick(View view) {
        EventTracker.getInstance(this).addEvent("医生集团-学术活动-提醒");
        requestTip();
    }

    @ClickResponder(idStr = "academic_detail_bottom_tip_under_way_layout")
    protected void onUnderWayLayoutClick(View view) {
        EventTracker.getInstance(this).addEvent("医生集团-学术活动-进入讲座");
        // Started for a result, so that returning with RESULT_OK updates the tip in
        // onActivityResult. Both the conversation id and mGroupID must parse as ints.
        NV.or(this, JUMP_TO_COLLECT_PAGE_REQUEST_CODE, GroupChatActivity.class, "ARG_ID"
                , Integer.valueOf(Integer.parseInt(this.mAcademicDetailResult.mGroupInfo.mConversationId))
                , "group_id", Integer.valueOf(Integer.parseInt(this.mGroupID)));
    }

    /**
     * When offline it only shows a toast and sends nothing. Otherwise a progress dialog is shown
     * and the notify request is queued, with its response going to TipRequestListener.
     */
    private void requestTip() {
        TipRequestListener listener = new TipRequestListener(this);
        if (!NetworkUtils.getNetworkState(getApplicationContext())) {
            showToast(R.string.network_error);
        } else {
            showProgressDialog(getString(R.string.academic_detail_bottom_tip_request_alert));
            getScheduler().sendOperation(new ObjectRequest(String.format("/chat_group/doctor_group/academic_activity/%s/notify/", this.mAcademicActivityID), ActionResult.class, listener));
        }
    }

    /**
     * Swaps the no-alert view for the has-alert text. updateBottomTip also calls it when the
     * loaded detail already has an alert.
     */
    final void requestTipSuccess() {
        this.mBottomTitle.setText(getString(R.string.academic_detail_bottom_tip_has_alert_title));
        this.mNoAlertView.setVisibility(View.GONE);
        this.mHasAlertView.setVisibility(View.VISIBLE);
    }

    /**
     * The container becomes visible only for a non-empty URL. A child view is still inflated and
     * added for an empty one. Each image shows placeholder and error drawables while loading, and
     * its click is passed to PhotoClickListener with the URL.
     */
    private void addImageView(LinearLayout headImageLayout, String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            headImageLayout.setVisibility(View.VISIBLE);
        }
        View contentImageLayout = getLayoutInflater().inflate(R.layout.academic_image, null);
        WebImageView headContentImage = (WebImageView) contentImageLayout.findViewById(R.id.academic_image_view);
        headContentImage.setDefaultResourceId(R.drawable.default_placeholder_image);
        headContentImage.setErrorResourceId(R.drawable.default_error_placeholder_image);
        headContentImage.setImageURL(imageUrl, this);
        headContentImage.setOnClickListener(new PhotoClickListener(this, imageUrl));
        headImageLayout.addView(contentImageLayout);
    }

    private void updateHeadVideoUI(AcademicActivityDetailResult result) {
        LinearLayout vidioLayout = (LinearLayout) this.mHeadView.findViewById(R.id.video_layout);
        TextView videoTitleView = (TextView) this.mHeadView.findViewById(R.id.video_titie);
        WebImageView videoImageView = (WebImageView) this.mHeadView.findViewById(R.id.video_study_image);
        ImageView videoMarkView = (ImageView) this.mHeadView.findViewById(R.id.video_study_image_layor);
        ImageView videoTipView = (ImageView) this.mHeadView.findViewById(R.id.video_study_image_tip);
        // Callers have already checked academicActivityInfo, so here only the result and the video
        // info decide whether the block is hidden.
        if (result == null || result.academicActivityInfo.videoInfo == null) {
            vidioLayout.setVisibility(View.GONE);
            return;
        }
        vidioLayout.setVisibility(View.VISIBLE);
        // The title is the video_study_title_pref string followed by the video title, or by
        // nothing if that title is empty.
        videoTitleView.setText(new StringBuilder()
                .append(getString(R.string.video_study_title_pref)).append(TextUtils.isEmpty(result.academicActivityInfo.videoInfo.mTitle) ? "" : result.academicActivityInfo.videoInfo.mTitle).toString());

        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) videoImageView.getLayoutParams();
        // The height comes from DeviceInfo.getW16ToH9.
        imageParams.height = me.garsavio.foundation.utils.DeviceInfo.getInstance(getApplicationContext()).getW16ToH9(getResources());
        videoImageView.setLayoutParams(imageParams);
        // The same LayoutParams object is given to the mark view, so both share that height.
        videoMarkView.setLayoutParams(imageParams);
        // The observer receives the tip and mark views and is passed to the image load.
        VideoVisibilityListener visibilityObserver = new VideoVisibilityListener(this, videoTipView, videoMarkView);
        videoImageView.setDefaultResourceId(R.drawable.default_placeholder_image);
        videoImageView.setErrorResourceId(R.drawable.default_error_placeholder_image);
        videoImageView.setImageURL(result.academicActivityInfo.videoInfo.mVideoImageUrl, getApplicationContext(), visibilityObserver);
        videoImageView.setOnClickListener(new VideoClickListener(this, result));
    }

    /**
     * The side argument becomes the count parameter. For example, group 12, activity 34, no cursor
     * and side 20 produce
     * "/chat_group/doctor_group/12/academic_activity/34/get_chat_messages/?last_id=0&count=20".
     */
    public void loadMoreMessage(int side) {
        String url = String.format("/chat_group/doctor_group/%s/academic_activity/%s/get_chat_messages/?last_id=%s&count=%s"
                , this.mGroupID, this.mAcademicActivityID
                , TextUtils.isEmpty(this.mLastMessageID) ? "0" : this.mLastMessageID
                , Integer.valueOf(side));

        // The listener is also given the requested count.
        MessageLoadListener listener = new MessageLoadListener(this, side);
        getScheduler().sendOperation(new ObjectRequest(url, ChatMessageListResult.class, listener));
    }

    /**
     * Sets hasPlay on every message in the list it is given, marking each one as already played.
     */
    final void setAudioMessageAsRead(List<ChatMessage> messageList) {
        for (ChatMessage each : messageList)
            each.hasPlay = true;

    }

    @Override
    public void onBackPressed() {
        // While the zoom container is showing, back closes it instead of leaving the screen.
        if (this.mScaleSampleImageContainer.getVisibility() == View.VISIBLE) {
            this.mScaleSampleImageContainer.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Takes the id of the last entry in the adapter's getUnlimitMsgs list. An empty list gives
     * index -1, and get then throws, so at least one message must be present.
     */
    final void updateLastMessageID() {
        int index = this.mGroupChatMsgAdapter.getUnlimitMsgs().size() - 1;
        this.mLastMessageID = this.mGroupChatMsgAdapter.getUnlimitMsgs().get(index).id;
    }

    @Override
    public void onSingleTapConfirmed(boolean isShow, int position, String path) {
        // A tap with isShow false does nothing. Otherwise Picasso fits the image inside the zoom
        // view, using a transparent placeholder and a chat error image.
        if (isShow) {
            this.mScaleSampleImageContainer.setVisibility(View.VISIBLE);
            Picasso.with(this).load(path).fit().centerInside().placeholder(R.drawable.transparent).error(R.drawable.group_chat_error_image).into(this.mScaleSampleImage, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful return from the chat clears membership and re-runs updateBottomTip, which
        // then shows the join prompt. Every other result is left to the superclass.
        if (requestCode == JUMP_TO_COLLECT_PAGE_REQUEST_CODE && resultCode == RESULT_OK) {
            this.mAcademicDetailResult.mIsMember = false;
            updateBottomTip(this.mAcademicDetailResult);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
