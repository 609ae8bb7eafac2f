/*
 * Shows one video consultation order. The order's status, time and duration arrive as launch
 * extras, while the chat content is fetched by ProblemDetailRequest using the inherited
 * mProblemId. getHeaderView builds the status line and the user-name and creation-time row above
 * the chat list. loadProblemDetail sends the request, and problemDetailLoaded fills the header,
 * the reservation time and the adapter. The reject button passes request code 117 to NV.or, and a
 * RESULT_OK for that code closes this screen.
 */
package me.garsavio.GarsavioDoctorClient.services.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.home.problems.problemex.RejectActivity;
import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.chatcommon.message.ChatMessage;
import me.garsavio.foundation.base.ListViewStatusController;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.problem.Problem;
import me.garsavio.problem.request.ProblemDetailRequest;
import me.garsavio.qa.activity.ProblemChatActivity;
import me.garsavio.support.utils.IntentConstants;
import me.garsavio.support.utils.KeyboardUtils;

@LoginRequired
@ContentView(id = R.layout.activity_phone_inquiry_detail)
public class VideoInquiryDetailActivity extends ProblemChatActivity {

    private TextView mStatusView;
    private TextView mUserNameView;
    private TextView mCreateTimeView;

    @ViewBinding(id = R.id.phone_inquiry_btn_reject)
    Button mRejectButton;

    @ViewBinding(id = R.id.phone_inquiry_layout_reject)
    LinearLayout mRejectLayout;

    /**
     * Defaults to false so the ternaries in problemDetailLoaded still have a value when
     * order_isdirect is absent; it chooses between the direct-call and reservation wording.
     */
    @IntentArgs(key = "order_isdirect")
    protected Boolean mIsDirect = false;

    /**
     * Used as the switch key in problemDetailLoaded, so it must be non-null by then, since a
     * switch on a null String throws NullPointerException.
     */
    @IntentArgs(key = "order_status")
    protected String mOrderStatus;

    @IntentArgs(key = "order_id")
    protected String mOrderId;

    /**
     * Expected in yyyy-MM-dd HH:mm:ss form, the pattern problemDetailLoaded parses it with.
     */
    @IntentArgs(key = "order_time")
    protected String mOrderTime;

    @ViewBinding(id = R.id.phone_inquiry_tv_reservation_time)
    TextView mTimeView;

    @IntentArgs(key = "order_duration")
    protected String mOrderDuration;

    @ViewBinding(id = R.id.phone_inquiry_tv_empty_tip)
    TextView mEmptyTipView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so any use of mViewFrom during the inherited onCreate already
        // sees 4.
        mViewFrom = 4;

