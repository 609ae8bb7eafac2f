/*
 * Drives the chat screen for a single problem on top of ProblemChatActivity. It mounts header,
 * footer, bottom-bar and dialog fragments that share mEventBus, and turns their events into
 * messages added locally to mAdapter with ids from the static sLocalPostId counter. Media messages
 * pass through an upload step first, and commitProblem then sends whatever mAdapter reports as
 * running posts in one ChatRequest. Results from started activities, the refresh broadcast and the
 * coupon event reload or close the page. When mViewFrom is 5, a local-broadcast countdown receiver
 * drives a back-to-video bar and can finish the activity.
 */
package me.garsavio.qa.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.chatcommon.event.ChatEvents.FinishImageInputEvent;
import me.garsavio.chatcommon.event.ChatEvents.FinishTextInputEvent;
import me.garsavio.chatcommon.event.ChatEvents.FinishCouponSendEvent;
import me.garsavio.chatcommon.event.ChatEvents.MediaMessageEvent;
import me.garsavio.chatcommon.event.ChatEvents.MediaUploadEvent;
import me.garsavio.chatcommon.event.ChatEvents.MediaUploadResultEvent;
import me.garsavio.chatcommon.event.ChatEvents.RecordFinishEvent;
import me.garsavio.chatcommon.message.ChatMessage;
import me.garsavio.chatcommon.audio.AudioRecordDialog;
import me.garsavio.foundation.event.EventBus2;
import me.garsavio.foundation.utils.PageState;
import me.garsavio.g7anno.annotation.BroadcastResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.problem.Problem;
import me.garsavio.problem.ProblemArticle;
import me.garsavio.chat.message.MediaMessage;
import me.garsavio.chat.message.PostedAttachmentMessage;
import me.garsavio.chat.message.PostedAudioMessage;
import me.garsavio.chat.message.PostedTextMessage;
import me.garsavio.chat.message.TopicCardMessage;
import me.garsavio.qa.R;
import me.garsavio.qa.fragment.ChatFooterTipsFragment;
import me.garsavio.qa.fragment.ChatHeaderTipsFragment;
import me.garsavio.qa.fragment.ChatRepostDialogFragment;
import me.garsavio.qa.fragment.ClosedBarFragment;
import me.garsavio.qa.fragment.HospitalChooseFragment;
import me.garsavio.qa.fragment.InputBarFragment;
import me.garsavio.qa.fragment.ReferralBarFragment;
import me.garsavio.qa.fragment.SourceProblemEntryFragment;
import me.garsavio.qa.fragment.StartAnswerAndRejectFragment;
import me.garsavio.qa.fragment.SummaryEntryFragment;
import me.garsavio.qa.fragment.TakeBarFragment;
import me.garsavio.qa.utils.MediaUploadHandler;
import me.garsavio.qa.utils.ProblemEventHandler;
import me.garsavio.support.common.PlainTextActivity;
import me.garsavio.support.network.NetworkOperation.OperationCallback;
import me.garsavio.support.network.ServerConfig;
import me.garsavio.support.utils.AppFileUtils;
import me.garsavio.support.utils.IntentConstants;
import me.garsavio.support.widget.AlertDialogFragment;

import org.simple.eventbus.Subscriber;

@ContentView(idStr = "activity_my_problem_chat")
@LoginRequired
public class MyProblemChatActivity extends ProblemChatActivity {
    /**
     * Static, so ids keep rising across every instance of this activity in the process; each
     * locally created message takes the current value and the counter is then incremented.
     */
    protected static int sLocalPostId = 0;

    protected String mUsername = null;
    protected String mUserId = null;
    protected int mPrice = 0;
    protected boolean mHasAnswer = false;
    /**
     * One callback instance is reused for every ChatRequest that commitProblem sends.
     */
    private OperationCallback mAppendProblemCallback = new SubmitProblemCallback(this);

