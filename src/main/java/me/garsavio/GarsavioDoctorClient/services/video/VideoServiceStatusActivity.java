/*
 * Shows one video appointment: its status, appointed time, question text and patient card, with a
 * refuse action while the appointment is pending. The screen body is hidden on create, and the
 * problem detail is requested on every resume using the problem id from the intent; renderView
 * fills the views and picks the status text and refuse button from the status extra. Refusing
 * opens RejectActivity with request code 117, and an OK result closes this screen.
 */
package me.garsavio.GarsavioDoctorClient.services.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.home.problems.problemex.RejectActivity;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.problem.Problem;
import me.garsavio.problem.request.ProblemDetailRequest;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.utils.IntentConstants.InquiryType;
import me.garsavio.support.widget.image.WebImageView;

@ContentView(id = R.layout.activity_video_service_status)
public class VideoServiceStatusActivity extends CYBaseCompatActivity {

    @ViewBinding(id = android.R.id.content)
    protected View mContentView;

    @ViewBinding(id = R.id.video_service_status_tv_status)
    protected TextView mStatusView;
    @ViewBinding(id = R.id.video_service_status_tv_time)
    protected TextView mTimeView;
    @ViewBinding(id = R.id.video_service_status_tv_desc)
    protected TextView mDescView;

    @ViewBinding(id = R.id.video_service_status_layout_user)
    protected ViewGroup mUserLayout;
    @ViewBinding(id = R.id.video_service_status_iv_user_avatar)
    protected WebImageView mUserAvatarView;
    @ViewBinding(id = R.id.video_service_status_tv_username)
    protected TextView mUsernameView;
    @ViewBinding(id = R.id.video_service_status_tv_consulted)
    protected TextView mConsultedView;

    @ViewBinding(id = R.id.video_service_status_btn_refuse)
    protected Button mRefuseBtn;

    /**
     * These fields come from intent extras: mProblemId selects the detail to load, mId goes to the
     * reject screen, mStatus picks the render branch, and mAppointTime is shown as given.
     */
    @IntentArgs(key = "b2")
    protected String mProblemId;

    @IntentArgs(key = "d2")
    protected String mId;

    @IntentArgs(key = "key_status")
    protected String mStatus = "";

    @IntentArgs(key = "key_time")
    protected String mAppointTime;

    @IntentArgs(key = "b9")
    protected String mUsername;

    Problem mProblemDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The body stays hidden until renderView runs, so a partly filled screen is not shown
        // while the detail loads.
        mContentView.setVisibility(View.GONE);
        setTitle("视频预约");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume refreshes the detail each time the screen returns to the front, not
        // only on first start.
        loadData();
    }

    protected void loadData() {
        // The callback receives both the activity and the application context; the request goes
        // out as a blocking operation with the loading message.
        ProblemDetailCallback listener = new ProblemDetailCallback(this, getApplicationContext());
        ProblemDetailRequest request = new ProblemDetailRequest(mProblemId, listener);
        getScheduler().sendBlockOperation(this, request, R.string.loading);
    }

    protected void renderView(Problem problem) {
        mContentView.setVisibility(View.VISIBLE);

        mStatusView.setVisibility(View.VISIBLE);

        mTimeView.setText(mAppointTime);
        mDescView.setText(problem.getmProblemAsk);
        mUserAvatarView.setImageURL(problem.userPortrait, this);
        // The username from the intent wins; the problem's username is used only when the extra is
        // null or empty, and it is kept in the field for later renders.
        if (TextUtils.isEmpty(mUsername)) {
            mUsername = problem.mUsername;
        }
        mUsernameView.setText(mUsername);
        mConsultedView.setVisibility(problem.hasConsulted ? View.VISIBLE : View.GONE);

        // Tapping the patient row is handled by PatientCardClickListener with the loaded problem.
        mUserLayout.setOnClickListener(new PatientCardClickListener(this, problem));

        // Status mapping: failed and declined show grey text with the off icon and hide refuse;
        // completed hides refuse; subscribed shows refuse; any other value, including the empty
        // default, hides the status line but keeps refuse visible. equals is called on the
        // constants, so a null status falls through to the last branch.
        if ("failed".equals(mStatus)) {
            mStatusView.setText("视频通话未接通");
            mStatusView.setTextColor(getResources().getColor(R.color.lighter_gray));
            mStatusView.setCompoundDrawablesWithIntrinsicBounds(
                    getResources().getDrawable(R.drawable.video_service_status_off),
                    null, null, null);
            mStatusView.setEnabled(false);
            mRefuseBtn.setVisibility(View.GONE);
        }
        else if ("declined".equals(mStatus)) {
            mStatusView.setText("视频预约已拒绝");
            mStatusView.setTextColor(getResources().getColor(R.color.lighter_gray));
            mStatusView.setCompoundDrawablesWithIntrinsicBounds(
                    getResources().getDrawable(R.drawable.video_service_status_off),
                    null, null, null);
            mStatusView.setEnabled(false);
            mRefuseBtn.setVisibility(View.GONE);
        }
        else if ("completed".equals(mStatus)) {
            mStatusView.setText("视频预约已接通");
            mRefuseBtn.setVisibility(View.GONE);
            mStatusView.setEnabled(true);
        }
        else if ("subscribed".equals(mStatus)) {
            mStatusView.setText("视频预约待接通");
            mRefuseBtn.setVisibility(View.VISIBLE);
            mStatusView.setEnabled(true);
        }
        else {
            mStatusView.setVisibility(View.GONE);
            mRefuseBtn.setVisibility(View.VISIBLE);
        }
    }

    @ClickResponder(id = R.id.video_service_status_btn_refuse)
    protected void refuseAddReg(View iv) {
        // Request code 117 is the one onActivityResult checks; the reject screen receives the
        // video inquiry type and mId.
        NV.or(VideoServiceStatusActivity.this, 117, RejectActivity.class, "b1",
                InquiryType.VEDIO_INQUERY, "d2", mId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK result for 117 closes this screen; anything else goes to the base handler, and the
        // detail reloads on resume.
        if (requestCode == 117 && resultCode == Activity.RESULT_OK) {
            finish();
        }
        else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
