/*
 * Shows a bubble-shaped popup menu for a problem with history, report, complain and favor rows.
 * The constructor inflates the layout, binds the annotated fields and click responders through a
 * processor from ProcessorLocator, and then hides or shows rows based on the problem's status and
 * assessment. Each responder first dismisses the popup, then starts an activity by intent action
 * or calls back into the hosting activity.
 */
package me.garsavio.qa.widget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import me.garsavio.foundation.event.EventBus2;
import me.garsavio.g7anno.ProcessorLocator;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.problem.Problem;
import me.garsavio.qa.R;
import me.garsavio.qa.activity.MyProblemChatActivity;
import me.garsavio.support.widget.BubbleLayout;

public class OthersPopupWindow extends PopupWindow {

    /**
     * These fields stay null until bindViews fills them in the constructor.
     */
    @ViewBinding(idStr = "problem_others_pop_view_report_divider")
    protected View mReportDividerView;
    @ViewBinding(idStr = "problem_others_pop_tv_report")
    protected TextView mReportView;
    @ViewBinding(idStr = "problem_others_pop_view_complain_divider")
    protected View mComplainDividerView;
    @ViewBinding(idStr = "problem_others_pop_tv_complain")
    protected TextView mComplainView;

    private BubbleLayout mBubbleLayout;
    private FragmentActivity mActivity;
    private Problem mProblemDetail;
    private EventBus2 mEventBus;

    public OthersPopupWindow(FragmentActivity activity, Problem problem, EventBus2 eventBus) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        this.mActivity = activity;
        this.mProblemDetail = problem;
        this.mEventBus = eventBus;

        // The layout root must be a BubbleLayout; it becomes the content view and later receives
        // the anchor for its arrow.
        mBubbleLayout = (BubbleLayout) View.inflate(activity, R.layout.problem_chat_others_pop, null);
        setContentView(mBubbleLayout);
        setFocusable(true);
        // Together with setFocusable(true), a non-null but empty background lets an outside touch
        // or the back key dismiss the popup while nothing is drawn.
        setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));

        // Binds the annotated views and click responders of this window to the inflated layout.
        GeneralProcessor helper = (GeneralProcessor) ProcessorLocator.adaptProcessor(getClass());
        // Must run before the visibility checks below, which dereference the bound fields.
        helper.bindViews(this, mBubbleLayout);

        // Status 4 or 8 hides the report row and its divider; any other value leaves their layout
        // visibility as it is.
        if(this.mProblemDetail.mProblemStatus == 4 || this.mProblemDetail.mProblemStatus == 8) {
            mReportDividerView.setVisibility(View.GONE);
            mReportView.setVisibility(View.GONE);
        }

        // The complain row is shown only for a bad assessment, with text and color taken from the
        // problem.
        if (this.mProblemDetail.mAssessType == Problem.AssessType.bad) {

            mComplainDividerView.setVisibility(View.VISIBLE);
            mComplainView.setVisibility(View.VISIBLE);
            mComplainView.setText(this.mProblemDetail.getComplainStatusText());
            mComplainView.setTextColor(this.mActivity.getResources().getColor(this.mProblemDetail.getComplainStatusColor()));
        } else {
            mComplainDividerView.setVisibility(View.GONE);
            mComplainView.setVisibility(View.GONE);
        }
    }

    /**
     * 弹出窗口以下面底边和anchor view的上面接触的方式
     * 即弹出窗口居于anchor view的上面
     */
    public void showAsBubbleUp(View anchor, int xoff, int yoff) {
        // measure(0, 0) passes UNSPECIFIED specs, so the content reports its natural height. For
        // example, a height of 120 and a yoff of 10 give showAsDropDown a y offset of -110.
        this.getContentView().measure(0, 0);
        int height = this.getContentView().getMeasuredHeight();
        this.showAsDropDown(anchor, xoff, yoff - height);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // draw bubble arrow towards the anchor
        mBubbleLayout.setAnchor(anchor);
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    public BubbleLayout getBubbleLayout() {
        return mBubbleLayout;
    }

    @ClickResponder(idStr = "problem_others_pop_tv_history")
    protected void onHistoryClick(View v) {
        // Every responder dismisses first and starts activities from the clicked view's context,
        // not from mActivity.
        this.dismiss();
        Intent intent = new Intent("me.garsavio.GarsavioDoctorClient.home.problems.userproblems.UserProblemListActivity");
        intent.putExtra("b8", mProblemDetail.mUserId);
        intent.putExtra("b9", mProblemDetail.mUsername);
        v.getContext().startActivity(intent);
    }

    @ClickResponder(idStr = "problem_others_pop_tv_report")
    protected void onReportClick(View v) {
        this.dismiss();
        Intent intent = new Intent("me.garsavio.GarsavioDoctorClient.home.problems.problemex.ReportUserActivity");
        intent.putExtra("b2", mProblemDetail.mProblemId);
        v.getContext().startActivity(intent);
    }

    @ClickResponder(idStr = "problem_others_pop_tv_complain")
    protected void onComplainClick(View v) {
        // Requires mActivity to be a MyProblemChatActivity; any other activity makes the cast
        // throw after the popup is already dismissed.
        this.dismiss();
        ((MyProblemChatActivity)mActivity).onComplainClick();
    }

    @ClickResponder(idStr = "problem_others_pop_tv_favor")
    protected void onFavorClick(View v) {
        this.dismiss();
        // Favor sends the problem id and the subscribe tag; report sends the problem id under the
        // same b2 key.
        Intent intent = new Intent("me.garsavio.GarsavioDoctorClient.home.problems.problemex.FavorProblemActivity");
        intent.putExtra("b2", mProblemDetail.mProblemId);
        intent.putExtra("b3", mProblemDetail.mSubscribeTag);
        v.getContext().startActivity(intent);
    }
}
