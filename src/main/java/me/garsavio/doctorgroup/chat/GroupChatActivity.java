/*
 * Runs a group chat screen that loads conversation info, pulls new and older messages from the
 * server, sends text, image and audio messages, and shows a slide deck kept in step with a live
 * academic activity. Conversation info arrives through listener callbacks, and slide state through
 * setSlideInfo, which the load callbacks call. Pushes are filtered by a broadcast receiver that
 * triggers or defers a fetch, and input and touch events flow over a per-activity event bus. Audio
 * read state is kept in a local database keyed by an MD5 of conversation and message id, and the
 * newest message id is saved to preferences.
 */
package me.garsavio.doctorgroup.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import de.greenrobot.event.EventBus;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.G7Annotation.Utils.StringUtils;
import me.garsavio.chat.member.ChatMessage;
import me.garsavio.chat.member.ChatMessageListResult;
import me.garsavio.chat.member.ChatShareInfo;
import me.garsavio.chat.member.ConversationInfoLoader;
import me.garsavio.chat.member.GroupConversationResult;
import me.garsavio.chat.member.SlideChangeLoader;
import me.garsavio.chatcommon.ChatFileUtils;
import me.garsavio.chatcommon.event.ChatEvents;
import me.garsavio.chatcommon.audio.AudioPlayer;
import me.garsavio.chatcommon.audio.AudioRecordDialog;
import me.garsavio.doctorgroup.R;
import me.garsavio.doctorgroup.academic.AcademicActivityDetail;
import me.garsavio.foundation.event.EventBus2;
import me.garsavio.foundation.base.RefreshableListView;
import me.garsavio.foundation.utils.DeviceInfo;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.json.JsonConverter;
import me.garsavio.support.MessageRecord;
import me.garsavio.support.account.UserSession;
import me.garsavio.support.app.AppEnvironment;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.base.GarsavioLoadingFragment;
import me.garsavio.support.base.EventTracker;
import me.garsavio.support.greenDao.DaoManager;
import me.garsavio.support.greenDao.GroupChatRecordDao;
import me.garsavio.support.network.PushLogManager;
import me.garsavio.support.network.request.ObjectRequest;
import me.garsavio.support.utils.ImageUtils;
import me.garsavio.support.utils.IntentConstants;
import me.garsavio.support.utils.KeyboardUtils;
import me.garsavio.support.utils.UuidUtils;
import me.garsavio.support.utils.imageViewTouch.ImageViewpagerFragment;
import me.garsavio.support.widget.AlertDialogFragment;
import me.garsavio.support.widget.ChoiceDialogFragment;
import me.garsavio.support.widget.MultiDirectionSlidingDrawer;

import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

