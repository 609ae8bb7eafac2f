/*
 * Shows one phone-consultation order as a problem chat view, fetching it from the clinic order
 * endpoint instead of the inherited problem request. The order id and the direct-call flag arrive
 * as intent extras, and onCreate picks the title from that flag. Refresh and load-more both reload
 * the whole detail. renderUI replaces the list contents with the fetched Problem, scrolls to the
 * last message and, for direct calls only, shows a call summary of status, duration and call time.
 */
package me.garsavio.GarsavioDoctorClient.services.phone;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.chatcommon.message.ChatMessage;
import me.garsavio.foundation.base.ListViewStatusController;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.problem.Problem;
import me.garsavio.problem.request.ProblemDetailRequest;
import me.garsavio.qa.activity.ProblemChatActivity;
import me.garsavio.support.network.NetworkOperation;

@LoginRequired
@ContentView(id = R.layout.activity_phone_inquiry_detail)
public class PhoneInquiryDetailActivity extends ProblemChatActivity {

    @ViewBinding(id = R.id.phone_inquiry_tv_empty_tip)
    TextView mEmptyTipView;
    @ViewBinding(id = R.id.phone_inquiry_layout_reject)
    LinearLayout mRejectLayout;
    @ViewBinding(id = R.id.phone_inquiry_tv_dura_time)
    TextView mDuraView;
    @ViewBinding(id = R.id.phone_inquiry_tv_status)
    TextView mStatusView;
    @ViewBinding(id = R.id.phone_inquiry_tv_reservation_time)
    TextView mTimeView;
    @ViewBinding(id = R.id.phone_inquiry_btn_reject)
    Button mRejectButton;
    /**
     * Order id whose detail is fetched; it goes into the request URL.
     */
    @IntentArgs(key = "d1")
    protected String mOrderId;
    /**
     * Chooses the title and whether the call summary is shown; false unless the extra says
     * otherwise.
     */
    @IntentArgs(key = "is_show")
    protected boolean isDirectCall = false;

    protected void onCreate(Bundle bundle)
    {
        // Set before super.onCreate so the value is already in place when the inherited setup
        // runs.
        this.mViewFrom = 4;
        super.onCreate(bundle);

        if(isDirectCall){
            setTitle("电话咨询详情");
        }else{
            setTitle("病情描述");
        }
    }

    /**
     * Keeps ProblemDetailRequest's callback handling but overrides the URL, so the detail comes
     * from the clinic order path keyed by order id. The base's first constructor argument is
     * passed as null.
     */
    private class PhoneInquiryOrderOperation extends ProblemDetailRequest {

        private String orderId;

        public PhoneInquiryOrderOperation(String orderId, NetworkOperation.OperationCallback callback) {
            super(null, callback);
            this.orderId = orderId;
        }

        @Override
        public String buildUrlQuery() {
            // For order id "123" this yields "/api/clinic/order/123/"; a null id formats as
            // "null".
            return String.format("/api/clinic/order/%s/", this.orderId);
        }

    }

    protected void loadProblemDetail() {
        // The list stays in the loading state until renderUI sets it back to IDLE.
        this.mCommonListView.setStatus(ListViewStatusController.ListStatus.LOADING, R.string.pull_to_refresh_refreshing_label);

        PhoneInquiryOrderOperation op = new PhoneInquiryOrderOperation(this.mOrderId,
                new InquiryDetailCallback(this));

        op.sendOperation(this.getScheduler());
    }

    /**
     * This screen has no paging, so a refresh reloads the full order detail.
     */
    public void onRefresh() {
        this.loadProblemDetail();
    }

    /**
     * Load-more also reloads the full detail rather than appending a page.
     */
    public void onLoadMore() {
        this.loadProblemDetail();
    }

    final void renderUI(Problem problem)
    {
        this.mProblemDetail = problem;
        // Both reject views are hidden first. Only the layout is shown again below, for direct
        // calls; the button stays hidden.
        this.mRejectLayout.setVisibility(View.GONE);
        this.mRejectButton.setVisibility(View.GONE);

        this.mAdapter.setProblemDetail(problem);

        ArrayList<ChatMessage> messages = insertTimeStamp(problem);

        // Clearing before adding keeps repeated refreshes from duplicating messages.
        this.mAdapter.clear();
        this.mAdapter.addAll(messages);
        updateContentList();

        // The empty tip follows the problem's first-level content list, not the adapter count.
        this.mEmptyTipView.setVisibility(problem.mFirstLevelContentList.size() == 0 ? View.VISIBLE : View.GONE);

        this.mCommonListView.setStatus(ListViewStatusController.ListStatus.IDLE);

        finishLoading();

        // Scrolls to the last message; with an empty adapter the position passed is -1.
        this.mCommonListView.getListView().setSelection(this.mAdapter.getCount() - 1);

        Calendar calendar = Calendar.getInstance();
        // mInquiryTimeStamp is taken as epoch milliseconds.
        calendar.setTimeInMillis(problem.mInquiryTimeStamp);
        // Weekday names follow the device's default locale, while the pattern's literal characters
        // stay fixed.
        SimpleDateFormat dateFormat = new SimpleDateFormat("M月d日（EEE）HH:mm", Locale.getDefault());

        if(isDirectCall){
            mRejectLayout.setVisibility(View.VISIBLE);
            mStatusView.setText("您已完成咨询");
            mStatusView.setVisibility(View.VISIBLE);
            // %d requires mRealDuration to be an integral type; for example, a value of 5 puts "5"
            // before the minutes unit.
            mDuraView.setText(String.format("呼叫时长：%d分钟", problem.mRealDuration));
            mDuraView.setVisibility(View.VISIBLE);
            mTimeView.setText(String.format("拨打时间：%s", dateFormat.format(calendar.getTime())));
            // Gravity, size and color are overridden only in direct-call mode; otherwise the
            // layout's own styling applies.
            mTimeView.setGravity(Gravity.START);
            mTimeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
            mTimeView.setTextColor(getResources().getColor(R.color.text_gray));
        }
    }
}
