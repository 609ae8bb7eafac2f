/*
 * Runs a consultation chat screen. It restores or fetches the conversation info, then shows or
 * hides the input bar according to the consultation status. New and history messages are loaded
 * from the server, with the newest and oldest message IDs as cursors. Text, recordings and images
 * from the input bar arrive as bus events and go through a ChatMsgSender with one shared send
 * callback. While the screen is resumed, chat push is on and a push broadcast triggers a
 * new-message load, or sets a flag if a load is already running. Played state of audio messages
 * lives in a local greenDAO table keyed by an MD5 of conversation id and message id, and old
 * records are purged once per screen.
 */
package me.garsavio.consultationchat.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.LinearLayout;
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
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import me.garsavio.G7Annotation.Utils.StringUtils;
import me.garsavio.chat.model.ChatMessage;
import me.garsavio.chat.model.ConversationInfoResult;
import me.garsavio.chat.model.GetConversationInfoRequest;
import me.garsavio.chat.model.MessageListResult;
import me.garsavio.chat.model.ShareInfo;
import me.garsavio.chatcommon.event.ChatEvents;
import me.garsavio.chatcommon.audio.AudioPlayer;
import me.garsavio.chatcommon.audio.AudioRecordDialog;
import me.garsavio.chatcommon.ChatFileUtils;
import me.garsavio.consultationchat.R;
import me.garsavio.consultationchat.chat.events.MessageEvent;
import me.garsavio.consultationchat.chat.events.MessageLongClickEvent;
import me.garsavio.consultationchat.chat.events.MessageResendEvent;
import me.garsavio.foundation.event.EventBus2;
import me.garsavio.foundation.base.RefreshableListView;
import me.garsavio.foundation.utils.DeviceInfo;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.json.JsonConverter;
import me.garsavio.support.account.UserSession;
import me.garsavio.support.app.AppEnvironment;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.base.GarsavioLoadingFragment;
import me.garsavio.support.greenDao.ConsultationChatRecord;
import me.garsavio.support.greenDao.ConsultationChatRecordDao;
import me.garsavio.support.greenDao.DaoManager;
import me.garsavio.support.network.PushLogManager;
import me.garsavio.support.network.request.ObjectRequest;
import me.garsavio.support.utils.ImageUtils;
import me.garsavio.support.utils.IntentConstants;
import me.garsavio.support.utils.UuidUtils;
import me.garsavio.support.utils.imageViewTouch.ImageViewpagerFragment;
import me.garsavio.support.widget.AlertDialogFragment;
import me.garsavio.support.widget.ChoiceDialogFragment;

import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

/**
 * The layout named here is the one the processor resolves by name. The class also listens for the
 * list's scroll and refresh, supplies its EventBus2 to the input bar fragment, and reacts to
 * single taps in the image pager.
 */
