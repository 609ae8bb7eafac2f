/*
 * Bottom input bar of the group chat screen, with a text field, send and audio buttons, and a more
 * panel holding camera and gallery entries. User actions become events posted on the host's
 * EventBus2, reached through the FragmentActionListener set in onAttach. The photo flow chains
 * activity results: take or choose a picture, confirm it in ConfirmPhotoActivity, then post the
 * resolved file path. Bus subscriptions for list scrolling, mute changes and outside touches hide
 * the panel or disable the inputs.
 */
package me.garsavio.doctorgroup.chat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;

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

import org.simple.eventbus.Subscriber;

@ContentView(idStr = "group_chat_input_bar")
public class GroupChatInputBarFragment extends CYBaseClinicFragment {
    /**
     * Host activity cast in onAttach. The send, audio, photo and focus handlers post through its
     * bus, so they need attachment first.
     */
    FragmentActionListener activity;

    public static GroupChatInputBarFragment newInstance() {
        GroupChatInputBarFragment fragment = new GroupChatInputBarFragment();
        return fragment;
    }

    /**
     * Contract the host activity must implement; onAttach throws IllegalStateException when it
     * does not.
     */
    interface FragmentActionListener {
        EventBus2 getEventBus();
    }

    public static final String TAG = "GroupChatInputBarFragment";

    @ViewBinding(idStr = "problem_chat_input_bar_tv_send")
    protected TextView mSendView;

    @ViewBinding(idStr = "problem_chat_input_bar_iv_audio")
    ImageView mInputAudioButton;

    @ViewBinding(idStr = "problem_chat_input_bar_iv_more")
    protected ImageView mMoreView;

    @ViewBinding(idStr = "problem_chat_input_bar_edit")
    protected CaptureBackKeyEditText mEditText;

    @ViewBinding(idStr = "more_layout")
    protected ViewGroup mMoreLayout;

    /**
     * Uptime of the last audio click. It is null until the first click, so that first click always
     * posts.
     */
    private Long previousClickTimestamp;

    //Event bus starts here

    public static class InputBarClosedEvent {
    }

    public static class ForbidSpeekEvent {
        public boolean mForbid;

        public ForbidSpeekEvent(boolean enabled) {
            mForbid = enabled;
        }
    }

    public static class PhotoActionEvent {
    }

    //Event bus ends here

    @Subscriber
    private void onUnlimitListScroll(GroupChatActivity.EmptyEvent event) {
        // Any GroupChatActivity.EmptyEvent delivered here collapses the more panel and leaves the
        // keyboard alone.
        mMoreLayout.setVisibility(View.GONE);
    }

    @Subscriber
    private void onForbidSpeek(ForbidSpeekEvent e) {
        // Muting clears typed text and collapses the panel. Unmuting only clears the hint and
        // re-enables the controls; it neither restores text nor reopens the panel.
        if (e.mForbid) {
            mEditText.setHint("主讲人开启禁言，暂不能发言");
            mEditText.setText("");
            mEditText.setEnabled(false);
            mSendView.setEnabled(false);
            mMoreView.setEnabled(false);
            mInputAudioButton.setEnabled(false);
            mMoreLayout.setVisibility(View.GONE);
        } else {
            mEditText.setHint("");
            mEditText.setEnabled(true);
            mSendView.setEnabled(true);
            mMoreView.setEnabled(true);
            mInputAudioButton.setEnabled(true);
        }
    }

    @ClickResponder(idStr = "problem_chat_input_bar_iv_audio")
    protected void onAudioClicked(View view) {
        long timestamp = SystemClock.uptimeMillis();
        // A click within 1000 ms of the previous one posts nothing. For example, clicks at 5000,
        // 5800 and 7000 ms post at 5000 and 7000: 800 ms is not over 1000, while 1200 ms is.
        if (previousClickTimestamp == null || timestamp - previousClickTimestamp > 1000) {
            activity.getEventBus().post(new ChatEvents.AudioEvent());
        }
        // The timestamp moves forward even on a suppressed click, so steady rapid tapping keeps
        // extending the quiet window.
        previousClickTimestamp = timestamp;
    }

    @ClickResponder(idStr = "problem_chat_input_bar_tv_send")
    protected void onSendClicked(View view) {
        // The text is read before the field is cleared, and empty text is posted too. Clearing
        // fires InputTextWatcher, which hides send and shows more again.
        activity.getEventBus().post(new ChatEvents.FinishTextInputEvent(mEditText.getText().toString()));
        mEditText.setText("");
    }

    @ClickResponder(idStr = "problem_chat_input_bar_iv_more")
    protected void onMoreClickedEvent(View view) {
        onMoreClick();
    }

    @ClickResponder(idStr = "group_bottom_take_picture")
    protected void onTakePicClickedEvent(View view) {
        // The panel is toggled before the camera is requested. PhotoActionEvent is posted even
        // when creating the temp file fails and no camera starts.
        onMoreClick();
        onPhotoClicked();
        activity.getEventBus().post(new PhotoActionEvent());
    }

    @ClickResponder(idStr = "group_bottom_pictures")
    protected void onPicturesClickedEvent(View view) {
        onMoreClick();
        onPictureClicked();
        activity.getEventBus().post(new PhotoActionEvent());
    }