    /**
     * Created lazily by getInputBarFragment so initSubmodules and any later caller share one
     * instance.
     */
    private InputBarFragment mInputBarFragment;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter.setIsShowUserPortrait(true);
        // Only mViewFrom 6 gets the first title; every other value gets the second.
        setTitle(mViewFrom == 6 ? "院后指导" : "提问详情");
        initSubmodules();
        initVideoModules();
        // Recorded once at creation, so PageState keeps this problem id even while the page is
        // paused.
        PageState.setCurrentPageProblemId(mProblemId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause, so the problem-page flag is true only while this activity is in the
        // foreground.
        PageState.setIsProblemPage(true);
        finishLoading();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {}

    @Override
    protected void onPause() {
        super.onPause();
        PageState.setIsProblemPage(false);
    }

    @Override
    protected void onDestroy() {
        // The receiver exists only when initVideoModules ran with mViewFrom 5. Any exception from
        // unregistering is swallowed so super.onDestroy still runs.
        if (mVideoTimeReceiver != null) {
            try {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(mVideoTimeReceiver);
            } catch (Exception e) {
            }
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // A true result from checkInterceptBackPressed consumes the press and keeps the activity
        // open.
        if (!checkInterceptBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public View getHeaderView() {
        LinearLayout header = new LinearLayout(this);
        header.setOrientation(LinearLayout.VERTICAL);
        // ChatHeaderTipsFragment is mounted into R.id.list_header in initSubmodules, so this id
        // must stay in place.
        header.setId(R.id.list_header);
        return header;
    }

    @Override
    public View getFooterView() {
        LinearLayout footer = new LinearLayout(this);
        footer.setOrientation(LinearLayout.VERTICAL);
        // ChatFooterTipsFragment is mounted into R.id.list_footer, so this container must keep
        // that id.
        footer.setId(R.id.list_footer);

        return footer;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Normal dispatch runs first and its result is returned unchanged. Only ACTION_DOWN is
        // also posted to mEventBus, so subscribers learn of each new touch without consuming it.
        boolean ret = super.dispatchTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mEventBus.post(ev);
        }

        return ret;
    }

    @Override
    protected void updateContentList() {
        // Does nothing while the adapter is empty. The adapter is attached on first use and only
        // notified afterwards, then the list scrolls to the last row; with 5 messages the
        // selection is index 4.
        if (mAdapter.getCount() > 0) {
            if (mCommonListView.getListView().getAdapter() == mAdapter) {
                mAdapter.notifyDataSetChanged();
            } else {
                mCommonListView.getListView().setAdapter(mAdapter);
            }

            mCommonListView.getListView().setSelection(mAdapter.getCount() - 1);
        }
    }

    private void initSubmodules() {
        EventBus2 bus = mEventBus;
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Several fragments below share this bottom-bar container, each given the same bus.
        int layoutId = R.id.problem_detail_layout_bottom_bar;
        TakeBarFragment.init(fragmentManager, bus, layoutId);

        // The summary, source-problem, referral and start/reject fragments are mounted for every
        // mode except mViewFrom 5.
        if (mViewFrom != 5) {
            new SummaryEntryFragment().init(getSupportFragmentManager(), mEventBus, R.id.problem_detail_layout_fixed_header);
            new SourceProblemEntryFragment().init(getSupportFragmentManager(), mEventBus, R.id.problem_detail_layout_second_fixed_header);
            new ReferralBarFragment().init(getSupportFragmentManager(), mEventBus, R.id.problem_detail_layout_bottom_bar);
            new StartAnswerAndRejectFragment().init(getSupportFragmentManager(), mEventBus, R.id.problem_detail_layout_bottom_bar);
        }

        getInputBarFragment().init(this, getSupportFragmentManager(), mEventBus, R.id.problem_detail_layout_bottom_bar, mViewFrom, false, true, true);
        new ClosedBarFragment().init(getSupportFragmentManager(), mEventBus, R.id.problem_detail_layout_bottom_bar);
        // Header tips are skipped for both modes 5 and 6, while footer tips are always mounted.
        if (mViewFrom != 5 && mViewFrom != 6) {
            new ChatHeaderTipsFragment().init(getSupportFragmentManager(), mEventBus, R.id.list_header);
        }

        new ChatFooterTipsFragment().init(getSupportFragmentManager(), mEventBus, R.id.list_footer);
        HospitalChooseFragment fragment = new HospitalChooseFragment();
        Bundle bundle = new Bundle();
        // The problem id reaches HospitalChooseFragment through its arguments under "ARG_ID", set
        // before init.
        bundle.putString("ARG_ID", mProblemId);
        fragment.setArguments(bundle);
        fragment.init(getSupportFragmentManager(), mEventBus, R.id.problem_detail_layout_bottom_tip);
        AudioRecordDialog.init(getSupportFragmentManager(), mEventBus, AppFileUtils.getTempAudioPath());
        ProblemEventHandler.init(this, getSupportFragmentManager(), mEventBus, R.id.problem_detail_layout_fixed_header);
        MediaUploadHandler.init(mEventBus);
    }

    private TextView mVideoTime;
    private CountdownReceiver mVideoTimeReceiver;

    private void initVideoModules() {
        // Only mode 5 lets the window show over the lock screen, turn the screen on and keep it
        // on, and reveals the back-to-video bar.
        if (mViewFrom == 5) {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                            | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                            | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            View backToVideo = findViewById(R.id.back_to_video);
            backToVideo.setVisibility(View.VISIBLE);
            initBackToVideo(backToVideo);
        }
    }

    private void initBackToVideo(View root) {
        root.setOnClickListener(new HideInputFinishListener(this));
        mVideoTime = (TextView) root.findViewById(R.id.back_to_video_time);
        // Registered through LocalBroadcastManager, so only broadcasts sent through the same local
        // manager arrive; onDestroy unregisters it.
        mVideoTimeReceiver = new CountdownReceiver();
        IntentFilter filter = new IntentFilter("VIDEO_BD_ACTION_COUNTDOWN_FINSH");
        filter.addAction("VIDEO_BD_ACTION_COUNTDOWN_TICK");
        filter.addAction("VIDEO_BD_ACTION_HANGUP");
        filter.setPriority(Integer.MAX_VALUE);
        LocalBroadcastManager.getInstance(this).registerReceiver(mVideoTimeReceiver, filter);
    }

    /**
     * A tick updates the countdown text and turns it red once the LESS_20 extra is true; nothing
     * turns it back. Finish shows the last text and closes the activity, and hangup closes it
     * directly.
     */
    class CountdownReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("VIDEO_BD_ACTION_COUNTDOWN_TICK".equals(intent.getAction())) {
                mVideoTime.setText(intent.getStringExtra("VIDEO_BD_INTENT_KEY_COUNTDOWN_TICK"));
                if (intent.getBooleanExtra("VIDEO_BD_INTENT_KEY_COUNTDOWN_LESS_20", false)) {
                    mVideoTime.setTextColor(getResources().getColor(R.color.text_red));
                }
            } else if ("VIDEO_BD_ACTION_COUNTDOWN_FINSH".equals(intent.getAction())) {
                mVideoTime.setText(intent.getStringExtra("VIDEO_BD_INTENT_KEY_COUNTDOWN_TICK"));
                finish();
            } else if ("VIDEO_BD_ACTION_HANGUP".equals(intent.getAction())) {
                finish();
            }
        }
    }

    final void hideSoftInput() {
        // Returns early when finishing, when no input method manager is available, or when no
        // focused view has a window token.
        if (isFinishing()) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            View view = getCurrentFocus();
            if (view == null || view.getWindowToken() == null) {
                return;
            }

            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @BroadcastResponder(action = "me.garsavio.RefreshProblemPage")
    protected void onRefreshPage(Context context, Intent intent) {
        // Reached through the processor's broadcast dispatch for the refresh action.
        onRefresh();
    }

    @Subscriber
    private void onFinishTextInput(FinishTextInputEvent event) {
        // Takes the current sLocalPostId and then advances it, the same pattern the media and
        // topic handlers use inline.
        PostedTextMessage item = new PostedTextMessage(event.content, sLocalPostId);
        sLocalPostId++;
        mAdapter.addAll(item);

        updateContentList();
        // Status 1 is set after the row is added, so the list is notified again and scrolled
        // before the keyboard is hidden and running posts are committed.
        item.postStatus = 1;
        mAdapter.notifyDataSetChanged();
        mCommonListView.getListView().setSelection(mAdapter.getCount() - 1);
        hideSoftInput();

        commitProblem(false);
    }

    @Subscriber
    private void onAudioRecordFinish(RecordFinishEvent event) {
        // The label is the duration followed by the seconds suffix, so 12 seconds gives "12秒". The
        // message holds the local file path and is marked not remote until the upload result swaps
        // in the remote URL.
        PostedAttachmentMessage item = new PostedAttachmentMessage(String.format("%d秒", event.seconds), event.audioFilePath, sLocalPostId++);
        item.postStatus = 1;
        item.setMediaRemote(false);
        mAdapter.addAll(item);
        updateContentList();
        mAdapter.notifyDataSetChanged();

        // The message itself rides along as the tag, so onMediaUploaded can find and update it
        // when the result comes back on the bus.
        mEventBus.post(new MediaUploadEvent(event.audioFilePath, 119, item));
    }

    @Subscriber
    private void onFinishImageInput(FinishImageInputEvent event) {
        // Same flow as audio but with type 67; the image path is stored as the message's media,
        // and nothing is committed until the upload succeeds.
        PostedAudioMessage item = new PostedAudioMessage("", event.imagePath, sLocalPostId++);
        item.postStatus = 1;
        item.setMediaRemote(false);
        mAdapter.addAll(item);

        updateContentList();
        mAdapter.notifyDataSetChanged();
        mCommonListView.getListView().setSelection(mAdapter.getCount() - 1);

        mEventBus.post(new MediaUploadEvent(event.imagePath, 67, item));
    }

    @Subscriber
    private void onMediaUploaded(MediaUploadResultEvent e) {
        // Results whose tag is null or not one of the two message classes created above are
        // ignored, so other uploads on the shared bus leave this list alone.
        if (e.tag == null || !(e.tag instanceof PostedAttachmentMessage || e.tag instanceof PostedAudioMessage)) {
            return;
        }

        MediaMessage item = (MediaMessage) e.tag;
        // A non-empty remote URL counts as success and triggers commitProblem. An empty or null
        // URL sets status 0 and shows a toast chosen by content type 67 or 119; any other type
        // gets no toast.
        if (!TextUtils.isEmpty(e.remoteUrl)) {
            item.setMediaURI(e.remoteUrl);
            item.setMediaRemote(true);
            item.postStatus = 1;
            commitProblem(false);
        } else {
            item.postStatus = 0;
            if (item.getContentType() == 67) {
                showToast("发送图片失败");
            } else if (item.getContentType() == 119) {
                showToast("发送语音失败");
            }
        }

        // Runs on both branches so the changed status and URI are redrawn.
        mAdapter.notifyDataSetChanged();
    }

    @Subscriber
    private void onFinishCouponSend(FinishCouponSendEvent e) {
        loadProblemDetail();
    }

    @Subscriber
    private void onRepost(MediaMessageEvent e) {
        // An event without a post is dropped before any dialog is created.
        if (e == null || e.post == null) {
            return;
        }

        ChatRepostDialogFragment fragment = new ChatRepostDialogFragment();
        // The listener gets the activity, the event and the dialog it belongs to.
        fragment.setConfirmListener(new RepostConfirmListener(this, e, fragment));
        showDialog(fragment, "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == IntentConstants.ACTIVITY_REQUEST_SUBSCRIBE_PROBLEM && resultCode == Activity.RESULT_OK) {
            Bundle bundle = intent.getExtras();
            // mSubscribeTag changes only when the returned extras contain "b3".
            if (bundle != null && bundle.containsKey("b3")) {
                mProblemDetail.mSubscribeTag = bundle.getString("b3");
            }
        } else if (requestCode == IntentConstants.ACTIVITY_REQUEST_REPORT && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        } else if (requestCode == IntentConstants.ACTIVITY_REQUEST_CHOOSE_TOPIC && resultCode == Activity.RESULT_OK) {
            // The topic list comes back as a serializable extra keyed by the ProblemArticle class
            // name, and sendTopics iterates it, so the caller must return a non-null list.
            sendTopics((ArrayList<ProblemArticle>) intent.getSerializableExtra(ProblemArticle.class.getName()));
        } else if (requestCode == IntentConstants.ACTIVITY_REQUEST_REFERRAL && (resultCode == Activity.RESULT_OK || resultCode == RESULT_FINISH)) {
            setResult(Activity.RESULT_OK);
            finish();
        } else if (requestCode == IntentConstants.ACTIVITY_REQUEST_REJECT_PROBLEM && resultCode == Activity.RESULT_OK) {
            finish();
        } else if ((requestCode & 0xffff) == IntentConstants.ACTIVITY_REQUEST_SUMMARY && resultCode == Activity.RESULT_OK) {
            // only the lower 16 bits hold the request code when a fragment started the activity
            mAdapter.clearAll();
            // The list is cleared before the status is set to 4 and the detail reloaded, so
            // reloaded messages don't sit beside the old rows.
            mProblemStatus = 4;
            loadProblemDetail();
        } else if (requestCode == IntentConstants.ACTIVITY_REQUEST_CHOOSE_APPOINT && resultCode == Activity.RESULT_OK) {
            loadProblemDetail();
        } else {
            // Unknown request codes, or known ones with another result code, fall through to the
            // parent.
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    private void sendTopics(List<ProblemArticle> list) {
        // Each article becomes a topic card built from its id as a string, title and digest, with
        // its own local post id and status 1.
        for (ProblemArticle item : list) {
            TopicCardMessage msg = new TopicCardMessage("" + item.mID, item.mTitle, item.mDigest);
            msg.setPostId(sLocalPostId++);
            msg.postStatus = 1;
            mAdapter.addAll(msg);
        }

        updateContentList();
        // refresh the ListView
        mAdapter.notifyDataSetChanged();
        mCommonListView.getListView().setSelection(mAdapter.getCount() - 1);
        // The detail is reloaded and the running posts committed only after all cards are in the
        // adapter.
        loadProblemDetail();

        commitProblem(false);
    }

    @Override
    public void onProblemUpdate(Problem problem) {
        super.onProblemUpdate(problem);

        // Fields are cached on every problem update, after the parent has handled it.
        mUsername = problem.mUsername;
        mUserId = problem.mUserId;
        mPrice = problem.mPrice;
        mHasAnswer = problem.mHasAnswer;

        updateContentList();
        if (mViewFrom != 5) {
            // The menu icon is managed only outside mode 5.
            setRightView(problem);
        }
    }

    private void setRightView(Problem problem) {
        ImageView rightView = getCYClinicActionBar().getRightImage();
        // The icon is shown only when the problem is mine and mCanRefund is -1; otherwise it is
        // hidden, so an update changing either value hides it.
        if (problem.mIsMine && problem.mCanRefund == -1) {
            rightView.setVisibility(View.VISIBLE);
            rightView.setImageResource(R.drawable.chat_menu_bg);
            rightView.setOnClickListener(new OthersPopupClickListener(this, problem));
        } else {
            rightView.setVisibility(View.GONE);
        }
    }

    private InputBarFragment getInputBarFragment() {
        if (mInputBarFragment == null) {
            mInputBarFragment = new InputBarFragment();
        }

        return mInputBarFragment;
    }

    final void commitProblem(boolean force) {
        // With no running posts nothing is sent and no progress dialog appears. Otherwise one
        // ChatRequest carries every running post plus the force flag, runs on getScheduler, and
        // reports to mAppendProblemCallback.
        if (mAdapter.getRunningPosts().size() > 0) {
            showDialog(R.string.commiting_hint, "submitting");
            new ChatRequest(this, mProblemId, mViewFrom, mAdapter.getRunningPosts(), force, mAppendProblemCallback).sendOperation(getScheduler());
        }
    }

    final AlertDialog getResponseDialog(String text, String hint) {
        // The dialog is only built here: the negative button goes to CommitProblemClickListener
        // and the positive one to ReferralClickListener.
        return new AlertDialog.Builder(this).setTitle(text).setMessage(hint).setNegativeButton("忽略",
                new CommitProblemClickListener(this)).setPositiveButton("转诊", new ReferralClickListener(this)).create();
    }

    /**
     * Cursor into mAdapter's running posts, advanced by getNextFileForUploading.
     */
    private int mCurrentUploadingIndex = 0;

    @Override
    protected void beginUpload() {
        // Reset before the parent starts uploading, so each pass scans from the first running
        // post.
        mCurrentUploadingIndex = 0;
        super.beginUpload();
    }

    @Override
    protected Pair<String, Integer> getNextFileForUploading() {
        Pair<String, Integer> ret = null;
        ArrayList<ChatMessage> messages = mAdapter.getRunningPosts();
        // Every running post is cast to MediaMessage, so all must be media messages. The first one
        // with a local, non-remote URI is returned paired with 119, and the cursor is left just
        // past it. For posts [remote, local, local], the calls return index 1, then index 2, then
        // null.
        while (mCurrentUploadingIndex < messages.size()) {
            ChatMessage message = messages.get(mCurrentUploadingIndex);
            mCurrentUploadingIndex++;
            MediaMessage item = (MediaMessage) message;
            if (!TextUtils.isEmpty(item.getMediaURI()) && !item.isMediaRemote()) {
                ret = new Pair<String, Integer>(item.getMediaURI(), 119);
                break;
            }
        }

        return ret;
    }

    @Override
    protected void uploadCanceled() {}

    @Override
    protected void uploadCompleted(String localPath, String remoteURI) {
        ArrayList<ChatMessage> messages = mAdapter.getRunningPosts();
        for (ChatMessage m : messages) {
            MediaMessage item = (MediaMessage) m;
            // Every running post whose URI matches localPath, ignoring case, gets the converted
            // remote URI, so several messages sharing one file are all updated.
            if (!TextUtils.isEmpty(item.getMediaURI()) && item.getMediaURI().equalsIgnoreCase(localPath)) {
                item.setMediaURI(ServerConfig.getMediaUriFromUrl(remoteURI));
                item.setMediaRemote(true);
            }
        }
    }

    @Override
    protected void uploadCompleted(boolean failed) {
        // A failed pass leaves the posts unsent, with no commit attempted.
        if (!failed) {
            commitProblem(false);
        }
    }

    public void onComplainClick() {
        // An uncomplained problem may be complained about only within two months of its
        // assessment, or when it has no assessment time.
        if (mProblemDetail.mComplainStatus == Problem.ComplainStatus.none) {
            Calendar expireTime = Calendar.getInstance();
            expireTime.add(Calendar.MONTH, -2);
            Date assessedTime = mProblemDetail.getAssessTime();
            // An assessment three months ago is before the cutoff and gets the toast; one a month
            // ago, or none at all, opens the dialog.
            if (assessedTime == null || !assessedTime.before(expireTime.getTime())) {
                showComplainDialog();
            } else {
                Toast.makeText(this, "评价时间超过2个月的问题，不受理申诉", Toast.LENGTH_SHORT).show();
            }
        } else if (mProblemDetail.mComplainStatus == Problem.ComplainStatus.i
                || mProblemDetail.mComplainStatus == Problem.ComplainStatus.f) {
            // Statuses i and f only show a waiting toast.
            Toast.makeText(this, "您的申述正在处理中，请耐心等待", Toast.LENGTH_SHORT).show();
        } else if (mProblemDetail.mComplainStatus == Problem.ComplainStatus.p
                || mProblemDetail.mComplainStatus == Problem.ComplainStatus.a) {
            // Statuses p and a hand mComplainResult and a title to NV.o with PlainTextActivity;
            // any other status does nothing.
            NV.o(this, PlainTextActivity.class,
                    "c0", mProblemDetail.mComplainResult,
                    "c3", "申诉结果");
        }
    }

    private void showComplainDialog() {
        AlertDialogFragment dialog = new AlertDialogFragment();
        dialog.setTitle("申述原因").setEditable(true).setMessage("请输入申述原因，10个字以上").setDismissOnClick(false)
                .setButtons(this, R.string.ok, R.string.cancel);
        // setDismissOnClick(false) keeps the dialog open after a button press, and the listener
        // receives the dialog itself.
        dialog.setOnButtonClickListener(new ComplaintDialogListener(this, dialog));
        dialog.show(getSupportFragmentManager(), "complain");
    }
}