        super.onCreate(savedInstanceState);
        setTitle(R.string.video_ask_detail);
        mCommonListView.getListView().setRefreshEnabled(false);
    }

    /**
     * Builds the header in code: a vertical LinearLayout holding a centred, padded status TextView
     * and a horizontal row with the user name and a right-aligned creation time. The views are
     * kept in fields so problemDetailLoaded can fill them later.
     */
    @Override
    public View getHeaderView() {
        // padding / 2 below uses integer division, so an odd pixel count such as 45 gives 22 for
        // the user row's top and bottom.
        int padding = KeyboardUtils.dpToPx(this, 15);
        LinearLayout header = new LinearLayout(this);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        header.setLayoutParams(params);
        header.setOrientation(LinearLayout.VERTICAL);

        mStatusView = new TextView(this);
        mStatusView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        mStatusView.setGravity(Gravity.CENTER);
        mStatusView.setPadding(padding, padding, padding, padding);

        mUserNameView = new TextView(this);
        mUserNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mCreateTimeView = new TextView(this);
        mCreateTimeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mCreateTimeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mCreateTimeView.setGravity(Gravity.RIGHT);

        LinearLayout userinfo = new LinearLayout(this);
        userinfo.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        userinfo.setPadding(padding, padding / 2, padding, padding / 2);
        userinfo.setOrientation(LinearLayout.HORIZONTAL);
        userinfo.addView(mUserNameView);
        userinfo.addView(mCreateTimeView);

        header.addView(mStatusView);
        header.addView(userinfo);
        return header;
    }

    @Override
    protected void loadProblemDetail() {
        // The list stays in its loading state until problemDetailLoaded sets it back to IDLE.
        mCommonListView.setStatus(ListViewStatusController.ListStatus.LOADING, R.string.pull_to_refresh_refreshing_label);
        ProblemDetailRequest request = new ProblemDetailRequest(mProblemId, new InquiryDetailLoadListener(this));
        request.sendOperation(this.getScheduler());
    }

    protected void problemDetailLoaded(Problem problemDetail) {
        mProblemDetail = problemDetail;
        // The default status colours are set first; only the failed case overrides them.
        mRejectLayout.setVisibility(View.VISIBLE);
        mStatusView.setVisibility(View.VISIBLE);
        mStatusView.setTextColor(getResources().getColor(R.color.inquiry_phone_other_status_color));
        mStatusView.setBackgroundColor(getResources().getColor(R.color.inquiry_phone_other_status_bg_color));
        mUserNameView.setText(mProblemDetail.mPhoneUserName);
        mCreateTimeView.setText(mProblemDetail.mCreateTime);
        // For failed, declined and completed, the status line stays visible and the reject button
        // is hidden. Any other status hides the status line and leaves the button alone. completed
        // puts mOrderDuration into %s, so "30" yields a 30-minute message.
        switch (mOrderStatus){
            case "failed":
                mStatusView.setText(mIsDirect ? "视频通话未接通" : "预约视频未接通");
                mStatusView.setTextColor(getResources().getColor(R.color.inquiry_phone_out_date_status_color));
                mStatusView.setBackgroundColor(getResources().getColor(R.color.inquiry_phone_out_date_status_bg_color));
                mRejectButton.setVisibility(View.GONE);
                break;
            case "declined":
                mStatusView.setText("您已拒绝该用户的视频预约");
                mRejectButton.setVisibility(View.GONE);
                break;
            case "completed":
                mStatusView.setText(String.format("您已完成与该用户的视频通话，通话时间%s分钟",mOrderDuration));
                mRejectButton.setVisibility(View.GONE);
                break;
            default:
                mStatusView.setVisibility(View.GONE);
        }

        // If mOrderTime fails to parse, the stack trace is printed and date keeps the current
        // time, so the reservation line shows now instead.
        DateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        try {
            date = parser.parse(mOrderTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // M and d print without zero padding while HH keeps two digits, so month 3, day 5 at 9:05
        // prints 3 and 5 with 09:05. EEE uses the default locale's weekday name.
        DateFormat formatter = new SimpleDateFormat("M月d日（EEE）HH:mm");
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        mTimeView.setText(String.format(mIsDirect ? "视频时间：%s" : "预约时间：%s", formatter.format(cal.getTime())));

        // The adapter is cleared and refilled with the timestamped messages from insertTimeStamp,
        // so a repeated load does not duplicate entries.
        mAdapter.setProblemDetail(mProblemDetail);
        ArrayList<ChatMessage> msgs = insertTimeStamp(mProblemDetail);
        mAdapter.clear();
        mAdapter.addAll(msgs);

        this.updateContentList();
        // The empty tip follows mFirstLevelContentList of the detail, not the adapter's count.
        mEmptyTipView.setVisibility((mProblemDetail.mFirstLevelContentList.size() == 0) ? View.VISIBLE : View.GONE);
        mCommonListView.setStatus(ListViewStatusController.ListStatus.IDLE);
        this.finishLoading();

        mCommonListView.getListView().setSelection(mAdapter.getCount() - 1);
    }

    @ClickResponder(id = R.id.phone_inquiry_btn_reject)
    public void onRejectButtonClick(View view) {
        // Request code 117 is the value onActivityResult checks. The video inquiry type goes under
        // b1 and mOrderId under d2.
        NV.or(this, 117, RejectActivity.class, "b1", IntentConstants.InquiryType.VEDIO_INQUERY, "d2", mOrderId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK answer to request 117 closes the detail; other results leave the screen
        // open.
        if (resultCode == Activity.RESULT_OK && requestCode == 117) {
            finish();
        }
    }

}
