/*
 * Shows one topic through TopicDetailFragment and lets the user post comments on it. The launch
 * flags decide whether the fragment is editable and whether the bottom comment bar appears; the
 * bar shows only when mIsMine is true. A reply broadcast stores the target comment id and name and
 * opens the keyboard. submitReply then posts the text, adding refer_id when a target is set, as a
 * blocking request whose callback is ReplySubmitCallback. hideCommentEdit clears the target and
 * empties the editor.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.Locale;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.BroadcastResponder;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.network.HttpMethod;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.network.request.ObjectRequest;
import me.garsavio.support.utils.InputValidator;
import me.garsavio.support.utils.KeyboardUtils;
import me.garsavio.support.widget.CaptureBackKeyEditText;

@ContentView(id = R.layout.activity_topic_detail)
public class TopicDetailActivity extends CYBaseCompatActivity {
    public static final String ACTION_TOPIC_REPLY_CLICKED = "ACTION_TOPIC_REPLY_CLICKED";
    static final String ARG_ID = "ARG_ID";
    public static final String KEY_IS_MINE = "key_is_mine";
    static final String KEY_EDITABLE = "key_editable";
    @ViewBinding(id = R.id.topic_detail_layout_bottom)
    protected ViewGroup mBottomLayout;
    @ViewBinding(id = R.id.topic_detail_cbkedittext_comment)
    protected CaptureBackKeyEditText mCommentEdit;
    @IntentArgs(key = ARG_ID)
    protected String mTopicID;
    @IntentArgs(key = KEY_EDITABLE)
    protected boolean mEditable = true;
    @IntentArgs(key = KEY_IS_MINE)
    protected boolean mIsMine = true;
    @ViewBinding(id = R.id.topic_detail)
    protected TopicDetailFragment mFragment;
    // -1 means the reply is not addressed to another comment
    protected int mCurrentReferId = -1;

    @Override
    protected void onCreate(Bundle savedInstances) {
        super.onCreate(savedInstances);

        this.setTitle("话题");
        this.mFragment.setIsMine(this.mIsMine);
        this.mFragment.setEditable(this.mEditable);
        this.mBottomLayout.setVisibility(this.mIsMine ? View.VISIBLE : View.GONE);

        // Schedules HideCommentEditRunnable 300 ms later on the main thread's handler.
        new Handler().postDelayed(new HideCommentEditRunnable(this), 300);
    }

    protected void hideCommentEdit() {
        // Setting the target id back to -1 makes the next submit a plain comment without refer_id.
        this.mCurrentReferId = -1;
        this.mCommentEdit.setText("");
        this.mCommentEdit.clearFocus();
        KeyboardUtils.hideSoftInput(this);
    }

    @BroadcastResponder(action = ACTION_TOPIC_REPLY_CLICKED)
    protected void replyClicked(Context context, Intent intent) {
        // Broadcasts without d2 are ignored, which leaves the current target and hint unchanged.
        if (intent.hasExtra("d2")) {
            this.mCurrentReferId = intent.getIntExtra("d2", -1);
            String name = intent.getStringExtra("key_name");
            if (name == null) {
                // A missing name yields the hint prefix alone rather than one ending in "null".
                name = "";
            }
            this.mCommentEdit.setHint("回复" + name);
            KeyboardUtils.showSoftKeyBoard(this, this.mCommentEdit);
        }
    }

    @ClickResponder(idStr = "topic_detail_button_reply")
    protected void submitReply(View view) {
        String content = InputValidator.getEditTextValue(this.mCommentEdit);
        if (TextUtils.isEmpty(content)) {
            this.showToast("请输入内容");
        } else {
            String[] params;

            // For example, target id 7 sends content, the text, refer_id and "7"; with -1 only
            // content and the text are sent.
            if (mCurrentReferId > -1)
                params = new String[]{"content", content, "refer_id", "" + this.mCurrentReferId};
            else
                params = new String[]{"content", content};

            String uri = String.format(Locale.getDefault(), "/api/v5/doctor_topic/%s/add_doctor_comment", this.mTopicID);
            ObjectRequest operation = new ObjectRequest(uri, TopicComment.class, params,
                    HttpMethod.POST, new ReplySubmitCallback(this));
            this.getScheduler().sendBlockOperation(this, operation, getString(R.string.submitting));
        }
    }

    public String getTopicID() {
        return this.mTopicID;
    }
}
