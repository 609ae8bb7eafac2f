/*
 * Drives the chat input bar: a text field with a send button, an audio button and a toggleable
 * "more" panel whose items are paged in a ViewPager of ChatMoreItemFragment pages. The host must
 * call init with its fragment manager, event bus and container before the view is built, because
 * init fills mDatas, which initPagerView pages. User actions leave as events posted on that bus
 * (audio, text, image, reminder, appointment), and the fragment also subscribes to bus events that
 * close the panel. Taking or choosing a photo goes through a confirm screen before the image path
 * is posted.
 */
package me.garsavio.unlimit.fragment;

import android.app.Activity;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.chatcommon.event.ChatEvents;
import me.garsavio.foundation.event.EventBus2;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseClinicFragment;
import me.garsavio.support.utils.ApkInstaller;
import me.garsavio.support.utils.ConfirmPhotoActivity;
import me.garsavio.support.utils.FileUtils;
import me.garsavio.support.utils.ImageUtils;
import me.garsavio.support.utils.KeyboardUtils;
import me.garsavio.support.widget.CaptureBackKeyEditText;
import me.garsavio.support.widget.GuideDotView;
import me.garsavio.unlimit.R;
import me.garsavio.unlimit.activity.UnlimitChatActivity;
import me.garsavio.unlimit.adapter.ChatMoreAdapter;

import org.simple.eventbus.Subscriber;

@ContentView(idStr = "unlimit_problem_chat_input_bar")
public class InputBarFragment extends CYBaseClinicFragment implements ViewPager.OnPageChangeListener {

	public static class SendEvent {
	}

	public static class ScrollEvent {
	}

	/**
	 * Carries a single flag that is fixed at construction.
	 */
	public static class ForbidEvent {
		public boolean mForbid;

		public ForbidEvent(boolean forbid) {
			mForbid = forbid;
		}
	}

	public static class AppointmentEvent {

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


	/**
	 * Supplied by init; every outgoing event is posted on it, and it also delivers the subscribed
	 * events.
	 */
	EventBus2 mEventBus;
	private ChatMoreAdapter.MoreItem mPhoto;
	private ChatMoreAdapter.MoreItem mPicture;
	private ChatMoreAdapter.MoreItem mReminder;
	private ChatMoreAdapter.MoreItem mAppointment;
	private static final int REQ_CHOOSE_TEMPLATE = 11;
	private static final String PREF_NAME = InputBarFragment.class.getName() + "_text";
	/**
	 * The container id used when showFragment adds this fragment through mFragmentManager.
	 */
	private int mContainerId;
	/**
	 * The request codes must differ from each other, since onActivityResult tells the steps of the
	 * photo flow apart by code alone.
	 */
	public static final int REQ_TAKE_PHOTO = 12;
	public static final int REQ_CHOOSE_PICTURE = 13;
	public static final int REQ_CONFIRM_PHOTO = 14;
	private FragmentManager mFragmentManager;
	/**
	 * Set before the camera starts, so the camera result can be read back from this file.
	 */
	private File mCameraTempFile;

	private final String TAG_PHONE = "photo";
	private final String TAG_PICTURE = "picture";
	private final String TAG_REMINDER = "reminder";
	private final String TAG_APPOINTMENT = "appointment";

	/**
	 * Null until the audio button is first clicked, so that first click is never debounced.
	 */
	private Long previousClickTimestamp;

	@ViewBinding(idStr = "health_test_viewpager")
	protected ViewPager mViewPager;
	private ProblemChatMoreViewPagerAdapter mViewPagerAdapter;
	/**
	 * Holds the items currently shown in the more panel, in order; the pager adapter hands this
	 * same list to every page.
	 */
	private ArrayList<ChatMoreAdapter.MoreItem> mDatas = new ArrayList<ChatMoreAdapter.MoreItem>();
	private int mCurrentPage = 0;
	public static final int MAX_ITEM_PER_PAGE = 8;
	@ViewBinding(idStr = "pager_dot_layout")
	protected LinearLayout mPagerDotLayout;
	@ViewBinding(idStr = "doc_service_view_guide_dot")
	protected GuideDotView mBannerDotView;


	private boolean mHideReminderFlag = false;

	/**
	 * Tracks whether showFragment has already added this fragment, so repeated show calls do not
	 * add it twice.
	 */
	private boolean isAdded = false;

	/**
	 * Items are added as photo, picture, optional reminder, then appointment; calling init twice
	 * would add the items again and register on the bus a second time.
	 */
	public void init(FragmentManager fragmentManager, EventBus2 eventBus,
			final int containerId, boolean hideReminderFlag) {
		mFragmentManager = fragmentManager;
		mEventBus = eventBus;
		mContainerId = containerId;
		mHideReminderFlag = hideReminderFlag;
		initChatMoreItems();
		mDatas.add(mPhoto);
		mDatas.add(mPicture);
		if (!mHideReminderFlag) {
			mDatas.add(mReminder);
		}
		// 门诊预约放在最后一个位置
		mDatas.add(mAppointment);
		eventBus.register(this);
	}

