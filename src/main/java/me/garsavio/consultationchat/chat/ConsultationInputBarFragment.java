/*
 * Builds the chat input bar: a text field with a send button, an audio button, and a "more" panel
 * with camera and gallery entries. User actions become events posted on the host activity's
 * EventBus2. The fragment gets that bus in onAttach by casting the activity to EventBusProvider,
 * so onAttach must run before any click is handled. A photo goes from camera or gallery through
 * ConfirmPhotoActivity and ends as a FinishImageInputEvent. The camera file's Uri survives
 * recreation through saved state. The panel's visibility is state shared by many paths: taps,
 * focus changes, subscribed events and the back key all close it, and only onMoreClick opens it,
 * after a short delay.
 */
package me.garsavio.consultationchat.chat;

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
import me.garsavio.consultationchat.chat.events.ChatEvent;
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

@ContentView(idStr = "fragment_consultation_input_bar")
public class ConsultationInputBarFragment
        extends CYBaseClinicFragment {

    public static final String TAG = "ConsultationInputBarFragment";
    /**
     * The three request codes are distinct so onActivityResult can tell which screen returned.
     */
    public static final int REQ_TAKE_PHOTO = 12;
    public static final int REQ_CHOOSE_PICTURE = 13;
    public static final int REQ_CONFIRM_PHOTO = 14;
    private static final String SAVED_INSTANCE_KEY_URI = "SAVED_INSTANCE_KEY_URI";
    /**
     * The view fields are filled by ConsultationInputBarFragment$$Processor, and the listener
     * classes read mMoreLayout and activity directly.
     */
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
     * Set in onAttach. Every event post goes through it.
     */
    EventBusProvider activity;
    /**
     * The camera writes to this file. It is kept across recreation because a camera result returns
     * only the request code.
     */
    private Uri mCameraTempFileUri;
    /**
     * Null until the first audio click, which is why it is a boxed Long.
     */
    private Long previousClickTimestamp;

    public static ConsultationInputBarFragment newInstance() {
        return new ConsultationInputBarFragment();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key is written only when a Uri exists, so onCreate reads null for a fragment that
        // never launched the camera.
        if (this.mCameraTempFileUri != null) {
            outState.putParcelable(SAVED_INSTANCE_KEY_URI, this.mCameraTempFileUri);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            this.mCameraTempFileUri = (Uri) savedInstanceState.getParcelable(SAVED_INSTANCE_KEY_URI);
        }
    }

    @Override
    protected void initView(View view) {
        // Send button and more panel start hidden.
        this.mSendView.setVisibility(View.GONE);
        this.mMoreLayout.setVisibility(View.GONE);
        this.mEditText.addTextChangedListener(new InputTextWatcher(this));
        // The click and focus listeners both close the panel and post InputFocusEvent. The click
        // listener covers taps while the field already has focus, when no focus change fires.
        this.mEditText.setOnClickListener(new InputClickListener(this));
        this.mEditText.setOnFocusChangeListener(new InputFocusChangeListener(this));
    }

    @Subscriber
    private void onUnlimitListScroll(ChatEvent event) {
        // Any ChatEvent closes the more panel.
        this.mMoreLayout.setVisibility(View.GONE);
    }

    @Subscriber
    private void onForbidSpeek(ForbidSpeekEvent event) {
        // Forbidding clears any typed text, shows a hint, disables all four controls and closes
        // the panel. Lifting the ban only clears the hint and re-enables the controls, so the
        // cleared text stays gone.
        if (event.mForbid) {
            this.mEditText.setHint("主讲人开启禁言，暂不能发言");
            this.mEditText.setText("");
            this.mEditText.setEnabled(false);
            this.mSendView.setEnabled(false);
            this.mMoreView.setEnabled(false);
            this.mInputAudioButton.setEnabled(false);
            this.mMoreLayout.setVisibility(View.GONE);
        } else {
            this.mEditText.setHint("");
            this.mEditText.setEnabled(true);
            this.mSendView.setEnabled(true);
            this.mMoreView.setEnabled(true);
            this.mInputAudioButton.setEnabled(true);
        }
    }

    @ClickResponder(idStr = "problem_chat_input_bar_iv_audio")
    protected void onAudioClicked(View view) {
        long now = SystemClock.uptimeMillis();
        // ignore repeated clicks within one second
        if (this.previousClickTimestamp == null || now - this.previousClickTimestamp > 1000L) {
            activity.getEventBus().post(new ChatEvents.AudioEvent());
        }
        // The timestamp is updated even for ignored clicks, so steady tapping keeps suppressing
        // posts. For example, taps at 0, 800 and 1700 ms post only at 0, because 800−0 and
        // 1700−800 are both no more than 1000. A gap of exactly 1000 ms is also ignored.
        this.previousClickTimestamp = now;
    }

    @ClickResponder(idStr = "problem_chat_input_bar_tv_send")
    protected void onSendClicked(View view) {
        // The text is read before the field is cleared. An empty field still posts an empty
        // string.
        activity.getEventBus().post(new ChatEvents.FinishTextInputEvent(this.mEditText.getText().toString()));
        this.mEditText.setText("");
    }

    @ClickResponder(idStr = "problem_chat_input_bar_iv_more")
    protected void onMoreClickedEvent(View view) {
        this.onMoreClick();
    }

    @ClickResponder(idStr = "group_bottom_take_picture")
    protected void onTakePicClickedEvent(View view) {
        // Before the camera starts, onMoreClick toggles the panel and drops the field's focus.
        // HideMoreEvent is posted after the launch call.
        this.onMoreClick();
        this.onPhotoClicked();
        activity.getEventBus().post(new HideMoreEvent());
    }

    @ClickResponder(idStr = "group_bottom_pictures")
    protected void onPicturesClickedEvent(View view) {
        this.onMoreClick();
        this.onPictureClicked();
        activity.getEventBus().post(new HideMoreEvent());
    }

    /**
     * Toggles the more panel. When opening it, the soft keyboard is hidden first, and
     * ShowMoreLayoutRunnable shows the panel 100 ms later on the current thread's Handler.
     */
    private void onMoreClick() {
        if (this.mMoreLayout.getVisibility() == View.VISIBLE) {
            this.mMoreLayout.setVisibility(View.GONE);
        } else {
            KeyboardUtils.hideSoftInput(this.getActivity());
            new Handler().postDelayed(new ShowMoreLayoutRunnable(this), 100L);
        }
        // Switching focusability off and back on, then clearing focus, leaves the field unfocused.
        // InputFocusChangeListener acts only on gaining focus, so the next tap fires it again.
        this.mEditText.setFocusableInTouchMode(false);
        this.mEditText.setFocusable(false);
        this.mEditText.setFocusableInTouchMode(true);
        this.mEditText.setFocusable(true);
        this.mEditText.clearFocus();
    }

    protected void onPhotoClicked() {
        try {
            // The Uri is stored before the camera starts, so the REQ_TAKE_PHOTO result can find
            // the file. If the temp file cannot be created, the error is printed and the camera is
            // not launched.
            this.mCameraTempFileUri = Uri.fromFile(FileUtils.getTempImageFile());
            ApkInstaller.takePhoto(this, REQ_TAKE_PHOTO, this.mCameraTempFileUri);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    protected void onPictureClicked() {
        ApkInstaller.choosePhoto(this, REQ_CHOOSE_PICTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Intent intent;
        // Gallery and camera results both go through ConfirmPhotoActivity,
        // and only a confirmed photo is posted.
        if (requestCode == REQ_CHOOSE_PICTURE && resultCode == Activity.RESULT_OK) {
            intent = NV.buildIntent(this.getActivity(), ConfirmPhotoActivity.class);
            intent.setData(data.getData());
            this.startActivityForResult(intent, REQ_CONFIRM_PHOTO);
            return;
        }
        // A camera result with no stored Uri falls through to the superclass.
        if (requestCode == REQ_TAKE_PHOTO && resultCode == Activity.RESULT_OK && this.mCameraTempFileUri != null) {
            intent = NV.buildIntent(this.getActivity(), ConfirmPhotoActivity.class);
            intent.setData(this.mCameraTempFileUri);
            this.startActivityForResult(intent, REQ_CONFIRM_PHOTO);
            return;
        }
        if (requestCode == REQ_CONFIRM_PHOTO && resultCode == Activity.RESULT_OK) {
            // The confirmed image's Uri is turned into a file path, which is what
            // FinishImageInputEvent carries.
            Uri uri = data.getData();
            String imagePath = ImageUtils.imageUri2Path(this.getActivity(), uri);
            this.activity.getEventBus().post(new ChatEvents.FinishImageInputEvent(imagePath));
            return;
        }
        // Cancelled results and unknown request codes go to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onBackPressed() {
        boolean bHandled = false;
        if (this.mMoreLayout.getVisibility() == View.VISIBLE) {
            this.mMoreLayout.setVisibility(View.GONE);
            bHandled = true;
        }
        // True only when the open panel was closed, so the host handles back itself otherwise.
        return bHandled;
    }

    @Subscriber
    private void onTouchOutSide(MotionEvent event) {
        int[] location = new int[2];
        // The fragment's top edge is measured in window coordinates. A touch whose y value lies
        // above it hides the keyboard and the panel.
        this.getView().getLocationInWindow(location);
        if (location[1] > event.getY()) {
            KeyboardUtils.hideSoftInput(this.getActivity());
            this.mMoreLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Gives callers the input field itself, typed as TextView.
     */
    public TextView getInputTextView() {
        return this.mEditText;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any failure to cast the host activity becomes an IllegalStateException, so the fragment
        // cannot attach to an activity without an event bus.
        try {
            this.activity = (EventBusProvider) activity;
        } catch (Exception e) {
            throw new IllegalStateException("activity must implement ConsultationInputBarFragment#OnFragmentActionListener");
        }
    }

    /**
     * Contract the host activity must fulfil: supply the bus that every input event is posted on.
     */
    static interface EventBusProvider {
        EventBus2 getEventBus();
    }

    /**
     * Posted after the camera or gallery is launched from the panel.
     */
    public static class HideMoreEvent {
    }

    /**
     * Posted by InputClickListener and InputFocusChangeListener when the field is tapped or gains
     * focus.
     */
    public static class InputFocusEvent {
    }

    /**
     * Received by onForbidSpeek. A true mForbid disables input, and false enables it.
     */
    public static class ForbidSpeekEvent {
        public boolean mForbid;

        public ForbidSpeekEvent(boolean flag) {
            this.mForbid = flag;
        }
    }

}
