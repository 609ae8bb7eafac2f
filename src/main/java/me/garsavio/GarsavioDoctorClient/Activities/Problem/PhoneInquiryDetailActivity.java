/*
 * Shows the detail of one phone consultation order inside the problem-chat screen.
 * loadProblemDetail requests the order named by mOrderId through PhoneInquiryDetailRequest, with a
 * PhoneInquiryDetailCallback that wraps this activity. problemDetailLoaded takes the parsed
 * ProblemDetailResult and fills the status banner, user name, creation time and appointment time.
 * It then rebuilds the post list and returns the list to idle. The banner views are built in code
 * by getHeaderView, so they must exist before a result is applied. The reject button opens a
 * rejection screen for a result, and any OK result triggers a fresh load.
 */
package me.garsavio.GarsavioDoctorClient.Activities.Problem;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import me.garsavio.GarsavioDoctorClient.Base.BaseBadgeHost;
import me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemChat.ProblemChatActivity;
import me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemChat.ProblemDetailRequest;
import me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemChat.ProblemRejectActivity;
import me.garsavio.GarsavioDoctorClient.Module.Problems.listener.ProblemInfoListener;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Network.WebOperation;
import me.garsavio.support.utils.KeyboardUtils;
import me.garsavio.foundation.base.ListViewStatusController;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.G7Annotation.Annotation.ActivityMarker;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.G7Annotation.Navigator.ActivityUrl;
import me.garsavio.foundation.base.XListView;

@ActivityUrl(url = "garsavio://problem/others_detail/")
@ActivityMarker
@ContentView(id = R.layout.activity_phone_inquiry_detail)
public class PhoneInquiryDetailActivity extends ProblemChatActivity implements BaseBadgeHost.RemoteDataListener, ProblemInfoListener, XListView.OnRefreshListener {
   
    /**
     * The status, user name and creation time views are created in getHeaderView rather than bound
     * from the layout, and stay null until it runs.
     */
    private TextView mStatusView;
    private TextView mUserNameView;
    private TextView mCreateTimeView;
    @ViewBinding(id = R.id.phone_inquiry_tv_reservation_time)
    private TextView mTimeView;
    @ViewBinding(id = R.id.phone_inquiry_tv_empty_tip)
    private TextView mEmptyTipView;
    @ViewBinding(id = R.id.phone_inquiry_btn_reject)
    private Button mRejectButton;
    @ViewBinding(id = R.id.phone_inquiry_layout_reject)
    private LinearLayout mRejectLayout;
    /**
     * Order id taken from the intent extra "d1". It is used both in the request path and as the
     * "id" extra sent to the reject screen.
     */
    @IntentArgs(key = "d1")
    protected String mOrderId;

    @Override
    public View getHeaderView() {
        // 15dp, converted once, is the padding unit for the whole header; the info row uses half
        // of it vertically.
        int dpToPx = KeyboardUtils.dpToPx(this, 15);
        LinearLayout rootLayout = new LinearLayout(this);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. AbsListView.LayoutParams is the params type
        // a ListView expects on views it holds directly.
        rootLayout.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
        // Orientation 1 is vertical: the status banner sits above the info row.
        rootLayout.setOrientation(1);
        this.mStatusView = new TextView(this);
        this.mStatusView.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
        // Gravity 17 centres the banner text.
        this.mStatusView.setGravity(17);
        this.mStatusView.setPadding(dpToPx, dpToPx, dpToPx, dpToPx);
        this.mUserNameView = new TextView(this);
        // Unit 2 is sp, so these text sizes follow the user's font scale.
        this.mUserNameView.setTextSize(2, 17.0F);
        this.mCreateTimeView = new TextView(this);
        this.mCreateTimeView.setTextSize(2, 13.0F);
        this.mCreateTimeView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        // Gravity 5 is right. With MATCH_PARENT width after the wrap-content name, the time takes
        // the rest of the row and hugs its right edge.
        this.mCreateTimeView.setGravity(5);
        LinearLayout infoLayout = new LinearLayout(this);
        infoLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        infoLayout.setPadding(dpToPx, dpToPx / 2, dpToPx, dpToPx / 2);
        // Orientation 0 is horizontal: the name and time share one row.
        infoLayout.setOrientation(0);
        infoLayout.addView(this.mUserNameView);
        infoLayout.addView(this.mCreateTimeView);
        rootLayout.addView(this.mStatusView);
        rootLayout.addView(infoLayout);
        return rootLayout;
    }