	@Override
	protected void initView(View view) {
		initPagerView();
		mSendView.setVisibility(View.GONE);
		mMoreLayout.setVisibility(View.GONE);

		mEditText.addTextChangedListener(new InputTextWatcher(this));
		mEditText.setOnClickListener(new MoreHideClickListener(this));
		mEditText.setOnFocusChangeListener(new MoreHideFocusListener(this));
	}

	public void initPagerView() {
		// Uses the child fragment manager because the pages are nested inside this fragment.
		mViewPagerAdapter = new ProblemChatMoreViewPagerAdapter(getChildFragmentManager());
		mViewPager.setAdapter(mViewPagerAdapter);
		mViewPager.setOnPageChangeListener(this);
		mViewPager.setPageMargin((int) (getResources().getDimension(R.dimen.margin10)));
		// mCurrentPage is kept by onPageSelected, so rebuilding the pager returns to the last page
		// shown.
		mViewPager.setCurrentItem(mCurrentPage);

		updatePageDotLayout();

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Keeps the dot indicator and the remembered page in step with the page the user swiped
		// to.
		mBannerDotView.setPosition(position);
		mCurrentPage = position;

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	public class ProblemChatMoreViewPagerAdapter
			extends FragmentStatePagerAdapter {
		public ProblemChatMoreViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * POSITION_NONE makes notifyDataSetChanged rebuild every page; each page copies its slice
		 * only once at creation, so existing pages would otherwise show stale items.
		 */
		@Override public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		@Override
		public Fragment getItem(int position) {
			Fragment f = new ChatMoreItemFragment();
			Bundle args = new Bundle();
			args.putInt(ChatMoreItemFragment.ARG_PAGE, position);
			// Every page gets the whole list plus its index and cuts out its own slice.
			args.putSerializable(ChatMoreItemFragment.ARG_ARRAY, mDatas);
			f.setArguments(args);
			return f;
		}

		@Override
		public int getCount() {
			return getPageCount();
		}
	}

	/**
	 * This is a ceiling division: 4 items give (4+7)/8 = 1 page, 9 items give 16/8 = 2 pages, and
	 * an empty list gives 0 pages.
	 */
	private int getPageCount() {
		// 每页固定 MAX_ITEM_PER_PAGE 个
		return (mDatas.size() + MAX_ITEM_PER_PAGE -1) / MAX_ITEM_PER_PAGE;
	}

	/**
	 * Showing the reminder again goes through the one-argument overload, which appends it at the
	 * current end of mDatas.
	 */
	public void setHideReminderFlag(boolean flag) {
		mHideReminderFlag = flag;
		// hide reminder
		setItemVisibility(mReminder, !mHideReminderFlag);

	}
	private void setItemVisibility(ChatMoreAdapter.MoreItem item, boolean visible) {
		setItemVisibility(item, visible, mDatas.size());
	}
	/**
	 * Adding an item that is already present, or removing one that is absent, does nothing and
	 * skips the page refresh.
	 */
	private void setItemVisibility(ChatMoreAdapter.MoreItem item, boolean visible, int index) {
		if (visible) {
			if (!mDatas.contains(item)) {
				mDatas.add(index, item);
				mViewPagerAdapter.notifyDataSetChanged();
			}
		} else {
			if (mDatas.contains(item)) {
				mDatas.remove(item);
				mViewPagerAdapter.notifyDataSetChanged();
			}
		}
	}

	@Subscriber
	private void onUnlimitListScroll(UnlimitChatActivity.EmptyPlaceholder placeholder) {
		mMoreLayout.setVisibility(View.GONE);
	}

	/**
	 * The fragment is added to the container only while it is not already added, and remove()
	 * resets isAdded so it can be shown again.
	 */
	public void showFragment(boolean isShow) {
		if (isShow) {
			if (!isAdded) {
				add(mFragmentManager, mContainerId);
				isAdded = true;
			}
		} else {
			remove();
			isAdded = false;
		}
	}

	@ClickResponder(idStr = "problem_chat_input_bar_iv_audio")
	protected void onAudioClicked(View view) {
		long currentTime = SystemClock.uptimeMillis();
		if (previousClickTimestamp == null || currentTime - previousClickTimestamp > 1000) {
			mEventBus.post(new ChatEvents.AudioEvent());
		}
		previousClickTimestamp = currentTime;
	}

	@ClickResponder(idStr = "problem_chat_input_bar_tv_send")
	protected void onSendClicked(View view) {
		if (TextUtils.isEmpty(mEditText.getText().toString().trim())) {
			showToast("请输入提问内容");
		} else {
			mEventBus.post(new ChatEvents.FinishTextInputEvent(mEditText.getText().toString()));
			mEditText.setText("");
		}
	}

	@ClickResponder(idStr = "problem_chat_input_bar_iv_more")
	protected void onMoreClickedEvent(View view) {
		onMoreClick();
	}

	/**
	 * Toggles the panel. When opening it, the soft keyboard is hidden first, and
	 * ShowMoreLayoutTask is posted 100 ms later on a new Handler. Both ways, the edit text then
	 * loses focus.
	 */
	final void onMoreClick() {
		if (mMoreLayout.getVisibility() == View.VISIBLE) {
			mMoreLayout.setVisibility(View.GONE);
		} else {
			KeyboardUtils.hideSoftInput(getActivity());
			new Handler().postDelayed(new ShowMoreLayoutTask(this), 100);
		}

		mEditText.setFocusableInTouchMode(false);
		mEditText.setFocusable(false);
		mEditText.setFocusableInTouchMode(true);// 不触发EditText的selectAll
		mEditText.setFocusable(true);
		mEditText.clearFocus();// 不使键盘弹出输入
	}

	/**
	 * If the temp file cannot be created, the IOException is printed and the camera is not
	 * started.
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

	protected void onReminderClicked() {
		mEventBus.post(new ChatEvents.ReminderEvent());
	}

	protected void onAppointmentClicked() {
		mEventBus.post(new AppointmentEvent());
	}

	private void initChatMoreItems() {
		mPhoto = new ChatMoreAdapter.MoreItem(R.drawable.problem_chat_photo, "拍照", TAG_PHONE, new PhotoClickListener(this));
		mPicture = new ChatMoreAdapter.MoreItem(R.drawable.problem_chat_picture, "相册", TAG_PICTURE, new PictureClickListener(this));
		mReminder = new ChatMoreAdapter.MoreItem(R.drawable.reminder, "多档案提醒", TAG_REMINDER, new ReminderClickListener(this));
		mAppointment = new ChatMoreAdapter.MoreItem(R.drawable.ic_problem_chat_appointment, "门诊预约", TAG_APPOINTMENT, new AppointmentClickListener(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQ_CHOOSE_PICTURE && resultCode == Activity.RESULT_OK) {
			Intent intent = NV.buildIntent(getActivity(), ConfirmPhotoActivity.class);
			intent.setData(data.getData());
			startActivityForResult(intent, REQ_CONFIRM_PHOTO);
		} else if (requestCode == REQ_TAKE_PHOTO && resultCode == Activity.RESULT_OK && null != mCameraTempFile) {
			Intent intent = NV.buildIntent(getActivity(), ConfirmPhotoActivity.class);
			intent.setData(Uri.fromFile(mCameraTempFile));
			startActivityForResult(intent, REQ_CONFIRM_PHOTO);
		} else if (requestCode == REQ_CONFIRM_PHOTO && resultCode == Activity.RESULT_OK) {
			Uri originalUri = data.getData();
			String imagePath = ImageUtils.imageUri2Path(getActivity(), originalUri);

			mEventBus.post(new ChatEvents.FinishImageInputEvent(imagePath));
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public boolean onBackPressed() {
		if (mMoreLayout.getVisibility() == View.VISIBLE) {
			mMoreLayout.setVisibility(View.GONE);
			return true;
		}
		return false;
	}

	@Subscriber
	private void onTouchOutSide(MotionEvent e) {
		int[] location = new int[2];
		getView().getLocationInWindow(location);
		if (e.getY() < location[1]) {
			KeyboardUtils.hideSoftInput(getActivity());
			mMoreLayout.setVisibility(View.GONE);
		}
	}

	public TextView getInputTextView() {
		return mEditText;
	}

	/**
	 * With fewer than 2 pages the dots are hidden. Otherwise the dot view is sized to 15 dp per
	 * page, so 3 pages give a width of 45 dp converted to pixels.
	 */
	private void updatePageDotLayout() {
		if (getPageCount() < 2) {
			mPagerDotLayout.setVisibility(View.GONE);
		} else {
			mPagerDotLayout.setVisibility(View.VISIBLE);
			mBannerDotView.setVisibility(View.VISIBLE);
			mBannerDotView.setDotNum(getPageCount());
			ViewGroup.LayoutParams layoutParams = mBannerDotView.getLayoutParams();
			layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, getPageCount()*15, this.getResources().getDisplayMetrics());
			mBannerDotView.setLayoutParams(layoutParams);
			mBannerDotView.invalidate();
		}
	}
}
