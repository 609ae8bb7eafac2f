/*
 * Shows one question's conversation as a pull-to-refresh chat list. A detail request goes out on
 * the first resume and on each refresh or load-more. Each Problem arriving on mEventBus rebuilds
 * the list: messages are grouped under time stamps, and failed posts are kept at the end. Taps,
 * long presses and link clicks also arrive as bus events; taps are routed by content type to
 * image, topic, service, audio or reward screens. The list controller exists only if the layout
 * has list_view, and mProblemDetail stays null until the first Problem arrives.
 */
package me.garsavio.qa.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.chatcommon.audio.AudioPlayerDialog;
import me.garsavio.chatcommon.event.ChatEvents;
import me.garsavio.chatcommon.message.ChatMessage;
import me.garsavio.foundation.base.ListViewStatusController;
import me.garsavio.foundation.base.XListView;
import me.garsavio.foundation.event.EventBus2;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.problem.Problem;
import me.garsavio.problem.ProblemContentGroup;
import me.garsavio.chat.message.AttachmentMessage;
import me.garsavio.chat.message.BaseTextMessage;
import me.garsavio.chat.message.AudioMessage;
import me.garsavio.chat.message.ServiceCardMessage;
import me.garsavio.chat.message.TimeMessage;
import me.garsavio.chat.message.TopicCardMessage;
import me.garsavio.problem.request.ProblemDetailRequest;
import me.garsavio.qa.R;
import me.garsavio.qa.chat.PostListAdapter;
import me.garsavio.support.base.CommonWebViewActivity40;
import me.garsavio.support.network.ServerConfig;
import me.garsavio.support.utils.AppFileUtils;
import me.garsavio.support.utils.imageUpload.ResourceUploadingActivity;
import me.garsavio.support.utils.imageViewTouch.ImageViewPagerActivity;
import me.garsavio.support.utils.imageViewTouch.NewViewPhotoActivity;
import me.garsavio.support.widget.image.ImageDownloader;

import org.simple.eventbus.Subscriber;

@ContentView(idStr = "qa_activity_problem_chat")
@LoginRequired
public class ProblemChatActivity extends ResourceUploadingActivity implements XListView.OnRefreshListener {
    @ViewBinding(idStr = "partner_tip_tv")
    TextView mPartnerTipTV;

    /**
     * Created only in setContentView when the layout holds list_view; onCreate and most methods
     * below dereference it without a check.
     */
    public ListViewStatusController mCommonListView;
    public PostListAdapter mAdapter;

    /**
     * parseArgsFromUri in onCreate can overwrite this with a problem_id taken from the intent URI.
     */
    @IntentArgs(key = "b2")
    public String mProblemId = null;
    @IntentArgs(key = "ba")
    protected int mViewFrom = 0;
    @IntentArgs(key = "key_problem_referral")
    protected boolean mIsReferral = false;

    protected int mProblemStatus = 0;
    /**
     * Null until onProblemUpdate first runs. getImageUrls checks for null, but
     * onUserLayoutClickListener does not.
     */
    protected Problem mProblemDetail;
    /**
     * Starts true so the first onResume loads the detail. onResume clears it, and
     * setNeedRefreshOnResume can set it again.
     */
    protected boolean mNeedRefresh = true;

    public boolean mIsReview = false;

    @ViewBinding(idStr = "problemdetail_referral_layout")
    protected LinearLayout mProblemReferralLayout;
    @ViewBinding(idStr = "problemdetail_referral_tv_content")
    protected TextView mProblemReferralView;

    protected final ImageDownloader mDownloader = new ImageDownloader();

    private AudioPlayerDialog mPlayerDialog;
    /**
     * One bus per activity instance, built from this.toString(). It is registered in onCreate,
     * cleared in onDestroy, and also handed to PostListAdapter.
     */
    protected EventBus2 mEventBus = new EventBus2(this.toString());

    /**
     * Given to the progress dialog that onViewAudio shows while a remote audio file downloads.
     */
    protected DialogInterface.OnCancelListener mCancelDownloadingListener =
            new DownloadCancelListener(this);

