/*
 * Screen for sending a temporary-leave notice. On creation it loads the notice tip and shows it in
 * the description views, and pressing send validates the typed text before posting it. Each
 * request gets a fresh loader whose listener owns a progress dialog. That listener updates the
 * views, shows toasts and may finish the activity.
 */
package me.garsavio.GarsavioDoctorClient.home.temporarilyleave;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.model.BaseModel;

@ContentView(id = R.layout.activity_temporarily_leave)
public class TemporarilyLeaveActivity extends CYBaseCompatActivity implements View.OnClickListener {

    @ViewBinding(id = R.id.content_et)
    protected EditText contentEditView;

    @ViewBinding(id = R.id.description_content)
    protected TextView descContentView;

    @ViewBinding(id = R.id.description_title)
    protected TextView descTitleView;

    @ViewBinding(id = R.id.send_btn)
    protected Button sendBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.temporarily_leave_activity_title);
        init();
    }

    private void init() {
        this.sendBtn.setOnClickListener(this);
        BaseModel<?> model = new NoticeTipLoader();
        // The listener is attached before loadData so it receives every status change from the
        // request.
        model.setOnModelStatusChangedListener(getDescLoadListener());
        // No parameters are passed because the tip loader ignores them.
        model.loadData(new Object[0]);
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.send_btn:
                String content = this.contentEditView.getText().toString();
                // When the text fails validation, nothing is sent and no dialog appears, because
                // the listener and its dialog are created only after this check.
                if (ensureEditText(content)) {
                    BaseModel<?> model = new SendNoticeLoader();
                    model.setOnModelStatusChangedListener(getMsgSendListener());
                    model.loadData(content);
                    return;
                }
                return;
            default:
                return;
        }
    }

    // the notice must be between 10 and 100 characters long
    private boolean ensureEditText(String content) {
        // Both bounds are inclusive: 9 characters is rejected, 10 and 100 are accepted, and 101 is
        // rejected.
        if (content.length() < 10 || content.length() > 100) {
            showToast(R.string.temporarily_leave_content_text_hint);
            return false;
        }
        return true;
    }

    private BaseModel.OnModelStatusChangedListener getDescLoadListener() {
        // ProgressDialog.show displays an indeterminate dialog at once, so it appears when the
        // listener is built and stays until the listener sees a loaded or error status.
        return new DescLoadListener(this, ProgressDialog.show(this, "", getString(R.string.please_wait), true));
    }

    private BaseModel.OnModelStatusChangedListener getMsgSendListener() {
        return new MsgSendListener(this, ProgressDialog.show(this, "", getString(R.string.please_wait), true));
    }
}