@ContentView(idStr = "group_chat_layout")
public class GroupChatActivity extends CYBaseCompatActivity implements AbsListView.OnScrollListener,
        GroupChatInputBarFragment.FragmentActionListener, RefreshableListView.OnRefreshListener,
        ImageViewpagerFragment.OnSingleTapListener {

    /**
     * Preferences file holding one long per conversation under NewestMessageIDKeyPrefix plus the
     * conversation id string.
     */
    public static final String GroupChatPreferenceFile = "GROUP_CHAT_PREFERENCE";
    public static final String NewestMessageIDKeyPrefix = "NEWEST_GROUP_MESSAGE_ID_";

    private final String SAVED_INSTANCE_KEY_CONVERSATION_INFO = "SAVED_INSTANCE_KEY_CONVERSATION_INFO";

    private final static int RETRY_CHANGE_SLIDE = 1;

    /**
     * Number of older messages requested per pull-to-refresh.
     */
    public static final int PAGE_SIZE = 20;

    public static final int MAX_SIZE_FOR_NEW_MESSAGE = 200;

    public static class EmptyEvent {
    }

    @ViewBinding(idStr = "activity_tip")
    protected RelativeLayout mActivityTip;

    @ViewBinding(idStr = "close_image_view")
    protected ImageView mCloseTitleBoard;

    @IntentArgs(key = "ARG_ID")
    protected int mConversationID;

    @ViewBinding(idStr = "group_chat_list_view")
    protected RefreshableListView mMessageListView; // 消息列表显示

    @ViewBinding(idStr = "handle")
    ImageView mSlideHandle;
    private AlertDialogFragment mHangupDialog; // 主动退出对话框
    @IdRes
    private final int INPUT_BAR_FRAGMENT_ID = R.id.group_chat_bottom_bar_layout;

    @IntentArgs(key = "group_id")
    protected int mGroupId;

    GroupChatRecordDao groupChatRecordDao;

    @ViewBinding(idStr = "title_tv")
    protected TextView mTitleTV;

    /**
     * Backing list handed to the adapter in initListView.
     */
    private List<ChatMessage> mChatMsgList = new ArrayList<>(); // 消息列表元素

    @ViewBinding(idStr = "scale_sample_image")
    ImageViewTouch mScaleSampleImage; // image touch

    @ViewBinding(idStr = "scale_sample_image_container")
    LinearLayout mScaleSampleImageContainer; // image touch container

    ImageViewpagerFragment mSlideFragment = new ImageViewpagerFragment();

    GroupMessageSender mAgent; // 发送代理

    int mSelfId = 0; // 自己id

    /**
     * -1 means no current slide; it is also sent as current_slide when fetching new messages.
     */
    private int mSlideIndex = -1; // 幻灯片index

    /**
     * When true, this user may turn slides on the phone: slide changes are reported to the server,
     * and the synchronize setters leave both flags untouched.
     */
    private boolean mSlideCanScrolled = false; // 幻灯片是否可以在手机上翻动

    @ViewBinding(idStr = "slidingdrawer")
    MultiDirectionSlidingDrawer mSlideingDrawer;

    private boolean mForbidSpeek = false; // 是否禁言

    private List<String> mSlideList = new ArrayList<String>(); // 幻灯片url列表

    @ViewBinding(idStr = "slide_container")
    protected LinearLayout mSlideContainer;

    /**
     * Both synchronize flags start true; the synchronize-to-speaker button is shown only in an
     * academic activity while at least one of them is false.
     */
    private boolean mIsSlideSynchronize = true; // 幻灯片同步

    private boolean mIsMessageSynchronize = true; // 消息列表同步

    @ViewBinding(idStr = "group_synchronize_to_speaker")
    protected View mSynchronizeToSpeaker;

    boolean mIsNowAcademic = false; // 是否在学术活动中

    /**
     * Set by the push receiver while a new-message fetch is running, and cleared when loadNewMsgs
     * starts a fetch.
     */
    boolean hasBlockedPushNotice = false; // 标识新消息是否在被阻塞, 这里的新消息指从push得到的消息. 这些消息被阻塞的情况是: app正在获取新消息时收到push

    boolean isLoadingNewMessages = false; // 标识当前是否处于正在获取最新消息的阶段

    GroupConversationResult mConversationInfo;

    /**
     * Makes checkAndDeleteOldAudioMessage purge old records at most once per activity instance.
     */
    private boolean hasDeletedOldAudioMessage = false;

    /**
     * Incremented elsewhere; deleteMsg decrements it, and onBackPressed asks for confirmation
     * while it is above zero.
     */
    int mSendFailedMessageCnt = 0; // 发送失败消息计数

    private BroadcastReceiver mReceiver;

    /**
     * -1 until setSlideInfo adopts the first activity id it sees.
     */
    private int mActivityId = -1;

    private String mNewestMessageID;

    private String mOldestMessageID;

    SlideChangeLoader mSlideReportModel;

    /**
     * Set when setSlideInfo sees a changed activity id, so that the next call adopts the new id.
     */
    private boolean isUpdatingSlideList;

    SendCallback mDefaultSendCallback;

    ChatMessageAdapter mGroupChatMsgAdapter; // 消息列表总的adapter

    private EventBus mEventBus;
    private EventBus2 mCYEventBus;

    private Handler mHandler = new SlideIndexHandler(this);

    int mHistorySlideIndex = 0;


    /**
     * Setup order matters: restore runs first so the saved conversation info is available. The
     * custom bus must exist before initInputBottomBar registers the fragment on it. initDAO must
     * run before any fetch touches the record DAO. initListView, through initView, creates the
     * adapter before fetchConversationInfo starts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        restore(savedInstanceState);
        getCYClinicActionBar().getRightImage().setImageResource(R.drawable.group_detail_entrance);

        // If the user id cannot be read or parsed as an integer, only a toast is shown and
        // onCreate returns. The event buses, DAO, input bar and views are then never set up, which
        // is why later code null-checks mCYEventBus.
        try {
            UserSession.getUser(getApplicationContext());
            mSelfId = Integer.valueOf(UserSession.getUserId());
        } catch (Exception e) {
            showToast(R.string.group_push_exception_tips);
            return;
        }

        mCYEventBus = new EventBus2(this.toString());
        mAgent = new GroupMessageSender(this);

        registerEventBus();
        initDAO();
        initInputBottomBar();
        initView();

        EventTracker.getInstance(this).addEvent("医生集团聊天页");
    }

    /**
     * Rebuilds the conversation info from the JSON string written in onSaveInstanceState; a parse
     * failure only logs and leaves mConversationInfo null until it is fetched again.
     */
    private void restore(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            String json = savedInstanceState.getString(SAVED_INSTANCE_KEY_CONVERSATION_INFO);
            if (!TextUtils.isEmpty(json)) {
                try {
                    mConversationInfo = (GroupConversationResult) JsonConverter.j2o(
                            NBSJSONObjectInstrumentation.init(json), GroupConversationResult.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The push tag is registered on every resume and removed on every pause, so push routing to
     * this conversation holds only while the screen is in the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();

        switchPush(true);
        registerPushReceiver();
    }

    @Override
    public void onPause() {
        super.onPause();

        switchPush(false);
        unregisterPushReceiver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        AudioPlayer.getInstance().stopPlayer();
    }

    /**
     * Back first closes the zoomed image overlay if it is showing. Otherwise, unless the base
     * class intercepts it, it asks for confirmation when failed messages remain, and finishes only
     * when none remain.
     */
    @Override
    public void onBackPressed() {
        if (mScaleSampleImageContainer.getVisibility() == View.VISIBLE) {
            mScaleSampleImageContainer.setVisibility(View.GONE);
        } else {
            if (!checkInterceptBackPressed()) {
                if (mSendFailedMessageCnt > 0) {
                    showHasSendFailedMessageDialog();
                } else {
                    super.onBackPressed();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removing pending retry messages stops the slide handler from firing after the activity
        // is gone.
        unRegisterEventBus();
        cancelRetrySlide();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only the conversation info is saved; message lists and slide state are reloaded after
        // recreation.
        if (mConversationInfo != null) {
            JSONObject json = (JSONObject) JsonConverter.o2j(mConversationInfo);
            String jsonString = NBSJSONObjectInstrumentation.toString(json);

            outState.putString(SAVED_INSTANCE_KEY_CONVERSATION_INFO, jsonString);
        }
    }

    private void registerEventBus() {
        mEventBus = EventBus.getDefault();
        mEventBus.register(this);

        mCYEventBus.register(this);
    }

    private void unRegisterEventBus() {
        if (mEventBus != null) {
            mEventBus.unregister(this);
        }

        if (mCYEventBus != null) {
            mCYEventBus.unregisterAll();
        }
    }

    /**
     * The loading overlay and title board start hidden and are shown again by updateView once
     * conversation info arrives.
     */
    protected void initView() {
        hideLoading();
        mActivityTip.setVisibility(View.GONE);
        initListView();

        fetchConversationInfo();
    }

    /**
     * Prefers the string conversation id from loaded info, then falls back to the integer intent
     * extra. With no info loaded and ARG_ID 42, it returns "42".
     */
    private String getConversationId() {
        return ((mConversationInfo != null && mConversationInfo.mGroupInfo != null && !TextUtils.isEmpty(mConversationInfo.mGroupInfo.mConversationID)) ? mConversationInfo.mGroupInfo.mConversationID : String.valueOf(mConversationID));
    }

    /**
     * Does nothing until conversation info exists, so the first onResume after a fresh launch
     * sends nothing, while one after restore does. Entering sets the push tag to chat_group and
     * reports enter=1; leaving blanks the tag name and reports enter=0. The current time in
     * milliseconds is passed as the setTag serial number.
     */
    final void switchPush(boolean enter) {
        if (mConversationInfo != null) {
            Tag tag = new Tag();
            tag.setName("chat_group");

            String url;
            Tag[] tags = new Tag[]{tag};

            String client_id = UserSession.getUser(this).getPushCLientID();
            String push_app = AppEnvironment.getPushApp();
            if (enter) {
                PushManager.getInstance().setTag(this, tags, "" + System.currentTimeMillis());
                url = String.format(
                        "/chat_group/chat/set_push_info/?client_id=%s&push_app=%s&device_id=%s&conversation_id=%s&active=1&tag_list=[\"chat_group\"]&enter=1",
                        client_id, push_app, DeviceInfo.getInstance(this).getDeviceId(), mConversationID);
            } else {
                tag.setName("");
                PushManager.getInstance().setTag(this, tags, "" + System.currentTimeMillis());
                url = String.format(
                        "/chat_group/chat/set_push_info/?client_id=%s&push_app=%s&device_id=%s&conversation_id=%s&active=1&tag_list=[\"\"]&enter=0",
                        client_id, push_app, DeviceInfo.getInstance(this).getDeviceId(), mConversationID);
            }
            PushLogManager.sharedInstance().postUrl(url, this);
        }

    }

    /**
     * Returns the input bar fragment found by tag, or adds a new one hidden into the bottom bar
     * container. commitAllowingStateLoss lets this run even after the state has been saved.
     */
    final GroupChatInputBarFragment getInputBarFragment() {
        GroupChatInputBarFragment ret;
        Fragment f = getSupportFragmentManager().findFragmentByTag("GroupChatInputBarFragment");
        if (null == f) {
            f = GroupChatInputBarFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .add(INPUT_BAR_FRAGMENT_ID, f, "GroupChatInputBarFragment")
                    .hide(f).commitAllowingStateLoss();
        }
        ret = (GroupChatInputBarFragment) f;
        return ret;
    }

    /**
     * The fragment is registered on the custom bus so it gets events this activity posts, such as
     * ForbidSpeekEvent and touch events. The audio recorder dialog is tied to the same bus.
     */
    protected void initInputBottomBar() {
        GroupChatInputBarFragment f = getInputBarFragment();
        f.hide();
        mCYEventBus.register(f);
        AudioRecordDialog.init(getSupportFragmentManager(), mCYEventBus, ChatFileUtils.getUnlimitChatFileDir());
    }

    /**
     * Called again each time setSlideInfo receives a non-empty slide list, so the fragment is
     * re-initialised with the new URL list. The drawer is made visible and opened each time,
     * before its open and close listeners are set.
     */
    protected void initSlideView() {
        mSlideFragment.init(getSupportFragmentManager(), R.id.slide_container, DeviceInfo.getInstance(this).getScreenWidth(getResources()),
                (int) getResources().getDimension(R.dimen.slide_container));
        mSlideFragment.setUris(mSlideList);
        mSlideFragment.setClickDisappeared(false);
        mSlideFragment.setArrowSwitchEnabled(true);
        mSlideFragment.setScaleEnabled(false);
        mSlideFragment.setDoubleTapEnabled(false);
        mSlideFragment.setPageNumEnabled(true);
        mSlideFragment.setDefaultImageResource(R.drawable.transparent);
        mSlideFragment.setDefaultErrorImageResource(R.drawable.transparent);

        mSlideFragment.setOnPageChangeListener(new PageChangeListener(this));
        mSlideFragment.setSingleTapListener(this);
        mScaleSampleImage.setSingleTapListener(new HideImageZoomOnTapListener(this));
        mSlideFragment.showFragment(true);

        mSlideingDrawer.setVisibility(View.VISIBLE);
        mSlideingDrawer.open();

        mSlideingDrawer.setOnDrawerOpenListener(new SlideDrawerOpenListener(this));
        mSlideingDrawer.setOnDrawerCloseListener(new SlideDrawerCloseListener(this));
    }

    /**
     * Resumes following the speaker: both flags go back on, the list jumps to the end and new
     * messages are fetched without the loading overlay.
     */
    @ClickResponder(idStr = "group_synchronize_to_speaker")
    protected void onSynchronizeClick(View view) {
        setMessageSynchronize(true);
        setSlideSynchronize(true);
        scrollToLast();
        loadNewMsgs(false);
    }

    final void setSlideSynchronize(boolean syn) {
        if (!mSlideCanScrolled) {
            mIsSlideSynchronize = syn;
            resetSynchronizeView();
        }
    }

    final void setMessageSynchronize(boolean syn) {
        if (!mSlideCanScrolled) {
            mIsMessageSynchronize = syn;
            resetSynchronizeView();
        }
    }

    /**
     * Hidden outside an academic activity or when both flags are on. For example, academic with
     * message sync off shows the button.
     */
    private void resetSynchronizeView() {
        if (!mIsNowAcademic || (mIsMessageSynchronize && mIsSlideSynchronize)) { // 非会议模式或者同步状态隐藏,反之显示
            mSynchronizeToSpeaker.setVisibility(View.GONE);
        } else {
            mSynchronizeToSpeaker.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected View.OnClickListener getRightImageClickListener() { // 右上角图标点击事件
        return new GroupDetailClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK from request REQCODE_GROUP_CHAT_TO_DETAIL closes this screen as well and passes RESULT_OK up to the
        // caller.
        if (IntentConstants.REQCODE_GROUP_CHAT_TO_DETAIL == requestCode && RESULT_OK == resultCode) {
            setResult(RESULT_OK);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Only reports when this user may turn slides. The loader is created once with the first
     * index, and its listener keeps that index; later calls reuse both and pass the new index to
     * loadData.
     */
    final void switchSlideReportIfNeed(int index) { // 切换幻灯片index hepler
        if (mSlideCanScrolled) {
            if (mSlideReportModel == null) {
                mSlideReportModel = new SlideChangeLoader(getApplication(), mConversationID, index);
                mSlideReportModel.setOnModelStatusChangedListener(new SlideModelStatusListener(this, index));
            }
            mSlideReportModel.loadData(index);
        }
    }

    /**
     * Any pending retry is removed first, so at most one RETRY_CHANGE_SLIDE message is queued; it
     * fires after 10 000 ms.
     */
    final void retryChangeSlide() {
        cancelRetrySlide();
        Message msg = Message.obtain();
        msg.what = RETRY_CHANGE_SLIDE;
        mHandler.sendMessageDelayed(msg, 1000 * 10);
    }

    private void cancelRetrySlide() {
        mHandler.removeMessages(RETRY_CHANGE_SLIDE);
    }

    // 获取聊天室信息
    protected void fetchConversationInfo() {
        ConversationInfoLoader loader = new ConversationInfoLoader(getApplication(), mConversationID);
        loader.setOnModelStatusChangedListener(new ConversationLoadListener(this));
        loader.loadData();
    }

    private void initListView() {
        mGroupChatMsgAdapter = new ChatMessageAdapter(this, mChatMsgList, mEventBus, null, null, true, false);
        mMessageListView.setAdapter(mGroupChatMsgAdapter);
        mMessageListView.setRefreshEnabled(false);
        mMessageListView.setLoadMoreEnabled(false);
        mMessageListView.setOnRefreshListener(this);
        mMessageListView.setOnScrollListener(this);
    }

    /**
     * Needs mGroupInfo to be non-null whenever info is present. The input bar shows only while the
     * group is online, and the title board only when the info carries one.
     */
    final void updateView() {
        if (mConversationInfo != null) {
            setTitle(mConversationInfo.mGroupInfo.mGroupName);
            mGroupChatMsgAdapter.setGroupName(mConversationInfo.mGroupInfo.mGroupName);

            if (mConversationInfo.mGroupInfo.mOnline) {
                getInputBarFragment().show();
            } else {
                getInputBarFragment().hide();
            }

            if (mConversationInfo.mTitleBoard != null) {
                mActivityTip.setVisibility(View.VISIBLE);
                mTitleTV.setText(mConversationInfo.mTitleBoard.mTitle);
            } else {
                mActivityTip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Every scroll state change hides the keyboard and notifies bus listeners. At idle, message
     * sync turns on only if the list rests at the very bottom.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        hideSoftInput();
        mCYEventBus.post(new GroupChatActivityEvent(GroupChatActivity.this));
        if (scrollState == SCROLL_STATE_IDLE) {
            setMessageSynchronize(isBottom());
        }
    }

    /**
     * True when the last item is on screen and flush with the bottom padding. For example, count
     * 30, first visible 22 and 8 children give 22 + 8 = 30, and the last child's bottom must equal
     * height minus bottom padding.
     */
    private boolean isBottom() {
        View lastChildView = mMessageListView.getChildAt(mMessageListView.getChildCount() - 1);
        int lastChildBottom = lastChildView.getBottom();
        return (mMessageListView.getFirstVisiblePosition() + mMessageListView.getChildCount()) == mMessageListView.getCount() && lastChildBottom == mMessageListView.getHeight() - mMessageListView.getListPaddingBottom();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @ClickResponder(idStr = "scale_sample_image")
    protected void onScaleSampleImageClicked(View view) {
        mScaleSampleImageContainer.setVisibility(View.GONE);
    }

    @ClickResponder(idStr = "scale_sample_image_container")
    protected void onScaleSampleImageContainerClicked(View view) {
        mScaleSampleImageContainer.setVisibility(View.GONE);
    }

    /**
     * A single tap on a slide opens it in the zoomable overlay; Picasso fits and centres the
     * image, with a transparent placeholder and an error drawable.
     */
    @Override
    public void onSingleTapConfirmed(boolean open, int position, final String url) {
        if (open) {
            mScaleSampleImageContainer.setVisibility(View.VISIBLE);
            com.squareup.picasso.Picasso.with(this).load(url).fit().centerInside().placeholder(R.drawable.transparent).error(R.drawable.group_chat_error_image).into(mScaleSampleImage, null);
        }
    }

    /**
     * Handles group chat push broadcasts for this conversation only, matching ids
     * case-insensitively. A push that arrives during a running fetch is only recorded in
     * hasBlockedPushNotice. abortBroadcast keeps the matched push from reaching lower-priority
     * receivers of the ordered broadcast.
     */
    public class GroupChatPushMsgReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                ChatShareInfo chatInfo = (ChatShareInfo) bundle.getSerializable("group_chat_info");
                if (chatInfo != null && mConversationInfo != null && chatInfo.groupChatConversationID.equalsIgnoreCase(mConversationInfo.mGroupInfo.mConversationID)) {
                    if (!isLoadingNewMessages) {
                        loadNewMsgs(false);
                    } else {
                        hasBlockedPushNotice = true;
                    }
                    abortBroadcast();
                }
            }
        }
    }

    /**
     * The receiver instance is reused across resumes and registered again on each onResume,
     * matching the unregister in onPause.
     */
    private void registerPushReceiver() {
        if (mReceiver == null) {
            mReceiver = new GroupChatPushMsgReceiver();
        }

        IntentFilter intentFilter = new IntentFilter("me.garsavio.GarsavioIntent.ACTION_GROUP_CHAT_PUSH");

        // higher priority so this receiver can abort the broadcast
        intentFilter.setPriority(10);
        registerReceiver(mReceiver, intentFilter);
    }

    private void unregisterPushReceiver() {
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
    }

    /**
     * Applies slide state from a message result. A non-empty slide list replaces the local one and
     * rebuilds the slide view. The first result, or the one after a change was flagged, sets
     * mActivityId. If the activity id changes, the index is reset to -1 and the flag is set for
     * the next result. For example: activity 5, then 8 gives index -1 and flag set, then 8 again
     * adopts 8.
     */
    final void setSlideInfo(ChatMessageListResult result) {
        mIsNowAcademic = (result.mActivityId > 0);
        mSlideIndex = result.mSlideIndex;
        mSlideCanScrolled = result.mSlideScrolled; // 判断幻灯片是否可以滚动
        boolean isListUpdated = false;
        if (result.mSlideList != null && result.mSlideList.size() > 0) {
            mSlideList.clear();
            for (int i = 0; i < result.mSlideList.size(); i++) {
                mSlideList.add(result.mSlideList.get(i).mImgUrl);
            }
            initSlideView();
            isListUpdated = true;
        }

        if (mActivityId == -1 || isUpdatingSlideList) {
            mActivityId = result.mActivityId;
            if (isUpdatingSlideList) {
                isUpdatingSlideList = false;
            }
        }

        if (mActivityId != result.mActivityId) {
            mSlideIndex = -1;
            isUpdatingSlideList = true;
        }

        // The slide jumps only when an index is set, slide sync is on, and either another user
        // moved it or the list was just reloaded; this user's own change from the server does not
        // move the view again.
        if (mSlideIndex >= 0 && (!TextUtils.equals(UserSession.getUserId(), result.mSlideUserId) || isListUpdated) && mIsSlideSynchronize) {
            mSlideFragment.setCurrentItem(mSlideIndex);
        }
    }

    /**
     * A ForbidSpeekEvent is posted only when the muted state actually changes, so repeated results
     * with the same value send nothing.
     */
    final void resetInputFrame(boolean forbidSpeek) {
        if (forbidSpeek != mForbidSpeek) {
            mForbidSpeek = forbidSpeek;
            mCYEventBus.post(new GroupChatInputBarFragment.ForbidSpeekEvent(forbidSpeek));
        }
    }

    /**
     * 获取新消息
     */
    public void loadNewMsgs(boolean displayProgress) {
        // Requires loaded conversation info with group info. The last_id sent is the newest known
        // id, or "0" when none is known yet. The blocked-push flag is cleared because this fetch
        // covers those pushes.
        checkAndDeleteOldAudioMessage();

        if (displayProgress) {
            showLoading();
        }
        isLoadingNewMessages = true;
        hasBlockedPushNotice = false;

        String path = String.format(Locale.US, "/chat_group/chat/message/get_new_message/?conversation_id=%s&last_id=%s&current_slide=%d", mConversationInfo.mGroupInfo.mConversationID, TextUtils.isEmpty(mNewestMessageID) ? "0" : mNewestMessageID, mSlideIndex);
        getScheduler().sendOperation(new ObjectRequest(path, ChatMessageListResult.class, new InitialLoadCallback(this)));
    }

    /**
     * 加载历史消息
     */
    public void loadHistoryMessage(final int count, final int position) {
        // Pages backwards from the oldest known id, or "0" when none is known; count and list
        // position go to the callback.
        String path = String.format(Locale.US, "/chat_group/chat/message/get_history_message/?conversation_id=%s&last_id=%s&count=%d", mConversationInfo.mGroupInfo.mConversationID, TextUtils.isEmpty(mOldestMessageID) ? "0" : mOldestMessageID, count);
        getScheduler().sendOperation(new ObjectRequest(path, ChatMessageListResult.class, new OlderMessagesLoadCallback(this, count, position)));
    }

    private void initDAO() {
        groupChatRecordDao = DaoManager.getDaoSession(this, "GarsavioClinicDB").getGroupChatRecordDao();
    }

    /**
     * Only audio messages are tracked. A known record copies its read flag into hasPlay, and a new
     * one is inserted unread and stamped with the current time, which is what the seven-day purge
     * uses.
     */
    final void addMessageToDB(List<ChatMessage> list) {
        for (ChatMessage message : list) {
            if (message.getType().equalsIgnoreCase("audio")) {
                String md5Id = getMessageMd5(message);

                List<MessageRecord> records = groupChatRecordDao.queryBuilder().where(GroupChatRecordDao.Properties.MessageMD5ID.eq(md5Id)).list();

                if (records.size() > 0) {
                    // 如果已经存在数据库中
                    message.hasPlay = records.get(0).getHasRead();
                } else {
                    MessageRecord messageRecord = new MessageRecord(getMessageMd5(message), false, Calendar.getInstance().getTime());
                    groupChatRecordDao.insert(messageRecord);
                }
            }
        }
    }

    /**
     * Treats the adapter's first message as the oldest and its last as the newest; nothing changes
     * when the list is empty.
     */
    final void updateNewestAndOldestID() {
        if (mGroupChatMsgAdapter.getUnlimitMsgs().size() > 0) {
            mNewestMessageID = mGroupChatMsgAdapter.getUnlimitMsgs().get(mGroupChatMsgAdapter.getUnlimitMsgs().size() - 1).id;
            mOldestMessageID = mGroupChatMsgAdapter.getUnlimitMsgs().get(0).id;

            updateNewestMessageIDPreference(mNewestMessageID);
        }
    }

    final void checkAndDeleteOldAudioMessage() {
        if (!hasDeletedOldAudioMessage) {
            // check if has need to delete and then do delete things.
            final int DAYS = 7;
            Date now = Calendar.getInstance().getTime();
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(now);
            calendar.add(Calendar.DATE, -DAYS);
            Date dDaysBefore = calendar.getTime();
            List<MessageRecord> messageRecords = groupChatRecordDao.queryBuilder()
                    .where(GroupChatRecordDao.Properties.MessageTime.lt(dDaysBefore)).list();
            if (messageRecords.size() > 0) {
                groupChatRecordDao.deleteInTx(messageRecords);
            }
            hasDeletedOldAudioMessage = true;
        }
    }

    private void setAudioMessageAsRead(List<ChatMessage> messages) {
        for (ChatMessage message : messages) {
            message.hasPlay = true;
            updateAudioMessageStatus(message, true);
        }
    }

    /**
     * Updates only an existing record; a message with no record is left without one.
     */
    private void updateAudioMessageStatus(ChatMessage message, boolean hasRead) {
        String md5Id = getMessageMd5(message);

        List<MessageRecord> oldRecords = groupChatRecordDao.queryBuilder().where(GroupChatRecordDao.Properties.MessageMD5ID.eq(md5Id)).list();

        if (oldRecords.size() > 0) { // check if item exists
            MessageRecord oldRecord = oldRecords.get(0);
            oldRecord.setHasRead(hasRead);

            groupChatRecordDao.update(oldRecord);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh asks for 20 older messages and passes the current item count, or 0
        // before the adapter exists.
        loadHistoryMessage(PAGE_SIZE, (mGroupChatMsgAdapter != null) ? mGroupChatMsgAdapter.getCount() : 0);
    }

    @Override
    public void onLoadMore() {
        // its not useful in group chat
    }

    public SendCallback getGroupSendCallback() {
        if (mDefaultSendCallback == null) {
            mDefaultSendCallback = new MessageSendCallback(this);
        }
        return mDefaultSendCallback;
    }

    @ClickResponder(idStr = "activity_tip")
    protected void onTitleBoardClicked(View view) {
        if (mConversationInfo != null && mConversationInfo.mTitleBoard != null) {
            NV.o(this, AcademicActivityDetail.class,
                    "group_id", mConversationInfo.mGroupInfo.mGroupID,
                    "academic_id", mConversationInfo.mTitleBoard.mActivityID,
                    "ARG_ACTIVITY_TITLE", mConversationInfo.mTitleBoard.mTitle, "group_name", mConversationInfo.mGroupInfo.mGroupName
            );
        }
    }

    @ClickResponder(idStr = "close_image_view")
    protected void onCloseTitleBoardClicked(View view) {
        mActivityTip.setVisibility(View.GONE);
        mSlideingDrawer.setMinOffset(0);
    }

    public void resendMsg(final ChatMessage msg) {
        ChoiceDialogFragment dialog = new ChoiceDialogFragment();
        dialog.hideTitle = true; // 不需要显示title
        dialog.addButton(getString(R.string.myproblem_resend));
        dialog.addButton(getString(R.string.myproblem_delete));
        if ("text".equals(msg.getType())) {
            dialog.addButton(getString(R.string.myproblem_copy));
        }
        dialog.setOnButtonClickListener(new MessageOptionsClickListener(this, msg));
        showDialog(dialog, "copy_string");
    }

    /**
     * Assumes the message being deleted is a failed one, since the counter is decremented
     * unconditionally.
     */
    public void deleteMsg(final ChatMessage msg) {
        mSendFailedMessageCnt--;
        mGroupChatMsgAdapter.remove(msg);
        showToast("删除成功");
    }

    private void sendText(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            mAgent.createAndSendGroupMsg(new SendTextTypeSpecifier(this, msg),
                    getConversationId(), getGroupSendCallback());
        }
    }

    /**
     * The image is compressed into the chat file store under a fresh UUID, and that id, not the
     * source path, goes into the message; an empty compression result shows an error toast
     * instead.
     */
    private void sendImageByPath(String imgPath) {
        String fileID = UuidUtils.uuid();

        String compressedFile = ImageUtils.compressImage(imgPath, ChatFileUtils.getChatFilePath(fileID));
        if (TextUtils.isEmpty(compressedFile)) {
            showToast("图片无效");
        } else {
            mAgent.createAndSendGroupMsg(new SendImageTypeSpecifier(this, fileID),
                    getConversationId(), getGroupSendCallback());
        }
    }

    public void scrollToLast() {
        mMessageListView.setSelection(mMessageListView.getCount() - 1);
    }

    // 点击音频消息, 标记已读
    public void onEventMainThread(ChatMessageHolder messageHolder) {
        if (messageHolder != null && messageHolder.msg != null && messageHolder.msg.isComing()) {
            messageHolder.msg.hasPlay = true;
            mGroupChatMsgAdapter.updateMsg(messageHolder.msg);
            updateAudioMessageStatus(messageHolder.msg, true);
        }
    }

    /**
     * 获取chatmsg MD5 Hash值用作消息ID
     */
    private String getMessageMd5(ChatMessage msg) {
        // The conversation and message id joined by "#" are hashed, so the same message id in two
        // conversations gives different keys.
        return StringUtils.md5(msg.conversationId + "#" + msg.id);
    }

    public void onEventMainThread(ChatMessageAdapter.MessageItem item) {
        if (item != null && item.msg != null) {
            resendMsg(item.msg);
        }
    }

    public void onEventMainThread(MessageWrapper wrapper) {
        if (wrapper != null && wrapper.msg != null) {
            itemLongClick(wrapper.msg);
        }
    }

    public void itemLongClick(ChatMessage msg) {
        if ("text".equals(msg.getType())) {
            ChoiceDialogFragment dialog = new ChoiceDialogFragment();
            dialog.addButton(getString(R.string.myproblem_copy));
            dialog.setTitle(getString(R.string.myproblem_msg_operation));
            dialog.setOnButtonClickListener(new CopyTextClickListener(GroupChatActivity.this, msg));
            showDialog(dialog, "copy_string");
        }
    }

    private void showLoading() {
        GarsavioLoadingFragment loadingFragment = getLoadingFragment();
        if (loadingFragment != null) {
            loadingFragment.showLoading();
        }
    }

    final void hideLoading() {
        GarsavioLoadingFragment loadingFragment = getLoadingFragment();
        if (loadingFragment != null) {
            loadingFragment.hide();
        }
    }

    protected GarsavioLoadingFragment getLoadingFragment() {
        return (GarsavioLoadingFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_loading);
    }

    /**
     * 发送文本消息
     */
    @Subscriber
    private void onFinishTextInput(ChatEvents.FinishTextInputEvent event) {
        final String text = event.content;

        if (!TextUtils.isEmpty(text)) {
            if (mSlideList != null && mSlideList.size() > 0) {
                KeyboardUtils.hideSoftInput(this);
            }
            sendText(text);
            hideSoftInput();
        }
    }

    /**
     * 发送语音消息
     */
    @Subscriber
    private void onRecordFinish(ChatEvents.RecordFinishEvent event) {
        // The file id is taken from the recorded file path. Seconds are converted to milliseconds,
        // so 3 s gives 3000, before upload and send.
        final String fileID = ChatFileUtils.getObjectIdFromPath(event.audioFilePath);

        ChatMessage msg = mAgent.createGroupMsg(new SendAudioTypeSpecifier(this, fileID), mConversationInfo.mGroupInfo.mConversationID);
        msg.content.duration = event.seconds * 1000;
        mAgent.groupChatUploadAndSendMessage(this, msg, false, getGroupSendCallback());
    }

    /**
     * 发送图片消息
     */
    @Subscriber
    private void onFinishImageInput(ChatEvents.FinishImageInputEvent event) {
        sendImageByPath(event.imagePath);
    }

    // 软键盘弹起后,调到消息列表最下面一条
    @Subscriber
    private void onShowSoftKeyboard(GroupChatInputBarFragment.InputBarClosedEvent event) {
        // The scroll runs in a later main-loop pass, after the list has laid out the current
        // items.
        mMessageListView.setItemChecked(mGroupChatMsgAdapter.getCount(), true);
        new Handler().post(new ScrollToBottomTask(this));
    }

    /**
     * The id is stored as a long; a non-numeric id logs the error and stores 0. commit writes
     * synchronously.
     */
    private void updateNewestMessageIDPreference(String messageID) {
        // update newest message ID
        SharedPreferences preferences = getSharedPreferences(GroupChatPreferenceFile, MODE_PRIVATE);

        long id = 0;

        try {
            id = Long.parseLong(messageID);
        } catch (Exception e) {
            e.printStackTrace();
        }

        preferences.edit().putLong(NewestMessageIDKeyPrefix + mConversationInfo.mGroupInfo.mConversationID, id).commit();
    }

    /**
     * The dialog is built once and reused; its listener decides what confirming does.
     */
    protected void showHasSendFailedMessageDialog() {
        if (mHangupDialog == null) {
            mHangupDialog = new AlertDialogFragment();
            mHangupDialog.setCanCancel(true)
                    .setMessage(getString(R.string.has_send_failed_message))
                    .setButtons(getString(R.string.ok), getString(R.string.cancel));
            mHangupDialog.setOnButtonClickListener(new BackPressConfirmListener(this));
        }
        mHangupDialog.show(getSupportFragmentManager(), "hangup");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Normal dispatch runs first, then each ACTION_DOWN goes to the custom bus. The null check
        // covers an early return in onCreate.
        boolean ret = super.dispatchTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN && mCYEventBus != null) {
            mCYEventBus.post(event);
        }
        return ret;
    }

    private void hideSoftInput() {
        GroupChatInputBarFragment f = getInputBarFragment();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && f != null && f.getInputTextView() != null) {
            imm.hideSoftInputFromWindow(f.getInputTextView().getWindowToken(), 0);
        }
    }

    @Override
    public EventBus2 getEventBus() {
        return mCYEventBus;
    }
}
