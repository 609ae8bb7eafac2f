/*
 * Screen where the user types a reason for refusing a phone order and submits it. The action bar's
 * right text is turned into the submit button. onSubmitClicked checks the reason, then sends a
 * RejectOrderRequest whose RejectRequestListener sets RESULT_OK and closes this screen on success.
 */
package me.garsavio.GarsavioDoctorClient.home.phoneservice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseCompatActivity;

@ContentView(id = R.layout.activity_problem_reject)
public class PhoneServiceRejectActivity extends CYBaseCompatActivity {

    @IntentArgs(key = "ARG_ID")
    protected String mId;
    @ViewBinding(id = R.id.problem_reject_edit_reason)
    protected EditText mReasonView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.problem_reject_title));
        TextView rightView = getCYClinicActionBar().getRightText();
        rightView.setVisibility(View.VISIBLE);
        rightView.setText(R.string.submit);
        rightView.setOnClickListener(new RejectClickListener(this));
    }

    final void onSubmitClicked(){
        final String reason = mReasonView.getText().toString();
        // An empty reason shows the hint as a toast and sends nothing.
        if(TextUtils.isEmpty(reason)){
            showToast(R.string.problem_reject_reason_hint);
        } else {
            RejectRequestListener myOperationCallback = new RejectRequestListener(this);
            RejectOrderRequest request = new RejectOrderRequest(mId, reason, myOperationCallback);
            // The request goes through the scheduler together with the submitting string, and its
            // outcome arrives only through RejectRequestListener.
            getScheduler().sendBlockOperation(this, request, getString(R.string.submitting));
        }
    }
}
