/*
 * Runs a doctor's chat screen for one patient conversation. onCreate parses the signed-in user id,
 * registers two event buses and builds the input bar. fetchPersonalDetail then requests patient
 * info, by patient id or else by conversation id. mPatientInfo gates most later work: loading
 * messages, pulling new ones on resume and cancelling the notification all need it. Messages load
 * through mAgent in pages of PAGE_SIZE. Input-bar events reach the @Subscriber methods and become
 * messages sent through one shared retry callback. While the screen is resumed, a priority
 * receiver takes push broadcasts for this conversation, pulls the new messages and aborts the
 * broadcast.
 */
package me.garsavio.unlimit.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.G7Annotation.Dialog.ProgressDialogFragment;
import me.garsavio.chat.model2.ChatMessage;
import me.garsavio.chat.model2.ChatUtils;
import me.garsavio.chat.model2.PatientHomeInfo;
import me.garsavio.chat.model2.ShareMessageInfo;
import me.garsavio.chat.request.PhoneCallRequest;
import me.garsavio.chatcommon.audio.AudioPlayer;
import me.garsavio.chatcommon.audio.AudioRecordDialog;
import me.garsavio.chatcommon.event.ChatEvents;
import me.garsavio.foundation.base.RefreshableListView;
import me.garsavio.foundation.event.EventBus2;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;
import me.garsavio.support.account.UserSession;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.base.GarsavioLoadingFragment;
import me.garsavio.support.network.request.ObjectRequest;
import me.garsavio.support.utils.IdUtils;
import me.garsavio.support.utils.ImageUtils;
import me.garsavio.support.utils.IntentConstants;
import me.garsavio.support.widget.AlertDialogFragment;
import me.garsavio.support.widget.ChoiceDialogFragment;
import me.garsavio.unlimit.R;
import me.garsavio.unlimit.adapter.UnlimitMsgAdapter;
import me.garsavio.unlimit.database.MsgDbHelper;
import me.garsavio.unlimit.fragment.CallPatientFamilyDialog;
import me.garsavio.unlimit.fragment.InputBarFragment;
import me.garsavio.unlimit.notification.NotificationHelper;
import me.garsavio.unlimit.notification.TodoOperationSender;
import me.garsavio.unlimit.ui.PlayButton;

import org.simple.eventbus.Subscriber;

@ContentView(idStr = "unlimit_chat_layout")
public class UnlimitChatActivity extends CYBaseCompatActivity implements AbsListView.OnScrollListener, RefreshableListView.RefreshListener, PullMsgCallback, CallPatientFamilyDialog.CallPatientListener {
    /**
     * Serves as both the first load size and the step added by each pull-to-refresh. After two
     * refreshes, mMsgSize is 20 + 20 + 20 = 60.
     */
    public static final int PAGE_SIZE = 20;
    InputBarFragment inputBarFragment;
    ConversationMsgManager mAgent;
    UnlimitMsgAdapter mChatMsgAdapter;
    @IntentArgs(key = "conversation_id")
    protected String mConversationId;
    public MsgLoadCallback mDefaultLoadMsgCallback;
    SendMsgCallback mDefaultSendCallback;
    @IntentArgs(key = "ARG_EHR_ID")
    protected String mEhrID;

    @ViewBinding(idStr = "call_layout")
    protected LinearLayout mHeaderCallLayout;
    @ViewBinding(idStr = "chat_listview")
    protected RefreshableListView mMessageListView;
    /**
     * Holds the total number of messages asked for on each load, not an offset. initView resets it
     * to PAGE_SIZE.
     */
    int mMsgSize;
    protected PatientHomeInfo mPatientInfo;
    @IntentArgs(key = "ARG_ID")
    protected String mPatientUserId;
    private BroadcastReceiver mReceiver;
    private AlertDialogFragment mReminderAlertDialog;
    /**
     * onShowReminder repeats these two values as literals, so a change here must also be made
     * there.
     */
    private final String SHARED_PREFERENCE_FILE = "UnlimitChatActivitySP";
    private final String FIRST_SHOW_REMINDER_KEY = "first_show_reminder";

