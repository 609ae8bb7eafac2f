/*
 * A screen using the confirmation-dialog layout with a timeout title. Its ok and cancel buttons
 * get listener objects built with this activity. getAnswerProblemStatus sends a
 * ReadyToAnswerRequest with "0" as a blocking operation, and OverTimeRequestCallback receives the
 * result.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.newproblem;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.home.problems.answer.ReadyToAnswerRequest;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseCompatActivity;

@ContentView(id = R.layout.problem_status_setting_make_sure_dialog)
public class ProblemOverTimeActivity extends CYBaseCompatActivity{

    @ViewBinding(id=R.id.status_setting_dialog_ok)
    protected Button mStatusSettingOpenButton;

    @ViewBinding(id=R.id.status_setting_dialog_cancel)
    protected Button mStatusSettingCloseButton;

    @ViewBinding(id=R.id.status_setting_dialog_content_text)
    protected TextView mOverTimeTipText;

    @ViewBinding(id = R.id.title_left_layout)
    protected View mLeftLayout;

    @ViewBinding(id = R.id.title_left_btn)
    protected Button mLeftButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView dereferences the bound buttons, so it runs only after super.onCreate.
        initView();
        setTitle("超时提示");
    }

    private void initView(){
        mStatusSettingOpenButton.setOnClickListener(new OverTimeSettingClickListener(this));
        mStatusSettingCloseButton.setOnClickListener(new OverTimeHomeClickListener(this));
    }

    public void getAnswerProblemStatus() {
        OverTimeRequestCallback callback = new OverTimeRequestCallback(this, this);
        // Sends "0", where ProblemStatusSettingActivity sends "1" with the same request type.
        ReadyToAnswerRequest request = new ReadyToAnswerRequest("0", callback);
        // Passes the resolved get_data string, whereas the settings screen passes the resource id
        // itself.
        getScheduler().sendBlockOperation(this, request, getString(R.string.get_data));
    }
}
