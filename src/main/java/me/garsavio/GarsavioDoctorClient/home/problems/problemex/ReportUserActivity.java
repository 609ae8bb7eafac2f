/*
 * Lets the user report a user on a problem by picking a reason from a radio group; submit posts
 * that reason for mProblemId. showAddBlacklistAlert offers a yes/no dialog that routes yes to
 * ReportUserBlacklistDialogListener and no to ReportUserSuccessDialogListener. addUserBlackList
 * posts the problem id to the blacklist endpoint, and notiSucc closes the screen with RESULT_OK.
 * Both requests are blocking operations with their own callbacks.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.problemex;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.network.HttpMethod;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.network.NetworkUtils;
import me.garsavio.support.network.request.FormRequest;

@ContentView(id=R.layout.activity_report_user)
public class ReportUserActivity extends CYBaseCompatActivity
{

  @ViewBinding(id=R.id.radio_group)
  protected RadioGroup mRadioGroup;

  @ViewBinding(id=R.id.submit)
  protected Button mSubmit;

  /**
   * The empty-string default means the URL and params get "" rather than null when no id is
   * passed.
   */
  @IntentArgs(key="b2")
  protected String mProblemId = "";

  final void addUserBlackList()
  {
    String[] params = new String[2];
    params[0] = "problem_id";
    params[1] = this.mProblemId;
    // Unlike submit, this request does not check network state before sending.
    getScheduler().sendBlockOperation(this, new FormRequest("/api/v4/doctor/add_blacklist", params, HttpMethod.POST, new ReportUserRetryCallback(this, getApplicationContext())), R.string.submitting);
  }

  protected void notiSucc()
  {
    // RESULT_OK tells the caller the report went through.
    setResult(RESULT_OK, new Intent());
    // Calls the parent's onBackPressed directly to close the screen after the result is set.
    super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setTitle(R.string.pend_title);
  }

  final void showAddBlacklistAlert(String message)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("屏蔽确认");
    builder.setMessage(message);
    builder.setPositiveButton("是", new ReportUserBlacklistDialogListener(this));
    builder.setNegativeButton("否", new ReportUserSuccessDialogListener(this));
    builder.create().show();
  }

  @ClickResponder(id=2131624608)
  protected void submit(View view)
  {
    // getCheckedRadioButtonId returns -1 when nothing is checked, and findViewById then returns
    // null, which leads to the selection tip below.
    RadioButton reasonButton = (RadioButton)findViewById(this.mRadioGroup.getCheckedRadioButtonId());
    if (reasonButton == null)
    {
      showToast(R.string.pend_not_select_tip);
      return;
    }
    if (!NetworkUtils.getNetworkState(this))
    {
      showToast(R.string.no_network_tip);
      return;
    }
    ReportUserSubmitCallback callback = new ReportUserSubmitCallback(this, getApplicationContext());
    String url = String.format("/api/clinic/problem/%s/pend/", this.mProblemId);
    String[] params = new String[2];
    params[0] = "reason";
    // The checked button's label is sent as the reason text.
    params[1] = reasonButton.getText().toString();
    FormRequest request = new FormRequest(url, params, HttpMethod.POST, callback);
    getScheduler().sendBlockOperation(this, request, R.string.submitting);
  }
}
