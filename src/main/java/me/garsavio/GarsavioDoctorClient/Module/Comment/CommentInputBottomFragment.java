/*
 * Provides a two-stage bottom bar for reviewing a problem. First the doctor picks agree, question
 * or skip; the first two hide the attitude row and show the text input with its skip and submit
 * buttons. The chosen attitude is kept in mIsLastActionAgree and carried into the second stage.
 * Results leave only through ProblemCommentListener: onNext to move on without a review, onComment
 * with the attitude and text. Each listener call is guarded, so with no listener set the buttons
 * do nothing beyond tracking.
 */
package me.garsavio.GarsavioDoctorClient.Module.Comment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import me.garsavio.GarsavioDoctorClient.Base.CYDoctorNetworkFragment;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.base.EventTracker;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ViewBinding;

@ContentView(id = R.layout.fragment_comment_bottom_input_bar)
public class CommentInputBottomFragment extends CYDoctorNetworkFragment {

    /**
     * Callback set by the host: onNext skips the current problem, onComment submits a review and
     * may get null content.
     */
    public interface ProblemCommentListener {
        void onNext();
        void onComment(boolean isAgree, String content);
    }

    @ViewBinding(id = R.id.fragment_comment_input_layout_attitude)
    private View mAttitudeView;

    @ViewBinding(id = R.id.fragment_comment_input_et_input)
    EditText mInputView;

    @ViewBinding(id = R.id.fragment_comment_input_layout_action)
    private View mActionView;

    ProblemCommentListener mProblemCommentListener;

    /**
     * Attitude chosen in the first stage. It defaults to question, so the second-stage buttons act
     * as question until agree is tapped.
     */
    private boolean mIsLastActionAgree = false;

    @Override
    public void retryLoadingList() {

    }

    /**
     * Switches to the input stage and focuses the text box. Nothing in this class switches back to
     * the attitude row.
     */
    private void showInputView() {
        mAttitudeView.setVisibility(View.GONE);
        mInputView.setVisibility(View.VISIBLE);
        mActionView.setVisibility(View.VISIBLE);
        mInputView.requestFocus();
    }

    @ClickResponder(id = R.id.fragment_comment_input_btn_attitude_agree)
    public void onAttitudeAgreeClick(View v) {
        mIsLastActionAgree = true;
        showInputView();
    }

    @ClickResponder(id = R.id.fragment_comment_input_btn_attitude_question)
    public void onAttitudeQuestionClick(View v) {
        mIsLastActionAgree = false;
        showInputView();
    }

    @ClickResponder(id = R.id.fragment_comment_input_btn_attitude_jump)
    public void onAttitudeJumpClick(View v) {
        EventTracker.getInstance(getActivity()).addEvent("Doctor_跳过");
        if (mProblemCommentListener != null) {
            mProblemCommentListener.onNext();
        }
    }

    @ClickResponder(id = R.id.fragment_comment_input_btn_action_jump)
    public void onActionJumpClick(View v) {
        // An agree can be sent with no text: onComment(true, null) goes straight to the listener,
        // and the event is recorded only if a listener exists.
        if (mIsLastActionAgree) {
            if (mProblemCommentListener != null) {
                EventTracker.getInstance(getActivity()).addEvent("Doctor_赞同跳过");
                mProblemCommentListener.onComment(true, null);
            }
        } else {
            // The negative button returns to the input stage, which is already visible, so it just
            // refocuses the text box.
            DialogInterface.OnClickListener addListener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog,int which) {
                    showInputView();
                }
            };

            // The positive button skips to the next problem and sends no question review.
            DialogInterface.OnClickListener jumpListener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog,int which) {
                    if (mProblemCommentListener != null) {
                        mProblemCommentListener.onNext();
                    }
                }
            };

            new AlertDialog.Builder(getActivity()).setTitle(R.string.comment_attitude_question_jump_tip)
                    .setPositiveButton(R.string.comment_attitude_question_jump_determine, jumpListener)
                    .setNegativeButton(R.string.comment_attitude_question_jump_add, addListener)
                    .create()
                    .show();
        }
    }

    @ClickResponder(id = R.id.fragment_comment_input_btn_action_submit)
    public void onActionSubmitClick(View v) {
        // Empty text gets a toast and refocus. Text under 20 characters (counted as UTF-16 units)
        // gets a toast. For example, 19 characters is rejected and 20 is sent. Text that passes is
        // dropped silently if no listener is set.
        String text = mInputView.getText().toString();
        if (TextUtils.isEmpty(text)) {
            showToast("请输入补充意见");
            mInputView.requestFocus();
        } else if (text.length() < 20) {
            showToast("补充意见需要20个字以上");
        } else if (mProblemCommentListener != null) {
            if(mIsLastActionAgree) {
                EventTracker.getInstance(getActivity()).addEvent("Doctor_赞同提交");
            }
            else {
                EventTracker.getInstance(getActivity()).addEvent("Doctor_质疑提交");
            }
            mProblemCommentListener.onComment(mIsLastActionAgree, text);
        }
    }


    /**
     * Replaces any previous listener; passing null turns off all outgoing calls.
     */
    public void setOnProblemCommentListener(ProblemCommentListener listener) {
        mProblemCommentListener = listener;
    }

}
