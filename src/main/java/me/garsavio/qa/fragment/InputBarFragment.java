/*
 * Drives the chat input bar: a text field with send, audio and more buttons, and a paged grid of
 * extra actions below it. The host calls init first to set the event bus, fragment manager and
 * container and to build the base action list. The bus then delivers Problem updates to
 * onProblemUpdate, which adds or removes the fragment and, through updateUIButtons, inserts or
 * drops the actions that depend on the problem. Sends and actions are reported back as ChatEvents
 * on the same bus, and picked or taken images pass through a confirmation screen before they are
 * posted. Draft text is kept per problem id in shared preferences between onDestroy and initView.
 */
package me.garsavio.qa.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.chatcommon.event.ChatEvents;
import me.garsavio.foundation.event.EventBus2;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.network.HttpMethod;
import me.garsavio.problem.Problem;
import me.garsavio.problem.ProblemCoupon;
import me.garsavio.problem.request.AssistantSendRequest;
import me.garsavio.qa.R;
import me.garsavio.qa.activity.MyProblemChatActivity;
import me.garsavio.qa.activity.SolutionWebViewActivity;
import me.garsavio.qa.chat.MoreMenuAdapter;
import me.garsavio.support.base.CYBaseClinicFragment;
import me.garsavio.support.base.CommonWebViewActivity40;
import me.garsavio.support.base.EventTracker;
import me.garsavio.support.clinic.ActionResult;
import me.garsavio.support.network.request.ObjectRequest;
import me.garsavio.support.utils.ApkInstaller;
import me.garsavio.support.utils.ConfirmPhotoActivity;
import me.garsavio.support.utils.FileUtils;
import me.garsavio.support.utils.ImageUtils;
import me.garsavio.support.utils.IntentConstants;
import me.garsavio.support.utils.KeyboardUtils;
import me.garsavio.support.widget.AlertDialogFragment;
import me.garsavio.support.widget.CaptureBackKeyEditText;
import me.garsavio.support.widget.GuideDotView;

import org.simple.eventbus.Subscriber;

/**
 * Implements OnPageChangeListener only to track the selected page of the action pager for the dot
 * indicator.
 */
@ContentView(idStr = "qa_problem_chat_input_bar")
public class InputBarFragment extends CYBaseClinicFragment implements ViewPager.OnPageChangeListener {

    /**
     * These request codes are public and must stay distinct from REQ_CHOOSE_TEMPLATE and from the
     * ACTIVITY_REQUEST_CHOOSE_TOPIC and ACTIVITY_REQUEST_CHOOSE_APPOINT codes used with the activity.
     */
    public static final int REQ_TAKE_PHOTO = 12;
    public static final int REQ_CHOOSE_PICTURE = 13;
    /**
     * Both image sources end in this step: onActivityResult forwards a chosen or taken image to
     * the confirmation screen with this code, and only that result is posted as an image event.
     */
    public static final int REQ_CONFIRM_PHOTO = 14;
    

    /**
     * Used only with this fragment's own startActivityForResult, so the template text comes back
     * to onActivityResult here.
     */
    private static final int REQ_CHOOSE_TEMPLATE = 11;

    /**
     * Empty marker types for the event bus; of these, only NoProblemEvent is posted in this class,
     * from onAppointmentClicked when no problem is loaded.
     */
    public static class PlainEvent { }
    public static class DummyEvent { }
    public static class NoProblemEvent { }
    public static class ForbidFlag {
        public boolean mForbid;
        public ForbidFlag(boolean forbid) {
            this.mForbid = forbid;
        }
    }

    @ViewBinding(idStr = "problem_chat_input_bar_edit")
    protected CaptureBackKeyEditText mEditText;

    @ViewBinding(idStr = "problem_chat_input_bar_tv_send")
    protected TextView mSendView;

    @ViewBinding(idStr = "problem_chat_input_bar_iv_more")
    protected ImageView mMoreView;

    @ViewBinding(idStr = "problem_chat_input_bar_iv_audio")
    ImageView mInputAudioButton;

    @ViewBinding(idStr = "more_layout")
    protected ViewGroup mMoreLayout;