    /**
     * Toggles the panel. Opening it hides the keyboard and shows the panel 100 ms later through
     * ShowMoreLayoutRunnable. A second tap within those 100 ms still sees the panel hidden and
     * schedules another show.
     */
    private void onMoreClick() {
        if (mMoreLayout.getVisibility() == View.VISIBLE) {
            mMoreLayout.setVisibility(View.GONE);
        } else {
            KeyboardUtils.hideSoftInput(getActivity());
            new Handler().postDelayed(new ShowMoreLayoutRunnable(this), 100);
        }
        // With focus cleared, the next tap on the field fires InputFocusChangeListener again,
        // which collapses the panel.
        mEditText.clearFocus();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a non-null camera URI is saved. onCreate restores it, so the take-photo result can
        // still find its file if the fragment is recreated.
        if (null != mCameraTempFileUri) {
            outState.putParcelable(SAVED_INSTANCE_KEY_URI, mCameraTempFileUri);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != savedInstanceState) {
            mCameraTempFileUri = savedInstanceState.getParcelable(SAVED_INSTANCE_KEY_URI);
        }
    }

    @Override
    protected void initView(View contentView) {
        // Send starts hidden and the panel collapsed. InputTextWatcher then swaps send and more as
        // the text becomes non-empty or empty.
        mSendView.setVisibility(View.GONE);
        mMoreLayout.setVisibility(View.GONE);
        mEditText.addTextChangedListener(new InputTextWatcher(this));
        mEditText.setOnClickListener(new EditClickListener(this));
        mEditText.setOnFocusChangeListener(new InputFocusChangeListener(this));
    }

    protected void onPhotoClicked() {
        try {
            // The URI is stored before the camera starts because onActivityResult reads it from
            // this field, not from the result intent. An IOException leaves the camera unstarted.
            mCameraTempFileUri = Uri.fromFile(FileUtils.getTempImageFile());
            ApkInstaller.takePhoto(this, REQ_TAKE_PHOTO, mCameraTempFileUri);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    protected void onPictureClicked() {
        ApkInstaller.choosePhoto(this, REQ_CHOOSE_PICTURE);
    }

    /**
     * Results with these three codes and RESULT_OK are consumed in onActivityResult; every other
     * result goes to the superclass.
     */
    public static final int REQ_TAKE_PHOTO = 12;
    public static final int REQ_CHOOSE_PICTURE = 13;
    public static final int REQ_CONFIRM_PHOTO = 14;

    private static final String SAVED_INSTANCE_KEY_URI = "SAVED_INSTANCE_KEY_URI";

    private Uri mCameraTempFileUri = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both capture paths pass their image to ConfirmPhotoActivity under REQ_CONFIRM_PHOTO. A
        // take-photo result with no saved URI falls through to the superclass.
        if (REQ_CHOOSE_PICTURE == requestCode && Activity.RESULT_OK == resultCode) {
            Intent intent = NV.buildIntent(this.getActivity(), ConfirmPhotoActivity.class);
            intent.setData(data.getData());
            startActivityForResult(intent, REQ_CONFIRM_PHOTO);
        } else if (REQ_TAKE_PHOTO == requestCode && Activity.RESULT_OK == resultCode && null != mCameraTempFileUri) {
            Intent intent = NV.buildIntent(this.getActivity(), ConfirmPhotoActivity.class);
            intent.setData(mCameraTempFileUri);
            startActivityForResult(intent, REQ_CONFIRM_PHOTO);
        } else if (REQ_CONFIRM_PHOTO == requestCode && Activity.RESULT_OK == resultCode) {
            // The confirmed URI comes back as the result intent's data and is turned into a file
            // path before FinishImageInputEvent is posted.
            Uri uri = data.getData();
            String tempImagePath = ImageUtils.imageUri2Path(this.getActivity(), uri);
            activity.getEventBus().post(new ChatEvents.FinishImageInputEvent(tempImagePath));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only when an open panel was just closed, consuming the back press;
        // otherwise the caller handles it.
        boolean bParentProcessed = false;
        if (mMoreLayout.getVisibility() == View.VISIBLE) {
            mMoreLayout.setVisibility(View.GONE);
            bParentProcessed = true;
        }

        return bParentProcessed;
    }

    @Subscriber
    private void onTouchOutSide(MotionEvent event) {
        int location[] = new int[2];
        getView().getLocationInWindow(location);
        // Compares the touch Y with the bar's top in the window. With the bar's top at y=1500, a
        // touch at 900 hides the keyboard and panel, while one at 1600 changes nothing.
        if (event.getY() < location[1]) {
            KeyboardUtils.hideSoftInput(getActivity());
            mMoreLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 获取输入框的控件
     *
     * @return 输入框
     */
    public TextView getInputTextView() {
        return mEditText;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement FragmentActionListener fails this cast, and the
            // failure is rethrown as IllegalStateException.
            this.activity = (FragmentActionListener) activity;
        } catch (Exception e) {
            throw new IllegalStateException("activity must implement GroupChatInputBarFragment#OnFragmentActionListener");
        }
    }
}