    /**
     * The adapter is built over this same list, and onNewIntent clears it when switching patients.
     */
    private List<ChatMessage> mChatMsgList = new ArrayList<>();
    /**
     * Stays 0 when the session user id does not parse as an integer.
     */
    int mSelfId = 0;
    @IntentArgs(key = "k1")
    protected boolean mIsPush = false;
    /**
     * Named after this activity's toString(). It carries events from the input bar and the record
     * dialog, and unregisterAll in onDestroy releases it.
     */
    private EventBus2 mCYEventBus = new EventBus2(toString());
    /**
     * Starts true so the first onResume skips a refetch, because initView already fetched. Every
     * later resume fetches again.
     */
    private boolean shouldNotReloadDataOnResume;
    boolean mShouldPullNewMsg;
    boolean shouldShowFailedToast;
    private EventBus mEventBus;
    /**
     * Starts as an empty string, so the first initListView that finds a patient image sees a
     * change and builds the adapter.
     */
    String userImage = "";

    public UnlimitChatActivity() {
        this.shouldNotReloadDataOnResume = true;
        this.mShouldPullNewMsg = true;
        this.shouldShowFailedToast = true;
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle("");
        getCYClinicActionBar().getRightText().setText(R.string.record);
        this.inputBarFragment = new InputBarFragment();
        // A non-numeric user id shows a toast and returns before the buses, input bar or views are
        // set up. No data is ever fetched in that case.
        try {
            this.mSelfId = Integer.valueOf(UserSession.getUserId()).intValue();
        } catch (Exception e) {
            showToast(R.string.push_exception_tips);
            return;
        }
        registerEventBus();
        initInputBottomBar();
        initView();
    }

    /**
     * Overrides without calling super, so nothing is written to the bundle.
     */
    protected void onSaveInstanceState(Bundle bundle) {
    }

    public void onResume() {
        super.onResume();
        registerPushReceiver();
        // Pulls only once patient info is known. PullMsgCallback success then reloads the local
        // messages.
        if (this.mPatientInfo != null) {
            cancelNotification();
            MsgHelper.pullNewMsgs(this, this.mPatientInfo.conversationInfo.id, this);
        }
        // First resume: the flag flips to false with no fetch. Later resumes: fetchPersonalDetail
        // runs each time.
        if (this.shouldNotReloadDataOnResume) {
            this.shouldNotReloadDataOnResume = false;
        } else {
            fetchPersonalDetail();
        }
    }

    public void onPause() {
        super.onPause();
        // The push receiver is registered only between onResume and onPause.
        unregisterPushReceiver();
        AudioPlayer.getInstance().stopPlayer();
    }

    protected void onDestroy() {
        super.onDestroy();
        unRegisterEventBus();
    }

    protected void initView() {
        // Proceeds when not opened from a push, or when the user is logged in. A push opened while
        // logged out goes to forced login and closes this screen.
        if (!this.mIsPush || UserSession.getUser(this).isLoggedIn()) {
            hideLoading();
            this.mMsgSize = PAGE_SIZE;
            fetchPersonalDetail();
            return;
        }
        startActivity(new Intent("me.garsavio.force.login"));
        finish();
    }

    protected void initInputBottomBar() {
        this.inputBarFragment.init(getSupportFragmentManager(), this.mCYEventBus, R.id.unlimitchat_bottom_bar_layout, true);
        AudioRecordDialog.init(getSupportFragmentManager(), this.mCYEventBus, ChatUtils.getUnlimitChatFileDir());
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Expects the new intent to carry extras. mEhrID is not refreshed here.
        this.mPatientUserId = intent.getExtras().getString("ARG_ID");
        this.mIsPush = intent.getExtras().getBoolean("k1");
        this.mConversationId = intent.getExtras().getString("conversation_id");
        this.mChatMsgList.clear();
        // Nulling the adapter and patient info makes the next initListView build a fresh adapter,
        // and makes loadMsgs do nothing until new info arrives.
        this.mChatMsgAdapter = null;
        this.mPatientInfo = null;
        initView();
    }

