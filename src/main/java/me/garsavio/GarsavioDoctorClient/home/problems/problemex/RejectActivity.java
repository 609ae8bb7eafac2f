/*
 * Lets the user enter a reason and reject an item, with the action bar's right text acting as
 * submit. onSubmitClicked validates the reason, chooses a deny request from mInquiryType, and
 * sends it as a blocking operation. The reply goes to RejectOperationCallback.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.problemex;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.home.addreg.RejectRequest;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.utils.IntentConstants;

@ContentView(id=R.layout.activity_problem_reject)
public class RejectActivity extends CYBaseCompatActivity
{

  @IntentArgs(key="d2")
  protected String mId;

  @IntentArgs(key="b1")
  protected IntentConstants.InquiryType mInquiryType = IntentConstants.InquiryType.PROBLEM_INQUERY;

  @ViewBinding(id=R.id.problem_reject_edit_reason)
  protected EditText mReasonView;

  final void onSubmitClicked()
  {
    String reason = this.mReasonView.getText().toString();
    if (TextUtils.isEmpty(reason))
    {
      // Only an added registration may be rejected without a reason
      if (this.mInquiryType != IntentConstants.InquiryType.ADD_REG)
      {
        showToast(R.string.problem_reject_reason_hint);
        return;
      }
      reason = "";
    }
    RejectOperationCallback callback = new RejectOperationCallback(this, getApplicationContext());
    NetworkOperation request;
    // Each inquiry type maps to its own request, built from the same id, reason and callback; any
    // other type returns without sending. mInquiryType must not be null here, because switching on
    // a null enum throws NullPointerException.
    switch (this.mInquiryType)
    {
    case PROBLEM_INQUERY:
      request = new ConsultDenyRequest(this.mId, reason, callback);
      break;
    case PHONE_INQUERY:
      request = new OrderDenyRequest(this.mId, reason, callback);
      break;
    case VEDIO_INQUERY:
      request = new VideoDenyRequest(this.mId, reason, callback);
      break;
    case ADD_REG:
      request = new RejectRequest(this.mId, reason, callback);
      break;
    default:
      return;
    }
    getScheduler().sendBlockOperation(this, request, getString(R.string.submitting));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setTitle(getString(R.string.problem_reject_title));
    getCYClinicActionBar().getRightText().setVisibility(View.VISIBLE);
    getCYClinicActionBar().getRightText().setText(R.string.submit);
    getCYClinicActionBar().getRightText().setOnClickListener(new RejectSubmitClickListener(this));
  }
}