    @ViewBinding(idStr = "health_test_viewpager")
    protected ViewPager mViewPager;

    @ViewBinding(idStr = "pager_dot_layout")
    protected LinearLayout mPagerDotLayout;

    @ViewBinding(idStr = "doc_service_view_guide_dot")
    protected GuideDotView mBannerDotView;

    /**
     * Latest problem received from the bus, null until the first onProblemUpdate. Handlers such as
     * onVisitClicked read it directly, so they rely on an update having arrived.
     */
    Problem mProblemDetail;

    EventBus2 mEventBus;
    /**
     * Both are set only in init and used by showFragment to add this fragment into the host's
     * container; the manager also shows the assistant dialog.
     */
    private FragmentManager mFragmentManager;
    private int mContainerId;

    private ProblemChatMoreViewPagerAdapter mViewPagerAdapter;
    /**
     * Page size of the action grid; getPageCount divides the action list by it, rounding up.
     */
    public static final int MAX_ITEM_PER_PAGE = 8;

    /**
     * Every item is built by initChatMoreItems during init; membership in mDatas, not these
     * fields, decides what the pager shows.
     */
    private MoreMenuAdapter.MenuItem mPhoto;
    private MoreMenuAdapter.MenuItem mPicture;
    private MoreMenuAdapter.MenuItem mTemplate;
    private MoreMenuAdapter.MenuItem mReminder;
    private MoreMenuAdapter.MenuItem mCoupon;
    private MoreMenuAdapter.MenuItem mTopic;
    private MoreMenuAdapter.MenuItem mVisit;
    private MoreMenuAdapter.MenuItem mAppointment;
    private MoreMenuAdapter.MenuItem mSpecialService;
    private MoreMenuAdapter.MenuItem mDrugAssistant;
    private MoreMenuAdapter.MenuItem mAdvice;

    private final String TAG_PHONE = "photo";
    private final String TAG_PICTURE = "picture";
    private final String TAG_TEMPLATE = "template";
    private final String TAG_REMINDER = "reminder";
    private final String TAG_COUPON = "coupon";
    private final String TAG_TOPIC = "topic";
    private final String TAG_VISIT = "visit";
    private final String TAG_APPOINTMENT = "appointment";
    private final String TAG_SPECIAL_SERVICE = "special_service";
    private final String TAG_ADVICE = "advice";

    /**
     * Ordered actions spread across the pager pages; each page fragment receives this whole list
     * together with its page index.
     */
    private ArrayList<MoreMenuAdapter.MenuItem> mDatas = new ArrayList<MoreMenuAdapter.MenuItem>();

    /**
     * Last selected page, reapplied by initPagerView when the view is rebuilt.
     */
    private int mCurrentPage = 0;

    /**
     * Host-supplied mode: 0 adds the topic and visit actions and lets appointment follow the
     * problem; 5 hides the audio button and skips the short first-answer dialog on send.
     */
    private int mViewFrom = 0;
    private boolean mHideTemplateFlag = false;
    private boolean mHideReminderFlag = false;

    /**
     * Kept between launching the camera and its result, because the result is read from this file
     * rather than from the returned Intent.
     */
    private File mCameraTempFile;
  
    /**
     * Boxed so that null can mark that no audio click has happened yet.
     */
    private Long previousClickTimestamp;

    /**
     * Tracks whether add has been called, so repeated visible updates do not add the fragment
     * twice.
     */
    private boolean isAdded = false;

    /**
     * Preference file for drafts; its keys are problem ids and its values the unsent text.
     */
    private static final String PREF_NAME = InputBarFragment.class.getName() + "_text";