    // 在线转诊 head view
    View mOnlineReferralHeader;

    @Override
    public void setContentView(int layoutResourceID) {
        super.setContentView(layoutResourceID);
        // Any subclass layout without R.id.list_view leaves mCommonListView null, and onCreate
        // would then fail on it.
        if (this.findViewById(R.id.list_view) != null) {
            mCommonListView = new ListViewStatusController(this, new LoadingRetryListener(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here, before onResume sends the first detail request, so the @Subscriber
        // methods can receive events from then on.
        mEventBus.register(this);

        // Runs after super.onCreate, so a problem_id from the URI replaces whatever mProblemId
        // holds at this point.
        parseArgsFromUri();

        // Converts 10 dp to pixels for the screen density; at density 2.0 this gives 20.0, cast to
        // 20 px below.
        float dividerHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        mCommonListView.getListView().setDivider(getResources().getDrawable(android.R.color.transparent));
        mCommonListView.getListView().setDividerHeight((int) dividerHeight);
        mCommonListView.getListView().setFooterDividersEnabled(false);
        mCommonListView.getListView().setHeaderDividersEnabled(false);
        // Always-scroll transcript mode keeps the list pinned to the bottom as rows are added, as
        // a chat view expects.
        mCommonListView.getListView().setTranscriptMode(XListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        mCommonListView.getListView().setRefreshEnabled(true);
        mCommonListView.getListView().setOnRefreshListener(this);
        // Headers and footers are added before setAdapter, since older Android ListView versions
        // accept headers only before an adapter is set.
        addHeaderFooterView();

        setTitle("提问详情");

        mAdapter = new PostListAdapter(this, mEventBus, true);
        mAdapter.setNeedShowUserCard(true);
        mCommonListView.getListView().setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The flag is cleared before loading, so later resumes do not refetch unless
        // setNeedRefreshOnResume(true) has been called.
        if (mNeedRefresh) {
            mNeedRefresh = false;
            loadProblemDetail();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops audio started by playAudio so it does not keep playing while the activity is in
        // the background.
        if (mPlayerDialog != null) {
            mPlayerDialog.finishPlay(null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every subscriber from this activity's own bus, matching the register call in
        // onCreate.
        mEventBus.unregisterAll();
    }

    @Override
    public void onBackPressed() {
        // When at least one post has failed, back asks first; cancel keeps the user here, and
        // confirm leaves through superOnBackPressed.
        if (mAdapter.getFailedPosts() != null && mAdapter.getFailedPosts().size() > 0) {
            AlertDialog alert = new AlertDialog.Builder(this)
                    .setMessage(R.string.not_commited)
                    .setPositiveButton(R.string.ok, new DialogConfirmListener(this))
                    .setNegativeButton(R.string.cancel, null).create();
            alert.show();
        } else {
            super.onBackPressed();
        }
    }

    /** Leaves without the failed-posts check; DialogConfirmListener calls it on confirm. */
    final void superOnBackPressed() {
        super.onBackPressed();
    }

    protected void loadProblemDetail() {
        loadProblemDetail(false);
    }

    /**
     * fromStart only chooses the status shown: REFRESH for pull-to-refresh, LOADING otherwise.
     * Both paths send the same request for mProblemId and mViewFrom, and ProblemListCallback
     * handles the reply.
     */
    public void loadProblemDetail(boolean fromStart) {
        if (fromStart) {
            mCommonListView.setStatus(ListViewStatusController.ListStatus.REFRESH, R.string.pull_to_refresh_refreshing_label);
        } else {
            mCommonListView.setStatus(ListViewStatusController.ListStatus.LOADING, R.string.pull_to_refresh_refreshing_label);
        }
        ProblemDetailRequest problemDetailRequest = new ProblemDetailRequest(mProblemId, mViewFrom, new ProblemListCallback(this));
        problemDetailRequest.sendOperation(getScheduler());
    }

    @Override
    public void onRefresh() {
        loadProblemDetail(true);
    }

    /**
     * Load-more refetches the whole detail rather than a next page, because the request carries no
     * offset.
     */
    @Override
    public void onLoadMore() {
        loadProblemDetail(false);
    }

    @Subscriber
    protected void onViewDifferentTypePost(PostViewEvent event) {
        // Each branch casts the message to the class its handler expects. A null message, or a
        // content type not listed here, is ignored.
        if (event.getProblemPost() != null) {
            ChatMessage chatMessage = event.getProblemPost();
            if (chatMessage.getContentType() == 67) {
                onViewImage((AudioMessage) chatMessage);
            } else if (chatMessage.getContentType() == 552) {
                onViewTopic((TopicCardMessage) chatMessage);
            } else if (chatMessage.getContentType() == 561) {
                onViewSpecialService((ServiceCardMessage) chatMessage);
            } else if (chatMessage.getContentType() == 119) {
                onViewAudio((AttachmentMessage) chatMessage);
            } else if (chatMessage.getContentType() == 560) {
                onViewReward();
            }
        }
    }

    @Subscriber
    protected void onPostLongClick(PostLongClickEvent event) {
        if (event.getProblemPost() != null) {
            // The cast comes before the type check, so the event's message must be a
            // BaseTextMessage. Only content type 49 gets the copy dialog.
            BaseTextMessage baseTextMessage = (BaseTextMessage) event.getProblemPost();
            if (baseTextMessage.getContentType() == 49) {
                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.copy_hint))
                        .setItems(new String[]{"复制", "取消"}, new CopyContentClickListener(this, baseTextMessage))
                        .create().show();
            }
        }
    }

    @Subscriber
    private void OnWebLinkCLick(ChatEvents.TextLinkEvent event) {
        // Opens the tapped link from a message in the in-app web view, passed under the url extra.
        NV.o(this, CommonWebViewActivity40.class, "url", event.url);
    }

    @Subscriber
    protected void onUserLayoutClickListener(UserLayoutClickEvent event) {
        // Needs mProblemDetail, so a click before the first onProblemUpdate would throw. The EHR
        // id is sent to the first and third card screens only.
        if (mProblemDetail.mIsMyPatient && mProblemDetail.mIsPersonalDocPatient) {      // 是个人医生的患者
            Intent intent = new Intent("me.garsavio.GarsavioDoctorClient.patient.PrivatePatientCardActivity");
            intent.putExtra("show_call_button_only", true);
            intent.putExtra("ARG_EHR_ID", mProblemDetail.mEhrId);
            intent.putExtra("patient_id", mProblemDetail.mUserId);
            startActivity(intent);
        } else if (mProblemDetail.mIsMyPatient) {         // 是医生的患者
            Intent intent = new Intent("me.garsavio.GarsavioDoctorClient.patient.NormalPatientCardActivity");
            intent.putExtra("patient_id", mProblemDetail.mUserId);
            startActivity(intent);
        } else {                            // 不是医生的患者
            Intent intent = new Intent("me.garsavio.GarsavioDoctorClient.patient.NormalPatientCardToAddActivity");
            intent.putExtra("patient_id", mProblemDetail.mUserId);
            intent.putExtra("ARG_EHR_ID", mProblemDetail.mEhrId);
            startActivity(intent);
        }
    }

    @Subscriber
    public void onProblemUpdate(Problem problem) {
        // Each update rebuilds the screen from this Problem: the stored detail, the header views,
        // the adapter rows and the list status.
        mProblemDetail = problem;
        // A missing view is tolerated. An empty tip hides the label so that an earlier tip does
        // not linger.
        if (mPartnerTipTV != null && !TextUtils.isEmpty(problem.mPartnerTip)) {
            mPartnerTipTV.setText(problem.mPartnerTip);
            mPartnerTipTV.setVisibility(View.VISIBLE);
        } else if (mPartnerTipTV != null) {
            mPartnerTipTV.setVisibility(View.GONE);
        }

        if (mViewFrom != 5 && !mIsReview) {
            updateReferralView(problem.mPreProblemId, problem.mNextProblemId);
        }

        if (problem.isOnlineReferral) {
            addOnlineReferralHeader();
        }

        // insertTimeStamp below reads getFailedPosts and appends those posts after the grouped
        // server messages, so unsent posts stay last.
        mAdapter.clearWithoutFailed();

        ArrayList<ChatMessage> displayPosts = insertTimeStamp(problem);
        mAdapter.addAll(displayPosts);
        mAdapter.setProblemDetail(problem);
        // updateContentList is an empty hook in this class, called once the adapter holds the new
        // rows.
        updateContentList();

        mCommonListView.setStatus(ListViewStatusController.ListStatus.IDLE);
        // Ends both the pull-to-refresh and the load-more indicators, whichever one started this
        // load.
        finishLoading();

        // Status 1 on a problem that is not mine shows the assigned tip, except when mViewFrom is
        // 7.
        if (1 == problem.mProblemStatus && !problem.mIsMine) {
            if (mViewFrom != 7) {
                showToast(R.string.problem_assigned_tip);
            }
        }

        // Jumps to the last row so the newest message is visible.
        mCommonListView.getListView().setSelection(mAdapter.getCount() - 1);

        if (mViewFrom == 5) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("INTENT_ACTION_VIDEO_REFRESH"));
        }
    }

    /**
     * Builds the display rows. A first-level group joins the current block while it is within 2
     * minutes of the previous non-empty group and 30 minutes of the block's first group. Each
     * block is emitted as a TimeMessage with the block's creation time, followed by its messages.
     * Example: groups at minutes 0, 1 and 4 give a stamp at 0 with the first two groups' messages,
     * then a stamp at 4 with the third group's messages.
     */
    protected ArrayList<ChatMessage> insertTimeStamp(Problem problem) {
        ArrayList<ChatMessage> displayPosts = new ArrayList<ChatMessage>();

        ProblemContentGroup timeStampGroup = null;
        long problemContentGroupCreatedTime = 0;
        long problemContentCreatedTime = 0;

        boolean needStamp;
        for (int i = 0; i < problem.mFirstLevelContentList.size(); i++) {
            ProblemContentGroup group = problem.mFirstLevelContentList.get(i);
            if (group.getSecondLevelContentList().isEmpty()) {
                continue;
            }

            needStamp = false;

            // 距本组首条超过30分钟或距上一条超过2分钟时插入新的时间戳
            if (timeStampGroup == null || (group.getCreatedTime().getTime() - problemContentGroupCreatedTime) > 1800000L
                    || (group.getCreatedTime().getTime() - problemContentCreatedTime) > 120000L) {
                needStamp = true;
            }

            // A block is written out only when the next block starts, so the block still open at
            // the end is flushed after the loop.
            if (needStamp) {
                if (timeStampGroup != null) {
                    displayPosts.add(new TimeMessage(timeStampGroup.getCreatedTime()));
                    displayPosts.addAll(timeStampGroup.getSecondLevelContentList());
                }

                problemContentGroupCreatedTime = group.getCreatedTime().getTime();
                timeStampGroup = new ProblemContentGroup(group);
            } else {
                // timeStampGroup is non-null here, because the null case always takes the stamp
                // branch.
                timeStampGroup.getSecondLevelContentList().addAll(group.getSecondLevelContentList());
            }

            // Updated for every non-empty group, merged or not, so the 2-minute gap is measured
            // from the previous group while the 30-minute limit counts from the block's start.
            // Skipped empty groups do not move it.
            problemContentCreatedTime = group.getCreatedTime().getTime();
        }

        if (timeStampGroup != null) {
            displayPosts.add(new TimeMessage(timeStampGroup.getCreatedTime()));
            displayPosts.addAll(timeStampGroup.getSecondLevelContentList());
        }

        // Failed posts go after all stamped blocks, with no stamp of their own.
        if (!mAdapter.getFailedPosts().isEmpty()) {
            displayPosts.addAll(mAdapter.getFailedPosts());

        }

        return displayPosts;
    }

    protected void updateContentList() {

    }

    public void finishLoading() {
        mCommonListView.getListView().onRefreshComplete();
        mCommonListView.getListView().onLoadMoreComplete();
    }

    public void setNeedRefreshOnResume(boolean needRefreshOnResume) {
        this.mNeedRefresh = needRefreshOnResume;
    }

    protected void playAudio(String audioPath) {
        // Each call makes a new dialog; keeping it in mPlayerDialog lets onPause stop the most
        // recent one.
        mPlayerDialog = new AudioPlayerDialog();
        mPlayerDialog.setFilename(audioPath);
        this.showDialog(mPlayerDialog, mPlayerDialog.getClass().getName());
    }

    /**
     * Hook read once in onCreate; a non-null return becomes a list header. Here it returns null,
     * so no header is added.
     */
    public View getHeaderView() {
        return null;
    }

    private void addHeaderFooterView() {
        View header = getHeaderView();
        if (header != null) {
            mCommonListView.getListView().addHeaderView(header);
        }

        View footer = getFooterView();
        if (footer != null) {
            mCommonListView.getListView().addFooterView(footer);
        }
    }

    public View getFooterView() {
        return null;
    }

    protected void parseArgsFromUri() {
        // A URI is read only when it has a query string. A query without problem_id sets
        // mProblemId to null, because getQueryParameter returns null for a missing key.
        Uri uri = getIntent().getData();
        if (uri != null && uri.getQuery() != null) {
            mProblemId = uri.getQueryParameter("problem_id");
        }
    }

    /**
     * If both ids are set, the second block overwrites the text and the listener, so only the link
     * for nextProbId remains. The bar is only ever made visible here; a later update without ids
     * does not hide it.
     */
    protected void updateReferralView(String prevProbId, String nextProbId) {
        if (!TextUtils.isEmpty(prevProbId) && mProblemReferralLayout != null) {
            mProblemReferralLayout.setVisibility(View.VISIBLE);
            mProblemReferralView.setText("查看首诊内容");
            mProblemReferralView.setOnClickListener(new ReferralNavClickListener(this, prevProbId));
        }

        if (!TextUtils.isEmpty(nextProbId) && mProblemReferralLayout != null) {
            mProblemReferralLayout.setVisibility(View.VISIBLE);
            mProblemReferralView.setText("查看复诊内容");
            mProblemReferralView.setOnClickListener(new ReferralNavViewListener(this, nextProbId));
        }
    }

    private void addOnlineReferralHeader() {
        // Inflated once and then reused. attachToRoot is false so the list can add the view as a
        // header itself.
        if (mOnlineReferralHeader == null) {
            mOnlineReferralHeader = LayoutInflater.from(this).inflate(R.layout.header_online_referral_problem_chat,
                    mCommonListView.getListView(), false);
        }

        // Removing before adding keeps a single copy when several updates mark the problem as an
        // online referral.
        mCommonListView.getListView().removeHeaderView(mOnlineReferralHeader);
        mCommonListView.getListView().addHeaderView(mOnlineReferralHeader);
    }

    /**
     * Bus event for a tapped message; onViewDifferentTypePost routes it by the message's content
     * type.
     */
    public static class PostViewEvent {
        ChatMessage problemPost;

        public PostViewEvent(ChatMessage problemPost) {
            this.problemPost = problemPost;
        }

        public ChatMessage getProblemPost() {
            return problemPost;
        }
    }

    protected void onViewTopic(TopicCardMessage topicCardMessage) {
        Intent intent = new Intent("me.garsavio.GarsavioDoctorClient.my.services.TopicDetailActivity");
        intent.putExtra("ARG_ID", topicCardMessage.getTopicID());
        intent.putExtra("key_editable", false);
        startActivity(intent);
    }

    /**
     * Bus event for a long-pressed message; onPostLongClick offers a copy dialog for content type
     * 49.
     */
    public static class PostLongClickEvent {
        ChatMessage problemPost;

        public PostLongClickEvent(ChatMessage problemPost) {
            this.problemPost = problemPost;
        }

        public ChatMessage getProblemPost() {
            return problemPost;
        }
    }

    private void onViewImage(AudioMessage imageMessage) {
        // When the problem holds any type-67 message, opens the pager over all of them, starting
        // at this message's URL. Otherwise it opens the single-photo viewer, with a server URL
        // under c2 or the raw local URI under c1.
        if (getImageUrls().size() > 0) {
            NV.o(this, ImageViewPagerActivity.class,
                    "key_image_uri_list", getImageUrls(),
                    "key_image_uri", ServerConfig.getMediaImageUrl(imageMessage.getMediaURI()));
            overridePendingTransition(R.anim.activity_open, 0);
        } else {
            if (imageMessage.isMediaRemote()) {
                NV.o(this, NewViewPhotoActivity.class, "c2", ServerConfig.getMediaImageUrl(imageMessage.getMediaURI()));
            } else {
                NV.o(this, NewViewPhotoActivity.class, "c1", imageMessage.getMediaURI());
            }
            overridePendingTransition(R.anim.activity_open, 0);
        }
    }

    /**
     * Walks every group's second-level list in order and turns each type-67 message's media URI
     * into a server image URL. Returns an empty list before the first update.
     */
    private ArrayList<String> getImageUrls() {
        ArrayList<String> imageUrls = new ArrayList<String>();
        if (mProblemDetail != null && mProblemDetail.mFirstLevelContentList != null
                && mProblemDetail.mFirstLevelContentList.size() > 0) {
            for (int i = 0; i < mProblemDetail.mFirstLevelContentList.size(); i++) {
                ProblemContentGroup firstLevel = mProblemDetail.mFirstLevelContentList.get(i);
                for (int j = 0; j < firstLevel.getSecondLevelContentList().size(); j++) {
                    if (firstLevel.getSecondLevelContentList().get(j).getContentType() == 67) {
                        AudioMessage pvi = (AudioMessage) firstLevel.getSecondLevelContentList().get(j);
                        imageUrls.add(ServerConfig.getMediaImageUrl(pvi.getMediaURI()));
                    }
                }
            }
        }

        return imageUrls;
    }

    protected void onViewSpecialService(ServiceCardMessage specialServiceMessage) {
        // Opens the service URL in the web view with a fixed title under c3.
        NV.o(this, CommonWebViewActivity40.class, "c3", "特色服务订单", "url", specialServiceMessage.getServiceUrl());
    }

    private void onViewAudio(AttachmentMessage msg) {
        String postFilename = msg.getMediaURI();

        // Remote media is cached under a local name from AppFileUtils. A cached file is played at
        // once; otherwise the download runs on a new thread under a cancellable progress dialog,
        // and this method returns without playing.
        if (msg.isMediaRemote()) {
            String localFilename = AppFileUtils.getAudioFileName(msg.getMediaURI());
            String downloadUrl = msg.getMediaURI();
            File localFile = new File(localFilename);
            postFilename = localFilename;
            if (!localFile.exists()) {
                Log.d("MediaDownloadClient", "download url is: " + downloadUrl);
                showProgressDialog(mCancelDownloadingListener);
                AudioDownloadHandler handler = new AudioDownloadHandler(this, downloadUrl, localFilename);
                new Thread(new AudioDownloadTask(this, downloadUrl, localFilename, handler)).start();
                return;
            }
        }

        // Reached for local media, played from its own URI, or for a remote file already
        // downloaded.
        playAudio(postFilename);
    }

    private void onViewReward() {
        Intent intent = new Intent("me.garsavio.GarsavioDoctorClient.my.others.ThanksEntryActivity");
        startActivity(intent);
    }

    @Override
    protected Pair<String, Integer> getNextFileForUploading() {
        return null;
    }

    @Override
    protected void uploadCanceled() {

    }

    @Override
    protected void uploadCompleted(String uploadedFilename, String msgUri) {
    }

    @Override
    protected void uploadCompleted(boolean failed) {
    }

    /**
     * Empty marker event; its arrival alone triggers onUserLayoutClickListener.
     */
    public static class UserLayoutClickEvent {
    }
}