@ContentView(idStr = "activity_consultation_chat")
public class ConsultationChatActivity extends CYBaseCompatActivity implements
        AbsListView.OnScrollListener,
        ConsultationInputBarFragment.EventBusProvider,
        RefreshableListView.OnRefreshListener,
        ImageViewpagerFragment.OnSingleTapListener {

    public final static int MAX_SIZE_FOR_NEW_MESSAGE = 200;
    /**
     * These status strings are compared with consultationInfo.status. In updateStatus, finished,
     * refunded and expired hide the input bar, and the others leave it shown.
     */
    private static final String STATUS_APPLIED = "applied";
    private static final String STATUS_PAID = "paid";
    private static final String STATUS_FINISHED = "finished";
    private static final String STATUS_REFUNDED = "refunded";
    private static final String STATUS_EXPIRED = "expired";
    /**
     * Bundle key under which onSaveInstanceState stores the conversation info as a JSON string and
     * restore reads it back.
     */
    private final String SAVED_INSTANCE_KEY_CONVERSATION_INFO = "SAVED_INSTANCE_KEY_CONVERSATION_INFO";
    public final static int PAGE_SIZE = 20;
    /**
     * Filled from the "ARG_ID" intent extra by the processor. It is sent with
     * GetConversationInfoRequest and the push URLs, and getConversationId uses it as the fallback
     * id.
     */
    @IntentArgs(
            key = "ARG_ID"
    )
    protected int mConversationID;
    /**
     * Null until restored from saved state or loaded. Most methods below read consultationInfo
     * from it without a check, so they must run only once it is set.
     */
    ConversationInfoResult mConversationInfo;
    /**
     * Container view id for the input bar fragment, fixed in the constructor.
     */
    @IdRes
    private final int INPUT_BAR_FRAGMENT_ID;
    MessageSendCallback mDefaultSendCallback;
    @ViewBinding(
            idStr = "group_chat_list_view"
    )
    protected RefreshableListView mMessageListView;
    @ViewBinding(
            idStr = "title_tv"
    )
    protected TextView mTitleTV;
    @ViewBinding(
            idStr = "scale_sample_image_container"
    )
    LinearLayout mScaleSampleImageContainer;
    @ViewBinding(
            idStr = "scale_sample_image"
    )
    ImageViewTouch mScaleSampleImage;
    ChatMsgAdapter mChatMsgAdapter;
    int mSelfId;
    /**
     * Set when a push for this conversation arrives while a new-message load is running, so that
     * push is recorded rather than starting a second load. loadNewMsgs clears it when a load
     * starts.
     */
    boolean hasBlockedPushNotice;
    /**
     * Set to true at the start of loadNewMsgs. While it is true, the push receiver only records
     * pushes.
     */
    boolean isLoadingNewMessages;
    ChatMsgSender mAgent;
    /**
     * Count of messages whose send failed. onBackPressed warns while it is above zero, and
     * deleteMsg lowers it.
     */
    int mSendFailedMessageCnt;
    private List<ChatMessage> mChatMsgList;
    // 是否已删除超期的语音聊天记录
    private boolean hasDeletedOldAudioMessage;
    /**
     * greenDAO access to the local table of audio message read states, filled by addMessageToDB
     * and purged by checkAndDeleteOldAudioMessage.
     */
    ConsultationChatRecordDao consultationChatRecordDao;
    /**
     * Bus for the input bar, the audio record dialog and touch events. It is created per activity
     * instance, named with this activity's toString.
     */
    private EventBus2 mCYEventBus;
    private EventBus mEventBus;
    /**
     * Server paging cursors. The newest ID is sent as last_id when loading new messages, and the
     * oldest as last_id when loading history; each is sent as "0" while empty.
     */
    private String mNewestMessageID;
    private String mOldestMessageID;
    /**
     * Preference file and key prefix under which the newest message ID of each conversation is
     * stored as a long.
     */
    public static final String CONSULTATION_CHAT_PREFERENCE_FILE = "CONSULTATION_CHAT_PREFERENCE";
    public static final String NEWEST_MESSAGE_ID_KEY_PREFIX = "NEWEST_CONSULTATION_MESSAGE_ID_";
    private BroadcastReceiver mReceiver;
    /**
     * Created the first time it is needed and reused each time the failed-send warning is shown.
     */
    private AlertDialogFragment mHangupDialog;

    /**
     * Starting state: no user id, no load running, no failed sends and no purge yet. The message
     * list starts empty and is shared with the adapter in initListView.
     */
    public ConsultationChatActivity() {
        this.INPUT_BAR_FRAGMENT_ID = R.id.group_chat_bottom_bar_layout;
        this.mChatMsgList = new ArrayList();
        this.mSelfId = 0;
        this.hasBlockedPushNotice = false;
        this.isLoadingNewMessages = false;
        this.hasDeletedOldAudioMessage = false;
        this.mSendFailedMessageCnt = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // restore runs first so that a saved mConversationInfo is already set when onResume calls
        // switchPush.
        this.restore(savedInstanceState);
        this.setTitle(R.string.consultation_title);

        // If the user id cannot be read or parsed as an integer, a toast is shown and setup stops.
        // Buses, DAO and views are then left uninitialised, which is why onDestroy checks for
        // null.
        try {
            UserSession.getUser(this.getApplicationContext());
            this.mSelfId = Integer.valueOf(UserSession.getUserId()).intValue();
        } catch (Exception e) {
            this.showToast(R.string.group_push_exception_tips);
            return;
        }

        // mCYEventBus must exist before initInputBottomBar registers the fragment on it.
        // registerEventBus must run before initView, because initListView hands mEventBus to the
        // adapter.
        this.mCYEventBus = new EventBus2(this.toString());
        this.mAgent = new ChatMsgSender(this);
        this.registerEventBus();
        this.initDAO();
        this.initInputBottomBar();
        this.initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Push is switched on and the receiver registered only while the screen is in the
        // foreground; onPause reverses both.
        this.switchPush(true);
        this.registerPushReceiver();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.switchPush(false);
        this.unregisterPushReceiver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops any voice message still playing once the screen is no longer visible.
        AudioPlayer.getInstance().stopPlayer();
    }

    @Override
    public void onBackPressed() {
        // An open enlarged image closes first, then the base class may consume
        // the press, and only then are failed sends checked.
        if (this.mScaleSampleImageContainer.getVisibility() == View.VISIBLE) {
            this.mScaleSampleImageContainer.setVisibility(View.GONE);
        } else {
            if (this.checkInterceptBackPressed()) {
                return;
            }

            if (this.mSendFailedMessageCnt > 0) {
                this.showHasSendFailedMessageDialog();
            } else {
                super.onBackPressed();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.unRegisterEventBus();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.mConversationInfo != null) {
            // The conversation info is serialised with JsonConverter so it survives recreation;
            // restore reverses this.
            JSONObject infoJSON = (JSONObject) JsonConverter.o2j(this.mConversationInfo);
            outState.putString(SAVED_INSTANCE_KEY_CONVERSATION_INFO, !(infoJSON instanceof JSONObject) ? infoJSON.toString() : NBSJSONObjectInstrumentation.toString(infoJSON));
        }

    }

    private void registerEventBus() {
        this.mEventBus = EventBus.getDefault();
        this.mEventBus.register(this);
        this.mCYEventBus.register(this);
    }

    private void unRegisterEventBus() {
        // Both checks are needed because onCreate may return before the buses are created.
        if (this.mEventBus != null) {
            this.mEventBus.unregister(this);
        }
        if (this.mCYEventBus != null) {
            this.mCYEventBus.unregisterAll();
        }
    }

    /**
     * A missing or unparsable saved string leaves mConversationInfo null; parse errors are only
     * printed.
     */
    private void restore(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            String conversationInfoStr = savedInstanceState.getString(SAVED_INSTANCE_KEY_CONVERSATION_INFO);
            if (!TextUtils.isEmpty(conversationInfoStr)) {
                try {
                    this.mConversationInfo = (ConversationInfoResult) JsonConverter.j2o(NBSJSONObjectInstrumentation.init(conversationInfoStr), ConversationInfoResult.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Hides the loading fragment, sets up an empty list and requests the conversation info. The
     * request is made on every create, even when the info was restored.
     */
    protected void initView() {
        this.hideLoading();
        this.initListView();
        this.fetchConversationInfo();
    }

    /**
     * Prefers the server's string conversationId when it is present and non-empty. Otherwise it
     * falls back to the integer intent id, so 57 becomes "57". It assumes consultationInfo is
     * non-null whenever mConversationInfo is.
     */
    private String getConversationId() {
        return this.mConversationInfo != null && this.mConversationInfo.consultationInfo.conversationId != null && !TextUtils.isEmpty(this.mConversationInfo.consultationInfo.conversationId) ? this.mConversationInfo.consultationInfo.conversationId : String.valueOf(this.mConversationID);
    }

    /**
     * Does nothing while mConversationInfo is null. Enabling tags this client with
     * "consultation_chat" and posts a set_push_info URL with enter=1. Disabling renames the same
     * Tag object to an empty string and posts enter=0. Both URLs send active=1 and the integer
     * conversation id, and the current time in milliseconds is the setTag call's third argument.
     */
    final void switchPush(boolean enable) {
        if (this.mConversationInfo != null) {
            Tag chatTag = new Tag();
            chatTag.setName("consultation_chat");
            Tag[] notChatTag = new Tag[]{chatTag};
            String userId = UserSession.getUser(this).getPushCLientID();
            String osName = AppEnvironment.getPushApp();
            String osName1;
            if (enable) {
                PushManager.getInstance().setTag(this, notChatTag, "" + System.currentTimeMillis());
                osName1 = String.format("/chat_group/chat/consultation/set_push_info/?client_id=%s&push_app=%s&device_id=%s&conversation_id=%s&active=1&tag_list=[\"consultation_chat\"]&enter=1", userId, osName, DeviceInfo.getInstance(this).getDeviceId(), Integer.valueOf(this.mConversationID));
            } else {
                chatTag.setName("");
                PushManager.getInstance().setTag(this, notChatTag, "" + System.currentTimeMillis());
                osName1 = String.format("/chat_group/chat/consultation/set_push_info/?client_id=%s&push_app=%s&device_id=%s&conversation_id=%s&active=1&tag_list=[\"\"]&enter=0", userId, osName, DeviceInfo.getInstance(this).getDeviceId(), Integer.valueOf(this.mConversationID));
            }

            PushLogManager.sharedInstance().postUrl(osName1, this);
        }

    }

    /**
     * Keeps the bar hidden until updateStatus decides, and registers it on mCYEventBus. The audio
     * record dialog gets the same bus and the chat file directory.
     */
    protected void initInputBottomBar() {
        ConsultationInputBarFragment fragment = this.getInputFragment();
        fragment.hide();
        this.mCYEventBus.register(fragment);
        AudioRecordDialog.init(this.getSupportFragmentManager(), this.mCYEventBus, ChatFileUtils.getUnlimitChatFileDir());
    }

    final ConsultationInputBarFragment getInputFragment() {
        // Looking up by tag first reuses a fragment the FragmentManager restored after recreation,
        // instead of adding a second one. A new fragment is added hidden with
        // commitAllowingStateLoss, so the commit does not throw after state has been saved.
        Fragment inputFragment = this.getSupportFragmentManager().findFragmentByTag("ConsultationInputBarFragment");
        if (inputFragment == null) {
            inputFragment = ConsultationInputBarFragment.newInstance();
            this.getSupportFragmentManager().beginTransaction().add(this.INPUT_BAR_FRAGMENT_ID, inputFragment, "ConsultationInputBarFragment").hide(inputFragment).commitAllowingStateLoss();
        }

        return (ConsultationInputBarFragment) inputFragment;
    }

    /**
     * The same listener type serves the action bar's right text, which updateView labels with the
     * more-info string.
     */
    public View.OnClickListener getOnDetailClickListener() {
        return new ReferralDetailClickListener(this);
    }

    @Override
    protected View.OnClickListener getRightTextClickListener() {
        return this.getOnDetailClickListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK for request REQCODE_GROUP_CHAT_TO_DETAIL is passed up and closes this screen as well.
        if (requestCode == IntentConstants.REQCODE_GROUP_CHAT_TO_DETAIL && resultCode == RESULT_OK) {
            this.setResult(RESULT_OK);
            this.finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Status changes and the response of the request are handled by ConversationStatusListener.
     */
    protected void fetchConversationInfo() {
        GetConversationInfoRequest request = new GetConversationInfoRequest(this.getApplication(), this.mConversationID);
        request.setOnModelStatusChangedListener(new ConversationStatusListener(this));
        request.loadData();
    }

    /**
     * Pull-to-refresh and load-more both start disabled here. The adapter shares mChatMsgList and
     * receives the default EventBus for its message events.
     */
    private void initListView() {
        this.mChatMsgAdapter = new ChatMsgAdapter(this, this.mChatMsgList, this.mEventBus, false);
        this.mMessageListView.setAdapter(this.mChatMsgAdapter);
        this.mMessageListView.setRefreshEnabled(false);
        this.mMessageListView.setLoadMoreEnabled(false);
        this.mMessageListView.setOnRefreshListener(this);
        this.mMessageListView.setOnScrollListener(this);
    }

    /**
     * Applies loaded info in this order: plain title, right-text label, group name for the
     * adapter, then updateStatus. The last step may replace the title with one that carries a
     * status suffix.
     */
    final void updateView() {
        if (this.mConversationInfo != null) {
            this.setTitle(this.mConversationInfo.consultationInfo.name);
            this.getCYClinicActionBar().getRightText().setText(R.string.consultation_more_info);
            this.mChatMsgAdapter.setGroupName(this.mConversationInfo.consultationInfo.name);
            this.updateStatus(this.mConversationInfo.consultationInfo.status);
        }

    }

    /**
     * An empty or null status changes nothing, which also keeps null out of updateTitle's switch.
     * Only finished, refunded and expired hide the input bar; applied, paid and any other
     * non-empty value show it.
     */
    final void updateStatus(String status) {
        if (!TextUtils.isEmpty(status)) {
            this.updateTitle(status);
            boolean canReply = !STATUS_FINISHED.equals(status) && !STATUS_REFUNDED.equals(status) && !STATUS_EXPIRED.equals(status);
            if (canReply) {
                this.getInputFragment().show();
            } else {
                this.getInputFragment().hide();
            }
        }

    }

    /**
     * Builds "name (status)" from the matching string resource. For example, name "Checkup" with
     * status "paid" gives "Checkup (" + getString(R.string.paid) + ")". An unknown status returns
     * early and keeps the current title.
     */
    final void updateTitle(String status) {
        int statusResId = 0;
        String consultationName = this.mConversationInfo.consultationInfo.name;
        switch (status) {
            case STATUS_FINISHED:
                statusResId = R.string.finished;
                break;
            case STATUS_EXPIRED:
                statusResId = R.string.expired;
                break;
            case STATUS_APPLIED:
                statusResId = R.string.applied;
                break;
            case STATUS_PAID:
                statusResId = R.string.paid;
                break;
            case STATUS_REFUNDED:
                statusResId = R.string.refunded;
                break;
            default:
                return;
        }

        this.setTitle(consultationName + " (" + this.getString(statusResId) + ")");
    }

    /**
     * Any scroll state change hides the keyboard and posts a holder of this activity on
     * mCYEventBus.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.hideSoftInput();
        this.mCYEventBus.post(new ActivityRefHolder(this));
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * True when the last adapter item is laid out and its bottom edge meets the list's bottom
     * inside the padding. For example, first visible 15 with 5 children and 20 items gives 20 ==
     * 20. At least one child must be laid out, since the result of getChildAt is used without a
     * check.
     */
    private boolean isBottom() {
        View lastChildView = this.mMessageListView.getChildAt(this.mMessageListView.getChildCount() - 1);
        int lastChildBottom = lastChildView.getBottom();
        int totalVisibleItemIndex = this.mMessageListView.getFirstVisiblePosition() + this.mMessageListView.getChildCount();
        return totalVisibleItemIndex == this.mMessageListView.getCount() && lastChildBottom == this.mMessageListView.getHeight() - this.mMessageListView.getListPaddingBottom();
    }

    @ClickResponder(
            idStr = "scale_sample_image"
    )
    protected void onScaleSampleImageClicked(View view) {
        // Tapping the enlarged image or its background closes the overlay; the processor wires
        // both clicks.
        this.mScaleSampleImageContainer.setVisibility(View.GONE);
    }

    @ClickResponder(
            idStr = "scale_sample_image_container"
    )
    protected void onScaleSampleImageContainerClicked(View view) {
        this.mScaleSampleImageContainer.setVisibility(View.GONE);
    }

    /**
     * Only a tap on a zoomed pager image opens the overlay. Picasso fits the image inside the
     * view, with a transparent placeholder and an error drawable if loading fails.
     */
    @Override
    public void onSingleTapConfirmed(boolean zoomed, int position, String imageUrl) {
        if (zoomed) {
            this.mScaleSampleImageContainer.setVisibility(View.VISIBLE);
            com.squareup.picasso.Picasso.with(this).load(imageUrl).fit().centerInside().placeholder(R.drawable.transparent).error(R.drawable.group_chat_error_image).into(this.mScaleSampleImage, null);
        }

    }

    /**
     * The receiver object is created once and reused across resume cycles. Priority 10 lets it run
     * ahead of lower-priority receivers of this ordered broadcast, which it can then stop with
     * abortBroadcast.
     */
    private void registerPushReceiver() {
        if (this.mReceiver == null) {
            this.mReceiver = new ConsultationChatActivity.ConsultationChatPushMsgReceiver();
        }

        IntentFilter filter = new IntentFilter("me.garsavio.GarsavioIntent.ACTION_CONSULTATION_CHAT_PUSH");
        filter.setPriority(10);
        this.registerReceiver(this.mReceiver, filter);
    }

    /**
     * Runs from onPause, after onResume has registered the receiver.
     */
    private void unregisterPushReceiver() {
        if (this.mReceiver != null) {
            this.unregisterReceiver(this.mReceiver);
        }

    }

    /**
     * Requests a page of 20 older messages and passes the adapter's current count as the offset,
     * so 35 loaded messages give offset 35.
     */
    @Override
    public void onRefresh() {
        this.loadHistoryMessage(20, this.mChatMsgAdapter != null ? this.mChatMsgAdapter.getCount() : 0);
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * One callback is created on first use and shared by text, image and audio sends.
     */
    public MessageSendCallback getGroupSendCallback() {
        if (this.mDefaultSendCallback == null) {
            this.mDefaultSendCallback = new SendMessageCallback(this);
        }

        return this.mDefaultSendCallback;
    }

    /**
     * Buttons are added in the order resend, delete, then copy for text messages only.
     * MessageActionListener receives the message and handles the pressed button.
     */
    public void resendMsg(ChatMessage msg) {
        ChoiceDialogFragment dialogFragment = new ChoiceDialogFragment();
        dialogFragment.hideTitle = true;
        dialogFragment.addButton(this.getString(R.string.myproblem_resend));
        dialogFragment.addButton(this.getString(R.string.myproblem_delete));
        if ("text".equals(msg.getType())) {
            dialogFragment.addButton(this.getString(R.string.myproblem_copy));
        }

        dialogFragment.setOnButtonClickListener(new MessageActionListener(this, msg));
        this.showDialog(dialogFragment, "copy_string");
    }

    /**
     * Each deletion lowers mSendFailedMessageCnt by one; onBackPressed checks that count before
     * warning.
     */
    public void deleteMsg(ChatMessage msg) {
        --this.mSendFailedMessageCnt;
        this.mChatMsgAdapter.remove(msg);
        this.showToast("删除成功");
    }

    /**
     * Blank text is not sent. The server conversationId is read from consultationInfo directly, so
     * mConversationInfo must already be loaded.
     */
    private void sendText(String content) {
        if (!TextUtils.isEmpty(content)) {
            TextMsgSpecifier specifier = new TextMsgSpecifier(this, content);
            this.mAgent.createAndSendChatMsg(specifier, this.mConversationInfo.consultationInfo.conversationId, this.getGroupSendCallback());
        }

    }

    /**
     * The image is compressed into a new chat file named by a fresh UUID. An empty result path
     * means compression failed, and a toast is shown. The message carries the file name rather
     * than the path, and is addressed with getConversationId.
     */
    private void sendImageByPath(String imagePath) {
        String fileName = UuidUtils.uuid();
        String thumbImgPath = ImageUtils.compressImage(imagePath, ChatFileUtils.getChatFilePath(fileName));
        if (TextUtils.isEmpty(thumbImgPath)) {
            this.showToast("图片无效");
        } else {
            ImageMsgSpecifier imageMsgSpecifier = new ImageMsgSpecifier(this, fileName);
            this.mAgent.createAndSendChatMsg(imageMsgSpecifier, this.getConversationId(), this.getGroupSendCallback());
        }

    }

    public void scrollToLast() {
        this.mMessageListView.setSelection(this.mMessageListView.getCount() - 1);
    }

    /**
     * Only incoming messages are handled: each one is marked played, refreshed in the adapter, and
     * its read state is written to the local table.
     */
    public void onEventMainThread(MessageEvent event) {
        if (event != null) {
            if (event.msg != null) {
                if (event.msg.isComing()) {
                    event.msg.hasPlay = true;
                    this.mChatMsgAdapter.updateMsg(event.msg);
                    this.updateAudioMessageStatus(event.msg, true);
                }

            }
        }
    }

    /**
     * Key of the local audio record: the MD5 of conversation id and message id joined by "#", for
     * example "88#1024".
     */
    private String getMessageMd5(ChatMessage message) {
        return StringUtils.md5(message.conversationId + "#" + message.id);
    }

    public void onEventMainThread(MessageResendEvent msgResendEvent) {
        if (msgResendEvent != null) {
            if (msgResendEvent.msg != null) {
                this.resendMsg(msgResendEvent.msg);
            }

        }
    }

    public void onEventMainThread(MessageLongClickEvent msgLongClickEvent) {
        if (msgLongClickEvent != null) {
            if (msgLongClickEvent.msg != null) {
                this.itemLongClick(msgLongClickEvent.msg);
            }

        }
    }

    /**
     * Long-pressing offers copying only for text messages; other types show no dialog.
     */
    public void itemLongClick(ChatMessage msg) {
        if ("text".equals(msg.getType())) {
            ChoiceDialogFragment dialogFragment = new ChoiceDialogFragment();
            dialogFragment.addButton(this.getString(R.string.myproblem_copy));
            dialogFragment.setTitle(this.getString(R.string.myproblem_msg_operation));
            dialogFragment.setOnButtonClickListener(new CopyTextDialogListener(this, msg));
            this.showDialog(dialogFragment, "copy_string");
        }

    }

    /**
     * Both loading helpers do nothing when the layout has no fragment_loading fragment.
     */
    private void showLoading() {
        GarsavioLoadingFragment fragment = this.getLoadingFragment();
        if (fragment != null) {
            fragment.showLoading();
        }

    }

    final void hideLoading() {
        GarsavioLoadingFragment fragment = this.getLoadingFragment();
        if (fragment != null) {
            fragment.hide();
        }

    }

    protected GarsavioLoadingFragment getLoadingFragment() {
        return (GarsavioLoadingFragment) this.getSupportFragmentManager().findFragmentById(R.id.fragment_loading);
    }

    /**
     * Empty text is dropped here, and sendText checks again.
     */
    @Subscriber
    private void onFinishTextInput(ChatEvents.FinishTextInputEvent event) {
        String content = event.content;
        if (!TextUtils.isEmpty(content)) {
            this.sendText(content);
        }

    }

    /**
     * The audio file's object id is taken from its path, and the message is created with the
     * server conversation id. The recorded seconds are converted to milliseconds before upload and
     * send, so 12 s gives a duration of 12000.
     */
    @Subscriber
    private void onRecordFinish(ChatEvents.RecordFinishEvent event) {
        String path = event.audioFilePath;
        AudioTypeSpecifier specifier = new AudioTypeSpecifier(this, ChatFileUtils.getObjectIdFromPath(path));
        ChatMessage message = this.mAgent.createChatMsg(specifier, this.mConversationInfo.consultationInfo.conversationId);
        message.content.duration = event.seconds * 1000;
        this.mAgent.consultationChatUploadAndSendMessage(this, message, false, this.getGroupSendCallback());
    }

    @Subscriber
    private void onFinishImageInput(ChatEvents.FinishImageInputEvent event) {
        String imagePath = event.imagePath;
        this.sendImageByPath(imagePath);
    }

    /**
     * Marks position getCount() as checked, then posts ScrollToBottomRunnable to run after the
     * current event when the keyboard opens.
     */
    @Subscriber
    private void onShowSoftKeyboard(ConsultationInputBarFragment.InputFocusEvent event) {
        this.mMessageListView.setItemChecked(this.mChatMsgAdapter.getCount(), true);
        (new Handler()).post(new ScrollToBottomRunnable(this));
    }

    /**
     * A non-numeric ID is only printed and stored as 0: "1024" is stored as 1024, but "abc" as 0.
     * The key joins the prefix with the server conversation id, and commit writes synchronously.
     */
    private void updateNewestMessageIDPreference(String newestMessageID) {
        SharedPreferences prefs = this.getSharedPreferences(CONSULTATION_CHAT_PREFERENCE_FILE, MODE_PRIVATE);
        long newestID = 0L;

        try {
            newestID = Long.parseLong(newestMessageID);
        } catch (Exception e) {
            e.printStackTrace();
        }

        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(NEWEST_MESSAGE_ID_KEY_PREFIX + this.mConversationInfo.consultationInfo.conversationId, newestID).commit();
    }

    /**
     * Built once as a cancelable dialog with OK and cancel buttons, and ExitConfirmDialogListener
     * handles the choice. It is shown with the tag "hangup".
     */
    protected void showHasSendFailedMessageDialog() {
        if (this.mHangupDialog == null) {
            this.mHangupDialog = new AlertDialogFragment();
            this.mHangupDialog.setCanCancel(true).setMessage(this.getString(R.string.has_send_failed_message)).setButtons(this.getString(R.string.ok), this.getString(R.string.cancel));
            this.mHangupDialog.setOnButtonClickListener(new ExitConfirmDialogListener(this));
        }

        this.mHangupDialog.show(this.getSupportFragmentManager(), "hangup");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Views handle the event first. Only ACTION_DOWN is then forwarded to the bus.
        boolean result = super.dispatchTouchEvent(event);
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (this.mCYEventBus != null) {
                    this.mCYEventBus.post(event);
                }
                break;
        }

        return result;
    }

    /**
     * Hides the keyboard using the input text view's window token. Nothing happens if the fragment
     * or its text view is missing.
     */
    private void hideSoftInput() {
        ConsultationInputBarFragment inputCtl = this.getInputFragment();
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && inputCtl != null && inputCtl.getInputTextView() != null) {
            imm.hideSoftInputFromWindow(inputCtl.getInputTextView().getWindowToken(), 0);
        }

    }

    /**
     * Lets the input bar fragment reach this activity's bus.
     */
    @Override
    public EventBus2 getEventBus() {
        return this.mCYEventBus;
    }

    /**
     * An inner class, so it can read the activity's conversation info and loading flags.
     */
    public class ConsultationChatPushMsgReceiver extends BroadcastReceiver {
        public ConsultationChatPushMsgReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reacts only to a push whose ShareInfo conversation id matches the loaded one,
            // ignoring case; other pushes pass on to later receivers. A match starts a load
            // without progress, or sets hasBlockedPushNotice if a load is already running, and
            // then the broadcast is aborted.
            if (intent.getExtras() != null) {
                ShareInfo shareInfo = (ShareInfo) intent.getExtras().getSerializable("consultation_chat_info");
                if (shareInfo != null && ConsultationChatActivity.this.mConversationInfo != null && shareInfo.groupChatConversationID.equalsIgnoreCase(ConsultationChatActivity.this.mConversationInfo.consultationInfo.conversationId)) {
                    if (!ConsultationChatActivity.this.isLoadingNewMessages) {
                        ConsultationChatActivity.this.loadNewMsgs(false);
                    } else {
                        ConsultationChatActivity.this.hasBlockedPushNotice = true;
                    }

                    this.abortBroadcast();
                }
            }

        }
    }

    /**
     * Purges old audio records first, then sets the loading flag and clears the blocked-push flag
     * before sending the request. last_id is the newest known message ID, or "0" when none is
     * known yet. mConversationInfo must already be loaded.
     */
    public void loadNewMsgs(boolean showProgress) {
        this.checkAndDeleteOldAudioMessage();
        if (showProgress) {
            this.showLoading();
        }

        this.isLoadingNewMessages = true;
        this.hasBlockedPushNotice = false;
        String url = String.format("/chat_group/chat/consultation/message/get_new_message/?conversation_id=%s&last_id=%s", this.mConversationInfo.consultationInfo.conversationId, TextUtils.isEmpty(this.mNewestMessageID) ? "0" : this.mNewestMessageID);
        this.getScheduler().sendOperation(new ObjectRequest(url, MessageListResult.class, new MessageLoadListener(this)));
    }

    /**
     * Locale.US keeps the %d count in ASCII digits. last_id is the oldest known ID or "0". The
     * offset is not part of the URL; it goes to RefreshMessagesListener along with the page size.
     */
    public void loadHistoryMessage(int pageSize, int offset) {
        String url = String.format(Locale.US, "/chat_group/chat/consultation/message/get_history_message/?conversation_id=%s&last_id=%s&count=%d", this.mConversationInfo.consultationInfo.conversationId, TextUtils.isEmpty(this.mOldestMessageID) ? "0" : this.mOldestMessageID, Integer.valueOf(pageSize));
        this.getScheduler().sendOperation(new ObjectRequest(url, MessageListResult.class, new RefreshMessagesListener(this, pageSize, offset)));
    }

    /**
     * The DAO comes from the DAO session of the named local database.
     */
    private void initDAO() {
        this.consultationChatRecordDao = DaoManager.getDaoSession(this, "GarsavioClinicDB").getConsultationChatRecordDao();
    }

    /**
     * For each audio message (type compared ignoring case), an existing local record sets hasPlay.
     * A message seen for the first time gets an unread record stamped with the current time, which
     * the seven-day purge later uses. Other types are skipped.
     */
    final void addMessageToDB(List<ChatMessage> list) {
        Iterator iterator = list.iterator();

        while (iterator.hasNext()) {
            ChatMessage msg = (ChatMessage) iterator.next();
            if (msg.getType().equalsIgnoreCase("audio")) {
                String msgID = this.getMessageMd5(msg);
                List<ConsultationChatRecord> records = this.consultationChatRecordDao.queryBuilder().where(ConsultationChatRecordDao.Properties.MessageMD5ID.eq(msgID)).list();
                if (records.size() > 0) {
                    msg.hasPlay = records.get(0).getHasRead();
                } else {
                    ConsultationChatRecord chatRecord = new ConsultationChatRecord(this.getMessageMd5(msg), Boolean.valueOf(false), Calendar.getInstance().getTime());
                    this.consultationChatRecordDao.insert(chatRecord);
                }
            }
        }

    }

    /**
     * Treats the adapter's first unlimited message as the oldest and its last as the newest, then
     * stores the newest in preferences. An empty list leaves both cursors and the preference
     * unchanged.
     */
    final void updateNewestAndOldestID() {
        if (this.mChatMsgAdapter.getUnlimitMsgs().size() > 0) {
            this.mNewestMessageID = this.mChatMsgAdapter.getUnlimitMsgs().get(this.mChatMsgAdapter.getUnlimitMsgs().size() - 1).id;
            this.mOldestMessageID = this.mChatMsgAdapter.getUnlimitMsgs().get(0).id;
            this.updateNewestMessageIDPreference(this.mNewestMessageID);
        }

    }

    // 删除七天前的语音消息记录，每个页面只执行一次
    final void checkAndDeleteOldAudioMessage() {
        // The flag limits the purge to once per activity instance. The query has no conversation
        // filter, so it removes old records of every conversation.
        if (!this.hasDeletedOldAudioMessage) {
            Date now = Calendar.getInstance().getTime();
            GregorianCalendar date = new GregorianCalendar();
            date.setTime(now);
            // The cutoff is exactly seven days before now, down to the time of day.
            date.add(Calendar.DATE, -7);
            Date startDate = date.getTime();
            List<ConsultationChatRecord> chatRecords = this.consultationChatRecordDao.queryBuilder().where(ConsultationChatRecordDao.Properties.MessageTime.lt(startDate)).list();
            if (chatRecords.size() > 0) {
                this.consultationChatRecordDao.deleteInTx(chatRecords);
            }

            this.hasDeletedOldAudioMessage = true;
        }

    }

    /**
     * Marks every message in the list as played, whatever its type. updateAudioMessageStatus then
     * changes only messages that already have a local record.
     */
    private void setAudioMessageAsRead(List<ChatMessage> list) {
        Iterator iterator = list.iterator();

        while (iterator.hasNext()) {
            ChatMessage msg = (ChatMessage) iterator.next();
            msg.hasPlay = true;
            this.updateAudioMessageStatus(msg, true);
        }

    }

    /**
     * Updates only the first record with the message's MD5 key; a message without a record is left
     * unchanged.
     */
    private void updateAudioMessageStatus(ChatMessage msg, boolean hasPlay) {
        String msgID = this.getMessageMd5(msg);
        List<ConsultationChatRecord> records = this.consultationChatRecordDao.queryBuilder().where(ConsultationChatRecordDao.Properties.MessageMD5ID.eq(msgID)).list();
        if (records.size() > 0) {
            records.get(0).setHasRead(hasPlay);
            this.consultationChatRecordDao.update(records.get(0));
        }

    }
}