    /**
     * Must run before the fragment is shown: it stores the host wiring, builds every action item
     * and the base list, then registers on the bus so problem updates can arrive. The base order
     * is photo and picture, then template and reminder unless hidden, then topic and visit only
     * when viewFrom is 0, then appointment unless hidden. For example, viewFrom 0 with nothing
     * hidden gives seven items, which fit on one page.
     */
    public void init(Context context, FragmentManager fragmentManager, EventBus2 eventBus,
                     int containerId, int viewFrom, boolean hideTemplateButton, boolean hideReminderButton, boolean hideAppointmentButton) {
        mFragmentManager = fragmentManager;
        mEventBus = eventBus;
        mContainerId = containerId;

        mViewFrom = viewFrom;
        mHideTemplateFlag = hideTemplateButton;
        mHideReminderFlag = hideReminderButton;

        initChatMoreItems();

        mDatas.add(mPhoto);
        mDatas.add(mPicture);
        if (!mHideTemplateFlag) {
            mDatas.add(mTemplate);
        }
        if(!mHideReminderFlag)
            mDatas.add(mReminder);

        if (mViewFrom == 0) {
            mDatas.add(mTopic);
            mDatas.add(mVisit);
        }
        if (!hideAppointmentButton) {
            mDatas.add(mAppointment);
        }

        eventBus.register(this);
    }

    @Override
    protected void initView(View view) {
        // The adapter must exist before updateUIButtons runs at the end, because that method
        // returns early while the adapter is null.
        initPagerView();

        mSendView.setVisibility(View.GONE);
        mMoreLayout.setVisibility(View.GONE);

        mEditText.addTextChangedListener(new InputTextWatcher(this));

        // Restores the draft saved in onDestroy for this problem, defaulting to empty text; this
        // only happens if a problem update arrived before the view was built.
        if (mProblemDetail != null) {
            String text = PreferenceUtils.getFrom(view.getContext(),
                    PREF_NAME, mProblemDetail.mProblemId, "");
            mEditText.setText(text);
        }
        
        mEditText.setOnClickListener(new InputBarClickListener(this));
        mEditText.setOnFocusChangeListener(new InputBarFocusListener(this));

        // Mode 5 hides the audio button, which is looked up here by R id rather than through the
        // bound field.
        if (mViewFrom == 5) {
            View mInputAudioContainer = view.findViewById(R.id.problem_chat_input_bar_iv_audio);
            mInputAudioContainer.setVisibility(View.GONE);
        }
        updateUIButtons();
    }

