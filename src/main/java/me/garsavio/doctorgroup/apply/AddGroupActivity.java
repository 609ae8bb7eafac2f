/*
 * Screen where a doctor applies to join a group. onCreate turns the action-bar right text into a
 * submit button and starts loading the join condition for mGroupId; LoadDataStatusListener writes
 * that condition into mConditionTv. A tap on submit goes through SubmitClickListener, which calls
 * verify() and then submit(). SubmitStatusListener closes the screen on success or reports errors
 * through showConfirmDialog. Both loaders send mGroupId as its decimal string, so 42 is sent as
 * "42".
 */
package me.garsavio.doctorgroup.apply;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.groupapply.ApplyAddLoader;
import me.garsavio.groupapply.ApplyConditionLoader;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.base.EventTracker;

/**
 * 申请加入集团
 */
@ContentView(idStr = "activity_add_group")
public class AddGroupActivity extends CYBaseCompatActivity {
    @IntentArgs(key = "ARG_ID")
    protected int mGroupId;

    @ViewBinding(idStr = "add_group_reason")
    protected EditText mReasonEt;
    @ViewBinding(idStr = "add_group_condition")
    protected TextView mConditionTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getCYClinicActionBar().getRightText().setText("提交");
        loadDataFromServer();

        EventTracker.getInstance(this).addEvent("医生集团申请加入页");
    }

    @Override
    protected View.OnClickListener getRightTextClickListener() {
        return new SubmitClickListener(this);
    }

    /**
     * Returns false and shows a prompt when the reason field has no text. Text made only of spaces
     * passes, because TextUtils.isEmpty checks only for null or zero length.
     */
    final boolean verify() {
        if (TextUtils.isEmpty(mReasonEt.getText().toString())) {
            showToast("请输入加入理由");
            return false;
        }
        return true;
    }

    /**
     * Sends the group id and the reason text exactly as typed. SubmitClickListener calls this only
     * after verify() returns true.
     */
    final void submit() {
        final ApplyAddLoader loader = new ApplyAddLoader(this.getApplication(),
                mGroupId + "", mReasonEt.getText().toString());
        loader.setOnModelStatusChangedListener(new SubmitStatusListener(this));
        loader.loadData();
    }

    /**
     * The isFinishing check keeps a dialog fragment from being shown on an activity that is
     * closing. The "ConfirmDialog" tag names the fragment in the fragment manager.
     */
    final void showConfirmDialog(final String tip) {
        if (!isFinishing()) {
            (new ConfirmDialog()).setTip(tip)
                    .show(getSupportFragmentManager(), "ConfirmDialog");
        }
    }

    private void loadDataFromServer() {
        final ApplyConditionLoader loader = new ApplyConditionLoader(this.getApplication(), mGroupId
                + "");
        loader.setOnModelStatusChangedListener(new LoadDataStatusListener(this));
        loader.loadData();
    }
}