    @Override
    protected void loadProblemDetail() {
        // Show loading indicator, and sending for problem detail.
        this.mCommonListView.setStatus(ListViewStatusController.ListStatus.LOADING, R.string.pull_to_refresh_refreshing_label);
        (new PhoneInquiryDetailRequest(this.mOrderId, new me.garsavio.GarsavioDoctorClient.Activities.Problem.PhoneInquiryDetailCallback(this))).sendOperation(this.getScheduler());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is RESULT_OK. The request code is not checked, so any successful child result reloads
        // the detail.
        if (resultCode == -1) {
            this.loadProblemDetail();
        }
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        // Assigned before calling super, so the value is already in place during the parent's
        // creation steps.
        this.mViewFrom = 6;
        super.onContinueCreate(savedInstanceState);
        this.getNavigationBar().setTitle("电话咨询详情");
    }

    @ClickResponder(id = R.id.phone_inquiry_btn_reject)
    public void onRejectButtonClick(View view) {
        // Starts ProblemRejectActivity for a result with request code 117. It passes the order id
        // as "id" and true as "d1"; an OK result comes back through onActivityResult.
        NV.or(this, 117, ProblemRejectActivity.class, "id", this.mOrderId, "d1", Boolean.valueOf(true));
    }

    @Override
    protected void problemDetailLoaded(ProblemDetailRequest.ProblemDetailResult problemDetail) {
        int emptyTipVisibility = 0;
        // A batch id already held survives reloads; only an empty one takes the server's value.
        // For example, "b5" stays "b5", while "" becomes the response's id. A problem already
        // viewed then clears it to empty.
        mLastDocBatchId = TextUtils.isEmpty(mLastDocBatchId) ? problemDetail.mLastDocBatchId : mLastDocBatchId;
        if (problemDetail.mIsViewed) {
            mLastDocBatchId = "";
        }
        // 0 is VISIBLE and 8 is GONE, here and below.
        mRejectLayout.setVisibility(0); // Must show reject layout.
        mStatusView.setVisibility(0);        
        mStatusView.setTextColor(getResources().getColor(R.color.inquiry_phone_other_status_color));
        mStatusView.setBackgroundColor(getResources().getColor(R.color.inquiry_phone_other_status_bg_color));
        mUserNameView.setText(problemDetail.mPhoneUserName);
        mCreateTimeView.setText(problemDetail.mCreateTime);
        // Statuses 8, 9 and 10 each set a fixed banner message and hide the reject button. Status
        // 9 inserts the call duration in minutes, and status 10 also switches to the out-of-date
        // colours. Any other status hides the banner and leaves the button as it was.
        switch (problemDetail.mPhoneStatus) {
            case 8:
                mStatusView.setText("您已拒绝该用户的电话预约");
                mRejectButton.setVisibility(8);
                break;
            case 9:
                mStatusView.setText(String.format("您已完成与该用户的通话，通话时间%d分钟", problemDetail.mDuration));
                mRejectButton.setVisibility(8);
                break;
            case 10:
                mStatusView.setText("预约时间内没有完成通话");
                mStatusView.setTextColor(getResources().getColor(R.color.inquiry_phone_out_date_status_color));
                mStatusView.setBackgroundColor(getResources().getColor(R.color.inquiry_phone_out_date_status_bg_color));
                mRejectButton.setVisibility(8);
                break;
            default:
                mStatusView.setVisibility(8);
                break;
        }
        
        // mInquiryTimeStamp is in milliseconds. The pattern is formatted in the default locale, so
        // the weekday abbreviation follows the device language.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(problemDetail.mInquiryTimeStamp);
        SimpleDateFormat simpleDate = new SimpleDateFormat("M月d日（EEE）HH:mm");
        mTimeView.setText(String.format("预约时间：%s", simpleDate.format(calendar.getTime())));
        // Clearing before re-adding keeps a reload from duplicating posts.
        mAdapter.clear();
        for (int i = 0; i < problemDetail.mPostList.size(); ++i) {
            addBatchToAdapter(problemDetail.mPostList.get(i));
        }
        updateContentList();
        // The empty tip shows only when the post list has no entries.
        this.mEmptyTipView.setVisibility(problemDetail.mPostList.size() != 0 ? 8 : emptyTipVisibility);
        this.mCommonListView.setStatus(ListViewStatusController.ListStatus.IDLE);
        this.finishLoading();
        // Scrolls to the newest row. With an empty adapter the position passed is -1.
        this.mCommonListView.getListView().setSelection(this.mAdapter.getCount() - 1);
    }

    /**
     * Reuses the problem-detail request and its result parsing, but points it at the clinic order
     * endpoint.
     */
    private final class PhoneInquiryDetailRequest extends ProblemDetailRequest {
        private String orderId;

        public PhoneInquiryDetailRequest(String orderId, WebOperation.OperationCallback callback) {
            // Passes null for the parent's first argument; the address comes from buildUrlQuery
            // instead.
            super(null, callback);
            this.orderId = orderId;
        }

        @Override
        public final String buildUrlQuery() {
            // For example, orderId "42" gives "/api/clinic/order/42/".
            return String.format("/api/clinic/order/%s/", this.orderId);
        }
    }
}