    /**
     * Builds a fresh adapter on the child fragment manager, so the page fragments belong to this
     * fragment, and restores mCurrentPage before sizing the dot indicator.
     */
    public void initPagerView() {
        mViewPagerAdapter = new ProblemChatMoreViewPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.setOnPageChangeListener(this);
        mViewPager.setPageMargin((int) getResources().getDimension(R.dimen.margin10));
        mViewPager.setCurrentItem(mCurrentPage);
        updatePageDotLayout();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Keeps the dot indicator and the stored page in step with swipes.
     */
    @Override
    public void onPageSelected(int position) {
        mBannerDotView.setPosition(position);
        mCurrentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Ceiling division: 7 items give (7+7)/8 = 1 page, 9 items give (9+7)/8 = 2, and an empty list
     * gives 0.
     */
    private int getPageCount() {
        return (mDatas.size() + MAX_ITEM_PER_PAGE - 1)/MAX_ITEM_PER_PAGE;
    }

    /**
     * Lets the host toggle the reminder after init; when shown again, the item is appended at the
     * end, not put back at its init position.
     */
    public void setHideReminderFlag(boolean hideReminderFlag) {
        mHideReminderFlag = hideReminderFlag;
        setItemVisibility(mReminder, !mHideReminderFlag);
    }

    /**
     * Shorthand that appends at the end of the list.
     */
    private void setItemVisibility(MoreMenuAdapter.MenuItem item, boolean isVisible) {
        setItemVisibility(item, isVisible, mDatas.size());
    }

    /**
     * Adds only when the item is absent and removes only when it is present, so a repeated call
     * with the same state changes nothing and does not notify. pos must be from 0 to the current
     * list size, as ArrayList.add requires. Each real change notifies the adapter, and its
     * POSITION_NONE makes every page rebuild from the new list.
     */
    private void setItemVisibility(MoreMenuAdapter.MenuItem item, boolean isVisible, int pos) {
        if (isVisible) {
            if (!mDatas.contains(item)) {
                mDatas.add(pos, item);
                //notify data list size change
                mViewPagerAdapter.notifyDataSetChanged();
            }
        } else {
            if (mDatas.contains(item)) {
                mDatas.remove(item);
                //notify data list size change
                mViewPagerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Called through the bus registered in init for each Problem posted. It replaces the stored
     * problem and then attaches or detaches the fragment; needShow reads the problem's fields, so
     * a posted problem must not be null.
     */
    @Subscriber
    private void onProblemUpdate(Problem problem) {
        mProblemDetail = problem;
        if (needShow()) {
            showFragment(true);
        } else {
            showFragment(false);
        }
    }

    /**
     * Adding uses the host's fragment manager and container from init. The action list is
     * refreshed on every visible update, even when the fragment is already added; hiding clears
     * the flag and calls remove each time.
     */
    public void showFragment(boolean isVisible) {
        if (isVisible) {
            if (!isAdded) {
                add(mFragmentManager, mContainerId);
            }
            isAdded = true;
            updateUIButtons();
        } else {
            isAdded = false;
            remove();
        }
    }

    /**
     * True only for the user's own problem with hideStartAnswerButton set and a status other than
     * 4, 6, 7 or 8.
     */
    private boolean needShow() {
        return mProblemDetail.mIsMine && mProblemDetail.hideStartAnswerButton && mProblemDetail.mProblemStatus != 4
                && mProblemDetail.mProblemStatus != 8 && mProblemDetail.mProblemStatus != 6
                && mProblemDetail.mProblemStatus != 7;
    }

    // Click listener
    @ClickResponder(idStr = "problem_chat_input_bar_iv_audio")
    protected void onAudioClicked(View sender) {
        // A click posts only if more than 1000 ms have passed since the previous click, and the
        // time is stored even for suppressed clicks. So clicks at 0, 800 and 1600 ms post once,
        // because each gap is 800 ms.
        long currentClickTimestamp = SystemClock.uptimeMillis();
        if (previousClickTimestamp == null || (currentClickTimestamp - previousClickTimestamp > 1000)) {
            mEventBus.post(new ChatEvents.AudioEvent());
        }
        previousClickTimestamp = currentClickTimestamp;
    }

    @ClickResponder(idStr = "problem_chat_input_bar_tv_send")
    protected void onSendClicked(View sender) {
        String text = mEditText.getText().toString().trim();
        // The short-text dialog is checked before emptiness, so with no answer yet and a mode
        // other than 5, even empty text shows the dialog rather than the toast. Length is measured
        // on trimmed text, so "  hello  " counts as 5.
        if (mViewFrom != 5 && mProblemDetail != null && !mProblemDetail.mHasAnswer && text.length() < 10) {
            //首次提问，如内容少于10字，弹出提示框
            AlertDialog dlg = new AlertDialog.Builder(sender.getContext())
                    .setTitle(R.string.better_reply_hint_title)
                    .setMessage(R.string.better_reply_hint_content)
                    .setNegativeButton(R.string.ok, null)
                    .create();
            dlg.show();
        } else if (TextUtils.isEmpty(text)) {
            showToast("请输入提问内容");
        } else {
            // Posts the untrimmed text, then clears the field.
            mEventBus.post(new ChatEvents.FinishTextInputEvent(mEditText.getText().toString()));

            //clear
            mEditText.setText("");
        }
    }

    @ClickResponder(idStr = "problem_chat_input_bar_iv_more")
    protected void onMoreClickedEvent(View sender) {
        onMoreClick();
    }

    /**
     * Toggles the action panel. When opening, the keyboard is hidden first and
     * InputBarShowMoreTask runs 100 ms later on a Handler bound to the calling thread. The field
     * loses focus in both cases.
     */
    final void onMoreClick() {
        if (mMoreLayout.getVisibility() == View.VISIBLE) {
            mMoreLayout.setVisibility(View.GONE);
        } else {
            KeyboardUtils.hideSoftInput(this.getActivity());
            Handler h = new Handler();
            h.postDelayed(new InputBarShowMoreTask(this), 100);
        }

        mEditText.clearFocus();
    }

    /**
     * The temp file must be set before the camera launches. If creating it throws, the stack trace
     * is printed and no camera is opened.
     */
    protected void onPhotoClicked() {
        try {
            mCameraTempFile = FileUtils.getTempImageFile();
            ApkInstaller.takePhoto(this, REQ_TAKE_PHOTO, Uri.fromFile(mCameraTempFile));
         } catch (IOException e) {
            e.printStackTrace();
          }
    }

    protected void onPictureClicked() {
        ApkInstaller.choosePhoto(this, REQ_CHOOSE_PICTURE);
    }

    /**
     * Templates are allowed when no problem is loaded or once the problem has an answer.
     */
    protected void onTemplateClicked() {
        if (mProblemDetail == null || mProblemDetail.mHasAnswer) {
            startActivityForResult((new Intent("me.garsavio.GarsavioDoctorClient.my.settings.ProblemTemplateActivity")), REQ_CHOOSE_TEMPLATE);
        } else {
            showToast("首次回答不能使用模板");
        }
    }

    protected void onReminderClicked() {
        mEventBus.post(new ChatEvents.ReminderEvent());
    }

    protected void onCouponClicked() {
        showCouponDialog();
    }

    protected void onTopicClicked() {
        // isFirstAnswer reads mProblemDetail, so a problem must be loaded before this runs.
        if(isFirstAnswer()){
            showToast("首次回答不能发话题");
            return;
        }
        final Intent intent = new Intent(
                "me.garsavio.GarsavioDoctorClient.my.services.ChooseTopicActivity");
        // Started through the activity, so the result for ACTIVITY_REQUEST_CHOOSE_TOPIC goes to the activity, not to
        // this fragment's onActivityResult.
        getActivity().startActivityForResult(intent, IntentConstants.ACTIVITY_REQUEST_CHOOSE_TOPIC);
    }

    /**
     * Every click is tracked before the checks. An existing recheckup interval blocks first, then
     * a problem that has a previous problem id; only otherwise does the time dialog open on the
     * activity's fragment manager.
     */
    protected void onVisitClicked() {
        EventTracker.getInstance(getAppContext()).addEvent("建议复诊---点击");
        if (mProblemDetail.mRecheckupInterval > 0) {
            showToast("复诊建议只能发送一次");
        } else if (!TextUtils.isEmpty(mProblemDetail.mPreProblemId)) {
            showToast("复诊问题不能再次发送复诊建议");
        } else {
            RecheckupTimeDialogFragment dlg = new RecheckupTimeDialogFragment();
            dlg.setProblemId(mProblemDetail.mProblemId);
            dlg.setCallback(new InputBarRecheckupListener(this));
            dlg.show(getActivity().getSupportFragmentManager(), dlg.getClass().getName());
        }
    }

    protected void onAppointmentClicked() {
      
     // The null check comes first because isFirstAnswer dereferences the problem; without a
     // problem, the host is told through a NoProblemEvent.
     if(mProblemDetail == null){
            mEventBus.post(new NoProblemEvent());
        }else if(isFirstAnswer()){
            showToast("首次回答不能发送门诊预约");
       }else {
            final Intent intent = new Intent(
                    "me.garsavio.GarsavioDoctorClient.home.problems.appoint.OfflineClinicListMainActivity");
            intent.putExtra("problem_id", mProblemDetail.mProblemId);
            intent.putExtra("clinic_doctor_id", mProblemDetail.mClinicDoctorId);
            // ACTIVITY_REQUEST_CHOOSE_APPOINT is delivered to the activity, like the topic request.
            getActivity().startActivityForResult(intent, IntentConstants.ACTIVITY_REQUEST_CHOOSE_APPOINT);
        }
    }
    
	/**
	 * Requires the host activity to be a MyProblemChatActivity, or the cast throws. It flags the
	 * activity to refresh on resume before opening the web view for a URL built from the problem
	 * and doctor ids.
	 */
	final void onSpecialServiceClicked() {
		if (isFirstAnswer()) {
			showToast("首次回答不能发送特色服务");
		} else {
			String url = String.format(
					"/api/v8/click_special_service/?problem_id=%s&doctor_id=%s",
					mProblemDetail.mProblemId, mProblemDetail.mDoctorID);
			((MyProblemChatActivity) getActivity())
					.setNeedRefreshOnResume(true);
			NV.o(getActivity(), CommonWebViewActivity40.class, "c3", "发送特色服务",
					"url", url);
		}
	}

	final void onDrugAssistantClicked() {
		if (isFirstAnswer()) {
			showToast("首次回答不能转给助手");
			return;
		}

		// The dialog is built once and reused on later clicks, and it is shown on the fragment
		// manager passed to init.
		if (mSendToAssistantDialog == null) {
			mSendToAssistantDialog = new AlertDialogFragment();
			mSendToAssistantDialog
					.setCanCancel(true)
					.setTitle(
							getString(R.string.send_to_assistant_dialog_title))
					.setMessage(
							getString(R.string.send_to_assistant_dialog_content))
					.setButtons(getString(R.string.ok),
							getString(R.string.cancel));
			mSendToAssistantDialog
					.setOnButtonClickListener(new InputBarAssistantDialogListener(
							this));
		}

		mSendToAssistantDialog.show(mFragmentManager, "DrugAssistantDialog");
	}

	/**
	 * Created lazily by onDrugAssistantClicked; null until the first click.
	 */
	private AlertDialogFragment mSendToAssistantDialog;

	final void onAdviceClicked() {
		if (isFirstAnswer()) {
			showToast("首次回答不能给出方案建议");
			return;
		}

		// The URL carries only the problem id, and the web view is opened from this fragment.
		if (mProblemDetail != null) {
            String url = "/api/v8/click_prescription_proposal/?problem_id=" +
                mProblemDetail.mProblemId;
            NV.o(this, SolutionWebViewActivity.class, "url", url,"c3","方案建议");
		}
	}

	/**
	 * Does nothing unless a problem with both a problem id and an assistant doctor id is loaded.
	 * Otherwise it sends a blocking request that shows the submitting text while it runs.
	 */
	final void sendToAssistant() {
		if (mProblemDetail == null
				|| TextUtils.isEmpty(mProblemDetail.mProblemId)
				|| TextUtils.isEmpty(mProblemDetail.mAssistantDoctorID)) {
			return;
		}
		AssistantSendRequest request = new AssistantSendRequest(
				mProblemDetail.mProblemId, mProblemDetail.mAssistantDoctorID,
				new InputBarSubmitCallback(this));
		getScheduler().sendBlockOperation(getActivity(), request,
				getString(R.string.submitting));
	}

    /**
     * True for status 0, 4 or 8, or whenever the problem has no answer yet; assumes a problem is
     * loaded.
     */
    private boolean isFirstAnswer(){
        return (mProblemDetail.mProblemStatus == 0 || mProblemDetail.mProblemStatus == 4
		|| mProblemDetail.mProblemStatus == 8 || !mProblemDetail.mHasAnswer);
    }

    /**
     * Builds one row per coupon name, in list order. The coupon action is only in the list while
     * the problem has a non-empty coupon list. The dialog closes on an outside touch.
     */
    private void showCouponDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater lInflater = getActivity().getLayoutInflater();
        View title = lInflater.inflate(R.layout.coupon_title, null);
        builder.setCustomTitle(title);

        ArrayList<String> names = new ArrayList<String>();
        for (ProblemCoupon coupon : mProblemDetail.mCouponList) {
            names.add(coupon.name);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.coupon_content, names);

        builder.setAdapter(adapter, new InputBarCouponListener(this));

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);

        dialog.show();
    }

    /**
     * Creates all eleven items, each with its own listener holding this fragment. Coupon, special
     * service, drug assistant and advice are not added by init and appear only through
     * updateUIButtons.
     */
    private void initChatMoreItems() {
        mPhoto = new MoreMenuAdapter.MenuItem(R.drawable.problem_chat_photo, "拍照", TAG_PHONE, new InputBarMoreClickListener(this));
        mPicture = new MoreMenuAdapter.MenuItem(R.drawable.problem_chat_picture, "相册", TAG_PICTURE, new MorePictureClickListener(this));
        mTemplate = new MoreMenuAdapter.MenuItem(R.drawable.problem_chat_template, "模板",TAG_TEMPLATE, new TemplateClickListener(this));
        mReminder = new MoreMenuAdapter.MenuItem(R.drawable.reminder, "多档案提醒", TAG_REMINDER, new ReminderClickListener(this));
        mCoupon = new MoreMenuAdapter.MenuItem(R.drawable.bargain, "发优惠券", TAG_COUPON, new CouponClickListener(this));
        mTopic = new MoreMenuAdapter.MenuItem(R.drawable.ic_problem_chat_topic, "发话题", TAG_TOPIC, new TopicClickListener(this));
        mVisit = new MoreMenuAdapter.MenuItem(R.drawable.ic_problem_chat_visit,"建议复诊", TAG_VISIT, new VisitClickListener(this));
        mAppointment = new MoreMenuAdapter.MenuItem(R.drawable.ic_problem_chat_appointment,"门诊预约", TAG_APPOINTMENT, new AppointmentClickListener(this));
        mSpecialService = new MoreMenuAdapter.MenuItem(R.drawable.ic_problem_chat_specialservice, "特色服务", TAG_SPECIAL_SERVICE, new SpecialServiceClickListener(this));
        mDrugAssistant = new MoreMenuAdapter.MenuItem(R.drawable.assistant_icon,"转给助手", TAG_SPECIAL_SERVICE, new DrugAssistantClickListener(this));
        mAdvice = new MoreMenuAdapter.MenuItem(R.drawable.advice_icon, "方案建议", TAG_ADVICE, new AdviceClickListener(this));
    }

    /**
     * Parameters go as alternating names and values, namely the chosen coupon detail id and the
     * problem id, posted as a blocking request.
     */
    final void submitCouponChoice(String selectedCoupon) {
        ObjectRequest request = new ObjectRequest("/clinic/v4/coupon/doctor_dispatch_coupon/", ActionResult.class,
                new String[]{"coupon_detail_id", selectedCoupon,
                    "problem_id", mProblemDetail.mProblemId}, HttpMethod.POST, new InputBarNetworkCallback(this));
        getScheduler().sendBlockOperation(getActivity(), request, getString(R.string.submitting));
    }

    /**
     * Handles the three request codes started from this fragment plus the confirmation step; any
     * other code goes to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (requestCode == REQ_CHOOSE_TEMPLATE &&
                resultCode == Activity.RESULT_OK) {
            // Template text replaces the field, the cursor moves to its end, the panel closes, and
            // the keyboard task runs 100 ms later.
            final Bundle extras = data.getExtras();
            if (extras != null && extras.containsKey("TEXT")) {
                mEditText.setText(extras.getString("TEXT"));
                try{
                    mEditText.setSelection(mEditText.getText().toString().length());
                }catch(Exception e){
                    e.printStackTrace();
                }
                mMoreLayout.setVisibility(View.GONE);
                new Handler().postDelayed(new InputBarShowKeyboardTask(this), 100);
            }
        } else if (requestCode == REQ_CHOOSE_PICTURE &&
                resultCode == Activity.RESULT_OK) {
            // A picked image goes to ConfirmPhotoActivity with the returned URI, and only that
            // screen's OK result reaches the REQ_CONFIRM_PHOTO branch.
            Intent intent = NV.buildIntent(getActivity(), ConfirmPhotoActivity.class);
            intent.setData(data.getData());
            startActivityForResult(intent, REQ_CONFIRM_PHOTO);
        } else if (requestCode == REQ_TAKE_PHOTO &&
                resultCode == Activity.RESULT_OK && mCameraTempFile != null) {
            // A camera result is ignored if no temp file was set, for example when creating it
            // failed.
            Intent intent = NV.buildIntent(getActivity(), ConfirmPhotoActivity.class);
            intent.setData(Uri.fromFile(mCameraTempFile));
            startActivityForResult(intent, REQ_CONFIRM_PHOTO);

        } else if (requestCode == REQ_CONFIRM_PHOTO &&
                resultCode == Activity.RESULT_OK) {
            // The confirmed image URI is turned into a file path before it is posted.
            Uri selectedImageUri = data.getData();
            String filePath = ImageUtils.imageUri2Path(getActivity(), selectedImageUri);
            mEventBus.post(new ChatEvents.FinishImageInputEvent(filePath));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns true, consuming the back press, only when it closes the action panel.
        if (mMoreLayout.getVisibility() == View.VISIBLE) {
            mMoreLayout.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Saves the draft only when a problem id and an activity exist. An empty field removes the
        // key so no stale draft is restored later, and commit writes synchronously before super
        // runs.
        if(mProblemDetail != null && mProblemDetail.mProblemId != null && getActivity() != null) {
            String text = mEditText.getText().toString();
            if (!TextUtils.isEmpty(text)){
                PreferenceUtils.setTo(getActivity(), PREF_NAME, mProblemDetail.mProblemId, text);
            } else {
                getActivity().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().remove(mProblemDetail.mProblemId).commit();
            }
        }
        super.onDestroy();
    }

    /**
     * Hides the keyboard and the panel only for touches above the top of this fragment's view in
     * window coordinates; with no view there is nothing to compare.
     */
    @Subscriber
    private void onTouchOutSide(MotionEvent event) {
        if (getView() == null) {
            return;
        }
        int[] location = new int[2];
        getView().getLocationInWindow(location);
        if (event.getY() < location[1]) {
            KeyboardUtils.hideSoftInput(getActivity());
            mMoreLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Exposes the edit field to callers as a plain TextView.
     */
    public TextView getInputTextView() {
        return mEditText;
    }

    /**
     * Page fragments are built on demand, each with its page index and the whole action list.
     */
    public class ProblemChatMoreViewPagerAdapter extends FragmentStatePagerAdapter {
        public ProblemChatMoreViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged drop and rebuild every page, so the pages
            // reflect list changes.
            return POSITION_NONE;
        }

        //get every slide fragment, what to show.
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new ChatMoreItemFragment();
            Bundle args = new Bundle();
            args.putInt("page", position);
            args.putSerializable("array", mDatas);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return getPageCount();
        }
    }

    /**
     * Needs both a problem and the adapter, so it only takes effect after initView and an update.
     * Coupon is inserted at index 3 when present and the others at the end, in this order, and
     * then the dots are resized. For example, the seven base items plus coupon and special service
     * give nine items and two pages.
     */
    private void updateUIButtons() {
        if (mProblemDetail == null)
            return;
        if (mViewPagerAdapter == null)
            return;

        if ((mProblemDetail.mCouponList != null)
                && (!mProblemDetail.mCouponList.isEmpty())) {
            setItemVisibility(mCoupon, true, 3);
        } else {
            setItemVisibility(mCoupon, false);
        }

        // Outside mode 0, appointment is always removed. In mode 0 it follows mShowAppointment,
        // which can override the hideAppointmentButton choice made in init.
        if (mViewFrom != 0) {
            setItemVisibility(mAppointment, false);
        } else {
            if (mProblemDetail != null) {
                setItemVisibility(mAppointment,
                        mProblemDetail.mShowAppointment);
            }
        }

        if (mProblemDetail.mShowSpecialService) {
            setItemVisibility(mSpecialService, true);
        } else {
            setItemVisibility(mSpecialService, false);
        }
        if(mProblemDetail.mShowAdvice) {
            setItemVisibility(mAdvice, true);
        } else {
            setItemVisibility(mAdvice, false);
        }
        if (!TextUtils.isEmpty(mProblemDetail.mAssistantDoctorID)) {
            setItemVisibility(mDrugAssistant, true);
        } else {
            setItemVisibility(mDrugAssistant, false);
        }
        updatePageDotLayout();
    }

    /**
     * Dots appear only for two or more pages, and the indicator is sized at 15 dp per page, so 2
     * pages give 30 dp converted to pixels.
     */
    private void updatePageDotLayout() {
        if (getPageCount() < 2) {
            mPagerDotLayout.setVisibility(View.GONE);
        } else {
            mPagerDotLayout.setVisibility(View.VISIBLE);
            mBannerDotView.setVisibility(View.VISIBLE);
            mBannerDotView.setDotNum(getPageCount());

            final ViewGroup.LayoutParams lp = mBannerDotView.getLayoutParams();
            lp.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    15*getPageCount(), getResources().getDisplayMetrics());
            mBannerDotView.setLayoutParams(lp);
            mBannerDotView.invalidate();
        }
    }
}
