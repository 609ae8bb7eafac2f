/*
 * Review input bar with two stages: first the attitude buttons (agree, question, skip), then a
 * text input with skip and submit buttons. Agree or question records the choice in
 * mIsLastActionAgree and swaps the attitude row for the input row. Submit and skip then report
 * that choice to the CommentInputListener set by the host. With no listener set, only the
 * question-skip dialog does anything.
 */
package me.garsavio.GarsavioDoctorClient.home.comment;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseClinicFragment;
import me.garsavio.support.base.EventTracker;
import me.garsavio.support.utils.KeyboardUtils;

@ContentView(id=R.layout.fragment_comment_input_bar)
public class CommentInputBarFragment extends CYBaseClinicFragment {

    @ViewBinding(id=R.id.fragment_comment_input_layout_action)
    protected View mActionView;
    @ViewBinding(id=R.id.fragment_comment_input_layout_attitude)
    protected View mAttitudeView;
    @ViewBinding(id=R.id.fragment_comment_input_et_input)
    protected EditText mInputView;

    /**
     * Null until setOnProblemCommentListener is called; the click handlers here check for null
     * before each callback.
     */
    CommentInputListener mProblemCommentListener;

    /**
     * Starts false, so skip and submit act as for a questioned problem until agree is pressed.
     */
    private boolean mIsLastActionAgree = false;

    @ClickResponder(id=R.id.fragment_comment_input_btn_action_jump)
    public void onActionJumpClick(View v) {
        // After agree, skip reports support with null content at once. After question, a dialog
        // offers either to skip or to return to the input.
        if (mIsLastActionAgree) {
            if (mProblemCommentListener != null) {
                EventTracker.getInstance(getActivity()).addEvent("Doctor_赞同跳过");
                mProblemCommentListener.onComment(true, null);
            }
        } else {
            // Ask for confirmation before skipping a questioned problem
            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.comment_attitude_question_jump_tip)
                .setPositiveButton(R.string.comment_attitude_question_jump_determine, new SkipProblemDialogListener(this))
                .setNegativeButton(R.string.comment_attitude_question_jump_add, new InputFocusDialogListener(this))
                .create();
            dialog.show();
        }
    }

    @ClickResponder(id=R.id.fragment_comment_input_btn_action_submit)
    public void onActionSubmitClick(View v) {
        // A tap within 1500 ms of the last accepted tap is dropped, so a double tap submits only
        // once.
        if(isFastDoubleClick(1500)) {
            return;
        }
        // The text is trimmed, so input of only whitespace is reported as an empty string.
        String content = mInputView.getText().toString().trim();
        if (mProblemCommentListener != null) {
            if (mIsLastActionAgree) {
                EventTracker.getInstance(getActivity()).addEvent("Doctor_赞同提交");
            } else {
                EventTracker.getInstance(getActivity()).addEvent("Doctor_质疑提交");
            }
            mProblemCommentListener.onComment(mIsLastActionAgree, content);
        }
    }

    @ClickResponder(id=R.id.fragment_comment_input_btn_attitude_agree)
    public void onAttitudeAgreeClick(View v) {
        mIsLastActionAgree = true;
        showInputView();
    }

    @ClickResponder(id=R.id.fragment_comment_input_btn_attitude_question)
    public void onAttitudeQuestionClick(View v) {
        mIsLastActionAgree = false;
        showInputView();
    }

    @ClickResponder(id=R.id.fragment_comment_input_btn_attitude_jump)
    public void onAttitudeJumpClick(View v) {
        if (mProblemCommentListener != null) {
            mProblemCommentListener.onNext();
        }
    }

    /**
     * GONE removes the attitude row's space. Focus and the keyboard move to the input.
     */
    private void showInputView() {
        mAttitudeView.setVisibility(View.GONE);
        mInputView.setVisibility(View.VISIBLE);
        mActionView.setVisibility(View.VISIBLE);
        mInputView.requestFocus();
        KeyboardUtils.showSoftKeyBoard(getActivity(), mInputView);
    }

    public void setOnProblemCommentListener(CommentInputListener listener) {
        mProblemCommentListener = listener;
    }

    public static interface CommentInputListener {
        /**
         * 表明支持质疑
         */
        public void onComment(boolean isSupport, String content);
        /**
         * 表明要跳到下一个
         */
        public void onNext();
    }

    /**
     * Time of the last accepted submit tap. It starts at 0, so the first tap is accepted.
     */
    private long mLastClickTime;

    /**
     * When a button is clicked again within the given milliseconds,
     * the second and more click will not be responded.
     */

    public boolean isFastDoubleClick(int millseconds) {

        long firstClickTime = mLastClickTime;
        boolean result;
        long secondClickTime;
        secondClickTime = System.currentTimeMillis();

        // Only accepted taps move mLastClickTime, so the window counts from the last accepted tap.
        // For example, with a last tap at 10000, a tap at 10800 gives 800 and is dropped; a tap at
        // 11600 gives 1600, passes, and starts a new window.
        long distanceClickTime = Math.abs(secondClickTime - firstClickTime);
        if ((0 < distanceClickTime) && (distanceClickTime < millseconds))
            result = true;
        else {
            result = false;
            mLastClickTime = secondClickTime;
        }

        return result;
    }
}