    protected View.OnClickListener getRightTextClickListener() {
        return new OpenPatientCardListener(this);
    }

    private void registerEventBus() {
        this.mEventBus = EventBus.getDefault();
        this.mEventBus.register(this);
        this.mCYEventBus.register(this);
    }

    private void unRegisterEventBus() {
        if (this.mEventBus != null) {
            this.mEventBus.unregister(this);
        }
        this.mCYEventBus.unregisterAll();
    }

    protected void fetchPersonalDetail() {
        // A patient id that is null, empty or "0" falls back to the conversation lookup. If the
        // conversation id is also missing, no request is sent and the screen stays without patient
        // info.
        if (this.mPatientUserId == null || this.mPatientUserId.isEmpty() || "0".equals(this.mPatientUserId)) {
            if (this.mConversationId != null && !this.mConversationId.isEmpty()) {
                new ObjectRequest(String.format("/personal_doctor/chat/conversation/detail_info/?conversation_id=%s", this.mConversationId), UserListResponse.class, new PatientUsersCallback(this)).sendOperation(getScheduler());
                return;
            }
            return;
        }
        fetchPatientInfoById(this.mPatientUserId);
    }

    protected void fetchPatientInfoById(String userId) {
        new ObjectRequest(String.format("/personal_doctor/primary_doctor/user/detail/?user_id=%s", userId), PatientHomeInfo.class, new PatientInfoCallback(this, userId)).sendOperation(getScheduler());
    }

    final void initListView() {
        // The adapter is rebuilt when it is absent or the patient image changed, compared ignoring
        // case. For example, "" becoming "a.png" triggers a rebuild. Without ehrInfo, userImage
        // keeps its last value.
        String oldUserImage = this.userImage;
        if (!(this.mPatientInfo == null || this.mPatientInfo.ehrInfo == null)) {
            this.userImage = this.mPatientInfo.ehrInfo.image;
        }
        if (this.mChatMsgAdapter == null ||
            !(oldUserImage == null ? this.userImage == null : oldUserImage.equalsIgnoreCase(this.userImage))) {
            this.mChatMsgAdapter = new UnlimitMsgAdapter(this, this.mChatMsgList, this.mEventBus, UserSession.getUser(this).getDoctorImage(), this.userImage, false, false);
            this.mMessageListView.setAdapter(this.mChatMsgAdapter);
            this.mMessageListView.setRefreshEnabled(true);
            this.mMessageListView.setLoadMoreEnabled(false);
            this.mMessageListView.setOnRefreshListener(this);
            this.mMessageListView.setOnScrollListener(this);
            this.mHeaderCallLayout.setOnClickListener(getCallFamilyListener());
        }
        // Loads from remote with the spinner on every call, whether or not the adapter was reused.
        loadMsgs(this.mMsgSize, true, true, getDefaultLoadMsgCallback());
    }

    private View.OnClickListener getCallFamilyListener() {
        return new CallFamilyClickListener(this);
    }

    final void sendBuyRecordForFamilyReminderMessage() {
        this.mAgent.createInsertAndSendMsg(new FamilyReminderSpecifier(this), getDefaultSendCallback());
    }

    private void sendClinicAppointment(String clinicDoctorId, String doctorName) {
        this.mAgent.createInsertAndSendMsg(new ClinicAppointmentSpecifier(this, clinicDoctorId, doctorName), getDefaultSendCallback());
    }

    private void showBuyRecordForFamilyReminderDialog() {
        // The dialog is created once and reused on later calls. It cannot be cancelled, so it
        // leaves only through its button.
        if (this.mReminderAlertDialog == null) {
            this.mReminderAlertDialog = new AlertDialogFragment();
            this.mReminderAlertDialog.setCanCancel(false).setMessage(getString(R.string.reminder_message)).setButtons(getString(R.string.i_know), null);
            this.mReminderAlertDialog.setOnButtonClickListener(new BuyRecordConfirmListener(this));
        }
        this.mReminderAlertDialog.show(getSupportFragmentManager(), "hangup");
    }

