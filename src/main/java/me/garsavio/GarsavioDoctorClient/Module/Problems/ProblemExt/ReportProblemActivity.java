/*
 * Collects and confirms a reason for reporting a problem, then handles the replies. The typed
 * reason governs both save and back: empty text blocks the report and lets back leave at once,
 * while non-empty text asks for confirmation either way. A reply with id 5 and no exception shows
 * success, flags both problem lists for refresh and asks whether to block the user's future
 * problems. A reply with id 133 either reopens that prompt or ends the activity with RESULT_OK.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemExt;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import me.garsavio.support.base.BaseRequestListener;
import me.garsavio.support.network.request.FormRequest.ParsedResult;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorNetworkActivity;
import me.garsavio.Common.Utility.RefreshManager;
import me.garsavio.Common.Utility.RefreshManager.RefreshType;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.G7Annotation.Annotation.ActivityMarker;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;

@ActivityMarker
@ContentView(id=R.layout.activity_report_problem)
public class ReportProblemActivity extends CYDoctorNetworkActivity implements BaseRequestListener.ResponseCallback
{
    @ViewBinding(idStr="report_problem_edittext_report_reason")
    private EditText mReportReasonText;
    @IntentArgs(key="b2")
    String mProblemId = null;

    final void save()
    {
        String reason = getEditTextValue(this.mReportReasonText);
        // An empty reason only shows a hint that a touch outside dismisses; no confirmation or
        // request starts.
        if (TextUtils.isEmpty(reason))
        {
            AlertDialog alert = new AlertDialog.Builder(this).setTitle(R.string.report_reason_empty_hint).create();
            alert.setCanceledOnTouchOutside(true);
            alert.show();
            return;
        }
        // The checked string is handed to ReportConfirmListener, so edits made while the dialog is
        // open do not change what is confirmed.
        new AlertDialog.Builder(this).setTitle("您确定举报该问题？").setPositiveButton(R.string.confirm, new ReportConfirmListener(this, reason)).setNegativeButton(R.string.cancel, null).create().show();
    }

    protected void notiSucc()
    {
        setResult(Activity.RESULT_OK, new Intent());
        // Calls the base back handling directly, skipping this class's override and its cancel
        // confirmation.
        super.onBackPressed();
    }

    public void onBackPressed()
    {
        // With nothing typed there is nothing to lose, so back leaves at once.
        if (TextUtils.isEmpty(getEditTextValue(this.mReportReasonText)))
        {
            super.onBackPressed();
            return;
        }
        new AlertDialog.Builder(this).setTitle("您确定取消举报？").setPositiveButton(R.string.confirm, new CancelReportListener(this)).setNegativeButton(R.string.cancel, null).create().show();
    }
    
    protected void onContinueCreate(Bundle savedInstanceState)
    {
        super.onContinueCreate(savedInstanceState);
        
        getNavigationBar().setTitle("举报");
        getNavigationBar().setRightButton("举报", new ReportButtonListener(this));
        getNavigationBar().setRightButtonVisibility(View.VISIBLE);
    }

    public void onGetRemoteDataFinish(int id, Object result, Exception e)
    {
        // The submitting dialog is dismissed for every id before branching.
        dismissDialog("submitting");
        ParsedResult apiResult = (ParsedResult)result;
        switch (id) {
        case 5:
            // Success for id 5 is judged only by e being null; apiResult is not consulted here.
            if (e == null)
            {
                showToast("举报成功");
                RefreshManager.setRefresh(RefreshType.PROBLEM_LIST_REFRESH);
                RefreshManager.setRefresh(RefreshType.NEW_PROBLEM_LIST_REFRESH);
                
                showAddBlacklistAlert("是否以后屏蔽此用户的问题");
            } else {
                String msg = "举报失败";
                if ((apiResult != null) && (!TextUtils.isEmpty(apiResult.msg)))
                    msg = String.format("举报失败:%s", apiResult.msg);
                showToast(msg);
            }
            break;
        case 133:
            // Id 133 fails on an exception, a missing result or succ false, and the failure
            // reopens the same prompt with the server message (or a fixed fallback) plus a retry
            // question.
            if ((e != null) || (apiResult == null) || (!apiResult.succ)) {
                showAddBlacklistAlert(String.format("%s，是否重试",apiResult != null && !TextUtils.isEmpty(apiResult.msg) ? apiResult.msg : "添加失败"));
            }
            else
            {
                showToast(apiResult.msg);
                notiSucc();
            }
            break;
        }
    }

    public void retryLoadingList()
    {
    }
    
    protected void showAddBlacklistAlert(String message)
    {
        new AlertDialog.Builder(this).setTitle("屏蔽确认").setMessage(message).setPositiveButton("是", new BlacklistConfirmListener(this)).setNegativeButton("否", new BlacklistCancelListener(this)).create().show();
    }
}