    /**
     * Needs mChatMsgAdapter to be set whenever ehrInfo is present.
     */
    final void updatePageView() {
        if (this.mPatientInfo == null || this.mPatientInfo.ehrInfo == null) {
            setTitle(R.string.familydoctor_doctorclient);
            this.inputBarFragment.showFragment(false);
            this.mHeaderCallLayout.setVisibility(View.GONE);
            return;
        }
        setTitle(this.mPatientInfo.ehrInfo.name);
        if (this.mPatientInfo.hasEhrBadge) {
            getCYClinicActionBar().getRightBadge().setVisibility(View.VISIBLE);
        } else {
            getCYClinicActionBar().getRightBadge().setVisibility(View.GONE);
        }
        // Adds the contact count only when there are two or more. For example, 3 contacts gives
        // the record label followed by "(3)". With one or none, the text is left as it is.
        if (this.mPatientInfo.mFamilyContactList.size() > 1) {
            getCYClinicActionBar().getRightText().setText(getString(R.string.record) + "(" + Integer.toString(this.mPatientInfo.mFamilyContactList.size()) + ")");
        }
        this.mChatMsgAdapter.setOtherAvatar(this.mPatientInfo.ehrInfo.image);
        // Non-VIP patients lose both the input bar and the call header. VIP patients get the input
        // bar, and the header's visibility is left unchanged.
        if (this.mPatientInfo.isActiveVip()) {
            this.inputBarFragment.showFragment(true);
        } else {
            this.inputBarFragment.showFragment(false);
            this.mHeaderCallLayout.setVisibility(View.GONE);
        }
        this.mChatMsgAdapter.notifyDataSetChanged();
    }

    public SendMsgCallback getDefaultSendCallback() {
        // Created lazily, so every send shares one SendMsgRetryCallback.
        if (this.mDefaultSendCallback == null) {
            this.mDefaultSendCallback = new SendMsgRetryCallback(this);
        }
        return this.mDefaultSendCallback;
    }

    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Fires on every scroll state change, including the return to idle.
        hideSoftInput();
        this.mCYEventBus.post(new ChatTypeSpecifier(this));
    }

    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    private void registerPushReceiver() {
        // The receiver is created once and re-registered on each resume. Priority 10 places it
        // ahead of lower-priority receivers of an ordered broadcast.
        if (this.mReceiver == null) {
            this.mReceiver = new PushMsgReceiver();
        }
        IntentFilter intentFilter = new IntentFilter("me.garsavio.GarsavioIntent.ACTION_UNLIMIT_PUSH");
        intentFilter.setPriority(10);
        registerReceiver(this.mReceiver, intentFilter);
    }

    private void unregisterPushReceiver() {
        // mReceiver is kept after unregistering so registerPushReceiver can reuse it.
        if (this.mReceiver != null) {
            unregisterReceiver(this.mReceiver);
        }
    }

    final void cancelNotification() {
        // Needs mPatientInfo and its conversationInfo to be set, because the notification id is
        // derived from the conversation id.
        NotificationHelper.cancelNotification(this, NotificationHelper.getNotificationId(this.mPatientInfo.conversationInfo.id));
    }

    public MsgLoadCallback getDefaultLoadMsgCallback() {
        if (this.mDefaultLoadMsgCallback == null) {
            this.mDefaultLoadMsgCallback = new ChatLoadCallback(this);
        }
        return this.mDefaultLoadMsgCallback;
    }

    /**
     * size is the number of messages to load. fromRemote is passed through to the agent. showSpinner shows the loading
     * view. Without patient info nothing loads, and a spinner shown here stays up.
     */
    public void loadMsgs(int size, boolean fromRemote, boolean showSpinner, MsgLoadCallback msgLoadCallback) {
        if (showSpinner) {
            showLoading();
        }
        if (this.mPatientInfo != null) {
            // The conversation id is set before every load, so the agent follows whichever patient
            // is current.
            this.mAgent.setConversationId(this.mPatientInfo.conversationInfo.id);
            this.mAgent.loadMsgs(size, fromRemote, msgLoadCallback);
        }
    }

    public void onRefresh() {
        // The count before loading goes to ScrollLoadCallback. For example, with 20 shown,
        // mMsgSize grows from 20 to 40 and the callback receives 20.
        int countBeforeLoad;
        if (this.mChatMsgAdapter != null) {
            countBeforeLoad = this.mChatMsgAdapter.getCount();
        } else {
            countBeforeLoad = 0;
        }
        this.mMsgSize += PAGE_SIZE;
        loadMsgs(this.mMsgSize, true, false, new ScrollLoadCallback(this, countBeforeLoad));
    }

    public void onLoadMore() {
    }

    public void resendMsg(ChatMessage chatMessage) {
        ChoiceDialogFragment choiceDialogFragment = new ChoiceDialogFragment();
        choiceDialogFragment.hideTitle = true;
        choiceDialogFragment.addButton(getString(R.string.myproblem_resend));
        choiceDialogFragment.addButton(getString(R.string.myproblem_delete));
        // Buttons are added as resend, then delete, then copy. Copy is added only for text
        // messages.
        if ("text".equals(chatMessage.getType())) {
            choiceDialogFragment.addButton(getString(R.string.myproblem_copy));
        }
        choiceDialogFragment.setOnButtonClickListener(new MsgActionListener(this, chatMessage));
        showDialog(choiceDialogFragment, "copy_string");
    }

    public void deleteMsg(ChatMessage chatMessage) {
        // The message is deleted from the database first, then from the adapter. mChatMsgAdapter
        // must already exist.
        MsgDbHelper.getInstance(this).deleteMsg(chatMessage);
        this.mChatMsgAdapter.remove(chatMessage);
        showToast("删除成功");
    }

    private void sendText(String text) {
        // Null or empty text sends nothing.
        if (!TextUtils.isEmpty(text)) {
            this.mAgent.createInsertAndSendMsg(new TextSpecifier(this, text), getDefaultSendCallback());
        }
    }

    private void sendImageByPath(String imagePath) {
        // The new uuid names both the compressed file's path and the image message, which links
        // the two. An empty result from compressImage means compression failed, and nothing is
        // sent.
        String uuid = IdUtils.uuid();
        if (TextUtils.isEmpty(ImageUtils.compressImage(imagePath, ChatUtils.getChatFilePath(uuid)))) {
            showToast("图片无效");
        } else {
            this.mAgent.createInsertAndSendMsg(new ImageSpecifier(this, uuid), getDefaultSendCallback());
        }
    }

    public void onBackPressed() {
        if (!checkInterceptBackPressed()) {
            // When opened from a push, back goes to the home screen with the patient info instead
            // of the previous screen. Integer.valueOf requires mPatientUserId to be numeric and
            // non-null.
            if (this.mIsPush) {
                Intent intent = new Intent("me.garsavio.GarsavioApp.Home");
                intent.putExtra("ARG_ID", Integer.valueOf(this.mPatientUserId));
                intent.putExtra("patient_info", this.mPatientInfo);
                intent.putExtra("k1", this.mIsPush);
                startActivity(intent);
                finish();
                return;
            }
            super.onBackPressed();
        }
    }

    public void onPullMsgSuccess(List<ChatMessage> list) {
        // Reloads from local storage (fromRemote false) without the spinner. It then clears the
        // new-message and missed-call badges.
        loadMsgs(this.mMsgSize, false, false, getDefaultLoadMsgCallback());
        TodoOperationSender.clearBadgeByType(getScheduler(), this.mPatientInfo, "new_message");
        TodoOperationSender.clearBadgeByType(getScheduler(), this.mPatientInfo, "missed_phone");
    }

    public void onPullMsgFailed(Exception exc) {
    }

    public void onEventMainThread(PlayButton.PlaybackEvent playbackEvent) {
        // Only incoming voice messages are marked as played, both in the database and in the
        // adapter's copy.
        if (playbackEvent != null && playbackEvent.msg != null && playbackEvent.msg.isComing()) {
            MsgDbHelper.getInstance(this).updateHasPlayStatus(playbackEvent.msg.objectId, true);
            playbackEvent.msg.hasPlay = true;
            this.mChatMsgAdapter.updateMsg(playbackEvent.msg);
        }
    }

    public void onEventMainThread(UnlimitMsgAdapter.MsgWrapper msgWrapper) {
        // A message event from the default EventBus opens the resend menu.
        if (msgWrapper != null && msgWrapper.msg != null) {
            resendMsg(msgWrapper.msg);
        }
    }

    public void onEventMainThread(MsgHolder msgHolder) {
        if (msgHolder != null && msgHolder.msg != null) {
            itemLongClick(msgHolder.msg);
        }
    }

    public static class EmptyPlaceholder {
    }

    public void itemLongClick(ChatMessage chatMessage) {
        // Long-press offers a menu only for text messages. Other types are ignored.
        if ("text".equals(chatMessage.getType())) {
            ChoiceDialogFragment choiceDialogFragment = new ChoiceDialogFragment();
            choiceDialogFragment.addButton(getString(R.string.myproblem_copy));
            choiceDialogFragment.setTitle(getString(R.string.myproblem_msg_operation));
            choiceDialogFragment.setOnButtonClickListener(new CopyTextListener(this, chatMessage));
            showDialog(choiceDialogFragment, "copy_string");
        }
    }

    private void showLoading() {
        // The loading fragment may be absent from the layout. Both showLoading and hideLoading
        // then do nothing.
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
     * ehrId must parse as an integer. The progress dialog cannot be cancelled, so it stays until
     * CallPhoneCallback handles it.
     */
    public void gotoCallPatient(String ehrId) {
        if (TextUtils.isEmpty(ehrId)) {
            showToast(R.string.patient_id_empty);
            return;
        }
        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        progressDialogFragment.setTitle(getString(R.string.submitting));
        progressDialogFragment.setCancelable(false);
        showDialog(progressDialogFragment, "");
        // The request carries the ehr id as an int. CallPhoneCallback receives the dialog it has
        // to dismiss.
        getScheduler().sendOperation(new PhoneCallRequest(PhoneCallRequest.CallType.EHR_ID, Integer.valueOf(ehrId).intValue(), new CallPhoneCallback(this, progressDialogFragment)));
    }

    @Subscriber
    private void onFinishTextInput(ChatEvents.FinishTextInputEvent finishTextInputEvent) {
        String text = finishTextInputEvent.content;
        // Blank input is ignored. After a send the keyboard is hidden.
        if (!TextUtils.isEmpty(text)) {
            sendText(text);
            hideSoftInput();
        }
    }

    @Subscriber
    private void onRecordFinish(ChatEvents.RecordFinishEvent recordFinishEvent) {
        // The object id comes from the recording's file path, which ties the message to the audio
        // file. Creating and inserting are separate calls so the duration can be set first,
        // converted from seconds to milliseconds: 7 s becomes 7000.
        ChatMessage chatMessage = this.mAgent.createMsg(new AudioSpecifier(this, ChatUtils.getObjectIdFromPath(recordFinishEvent.audioFilePath)));
        chatMessage.content.duration = recordFinishEvent.seconds * 1000;
        this.mAgent.insertLocalAndSend(chatMessage, getDefaultSendCallback());
    }

    @Subscriber
    private void onFinishImageInput(ChatEvents.FinishImageInputEvent finishImageInputEvent) {
        sendImageByPath(finishImageInputEvent.imagePath);
    }

    @Subscriber
    private void onShowReminder(ChatEvents.ReminderEvent reminderEvent) {
        SharedPreferences sharedPreferences = getSharedPreferences("UnlimitChatActivitySP", MODE_PRIVATE);
        // The first reminder event only shows the dialog and stores false. commit() writes
        // synchronously. Every later event sends the reminder message directly.
        if (sharedPreferences.getBoolean("first_show_reminder", true)) {
            showBuyRecordForFamilyReminderDialog();
            sharedPreferences.edit().putBoolean("first_show_reminder", false).commit();
            return;
        }
        sendBuyRecordForFamilyReminderMessage();
    }

    @Subscriber
    private void onOpenAppointmentPage(InputBarFragment.AppointmentEvent appointmentEvent) {
        Intent intent = new Intent("me.garsavio.GarsavioDoctorClient.home.problems.appoint.OfflineClinicListMainActivity");
        // mAgent must already exist, since its clinic doctor id is read here.
        intent.putExtra("clinic_doctor_id", this.mAgent.mClinicDoctorID);
        intent.putExtra("come_from", "come_from_unlimit");
        // Request code ACTIVITY_UNLIMIT_CHOOSE_APPOINT is matched in onActivityResult.
        startActivityForResult(intent, IntentConstants.ACTIVITY_UNLIMIT_CHOOSE_APPOINT);
    }

    @Subscriber
    private void onShowSoftKeyboard(InputBarFragment.SendEvent sendEvent) {
        // Checks the position one past the last item. The scroll runnable is then posted to this
        // thread's looper, so it runs after the current event finishes.
        this.mMessageListView.setItemChecked(this.mChatMsgAdapter.getCount(), true);
        new Handler().post(new ScrollToBottomRunnable(this));
    }

    @Subscriber
    public void onImageSelect(InputBarFragment.ScrollEvent scrollEvent) {
        // Nothing in this class sets the flag back to true.
        this.shouldShowFailedToast = false;
    }

    private void hideSoftInput() {
        // The input view may not exist yet, in which case the keyboard is left alone.
        if (this.inputBarFragment.getInputTextView() != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.inputBarFragment.getInputTextView().getWindowToken(), 0);
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 121 reloads with the spinner. Request ACTIVITY_UNLIMIT_CHOOSE_APPOINT needs result extras
        // carrying the clinic doctor id and name.
        if (requestCode == 121 && resultCode == RESULT_OK) {
            loadMsgs(this.mMsgSize, true, true, getDefaultLoadMsgCallback());
        } else if (requestCode == IntentConstants.ACTIVITY_UNLIMIT_CHOOSE_APPOINT && resultCode == RESULT_OK) {
            // Needs a non-null data intent with extras.
            sendClinicAppointment(data.getExtras().getString("clinic_doctor_id"), data.getExtras().getString("doctor_name"));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Maps the conversation lookup response: a "user_list" array whose entries each hold "avatar"
     * and "id".
     */
    public static class UserListResponse extends JsonModel {
        @JsonField(key = "user_list")
        public ArrayList<UserInfo> users;

        public static class UserInfo extends JsonModel {
            @JsonField(key = "avatar")
            public String avatar;
            @JsonField(key = "id")
            public String id;
        }
    }

    /**
     * Matches and pulls on mConversationId, so a push that comes before the patient info is loaded
     * is pulled too. A payload that fails to deserialize is logged and treated as absent.
     */
    public class PushMsgReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            // A payload that is absent or fails to deserialize leaves the broadcast to reach the
            // next receivers.
            if (intent.getExtras() != null) {
                Bundle extras = intent.getExtras();
                ShareMessageInfo shareMessageInfo = null;
                try {
                    shareMessageInfo = (ShareMessageInfo) extras.getSerializable("unlimited_chat_info");
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                if (shareMessageInfo != null && shareMessageInfo.unlimitChatConversationId.equals(UnlimitChatActivity.this.mConversationId)) {
                    MsgHelper.pullNewMsgs(UnlimitChatActivity.this, UnlimitChatActivity.this.mConversationId, UnlimitChatActivity.this);
                    // For an ordered broadcast, this stops lower-priority receivers from getting
                    // this push.
                    abortBroadcast();
                }
            }
        }
    }
}
