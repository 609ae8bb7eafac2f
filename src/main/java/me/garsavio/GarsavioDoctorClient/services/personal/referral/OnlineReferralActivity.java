/*
 * Screen for filing an online referral. Tapping the clinic text opens TwoLevelClinicActivity under
 * request code 4353, and its result fills the clinic numbers and name. Tapping commit checks the
 * chosen clinic and the reason, wraps the reason as a JSON array of text messages, and sends
 * CreateReferralOperation through the scheduler. ReferralCallback then closes the screen on
 * success.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.referral;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.chat.message.PostedTextMessage;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.network.NetworkOperation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ContentView(id = R.layout.activity_online_refferal)
public class OnlineReferralActivity extends CYBaseCompatActivity {

    @ViewBinding(id = R.id.online_referral_tv_clinic_list)
    TextView mClinicListView;
    @ViewBinding(id = R.id.online_referral_et_transfer_reason)
    EditText mReasonView;
    @ViewBinding(id = R.id.online_referral_textview_count)
    TextView mCountView;

    @IntentArgs(key = "ARG_EHR_ID")
    String mEhrId;
    /**
     * These three fields stay null until the picker returns RESULT_OK. commit uses mClinicName
     * alone as the "clinic chosen" test.
     */
    private String mClinicNo;
    private String mSecondClinicNo;
    private String mClinicName;

    private TextWatcher mWatcher = new ReferralTextWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.online_referral);

        TextView actionText = getCYClinicActionBar().getRightText();
        actionText.setVisibility(View.VISIBLE);
        actionText.setText(R.string.commit);
        actionText.setOnClickListener(new CommitClickListener(this));
        mReasonView.addTextChangedListener(mWatcher);
    }

    @ClickResponder(id = R.id.online_referral_tv_clinic_list)
    protected void onClickClinic(View v) {
        // The current choices are passed so the picker can start on the chosen group, because its
        // fragment reads clinic_no. The code 4353 must match the check in onActivityResult.
        NV.or(this, 4353, TwoLevelClinicActivity.class, "clinic_no", mClinicNo,
                "second_clinic_no", mSecondClinicNo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Other request codes and cancelled results leave the earlier choice unchanged.
        if (requestCode == 4353 && resultCode == RESULT_OK) {
            // When the all-clinics row was picked, both numbers are null but the name is set. That
            // choice therefore passes commit's check and is sent with null numbers.
            mClinicNo = data.getStringExtra("clinic_no");
            mSecondClinicNo = data.getStringExtra("second_clinic_no");
            mClinicName = data.getStringExtra("clinic_name");
            mClinicListView.setText(mClinicName);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    final void commit() {
        // The input is trimmed, so text made only of spaces counts as empty, and the length limit
        // applies to the trimmed text.
        String reason = mReasonView.getText().toString().trim();

        // The checks run in order, and the first one that fails shows its toast and sends nothing.
        // For example, a chosen clinic with 101 characters of reason gets the too-long toast.
        if (mClinicName == null) {
            showToast(R.string.please_select_department);
        } else if (TextUtils.isEmpty(reason)) {
            showToast(R.string.please_input_transfer_reason);
        } else if (reason.length() > 100) {
            showToast(R.string.transfer_reason_too_long);
        } else {
            // The activity is passed both as the target for closing the screen and as the Context
            // for error toasts.
            ReferralCallback callback = new ReferralCallback(this, this);
            NetworkOperation op = new CreateReferralOperation(callback, mClinicNo, mSecondClinicNo, mEhrId,
                    createProblemContent(reason));
            getScheduler().sendBlockOperation(this, op, "正在提交");
        }
    }

    private String createProblemContent(String reason) {
        ArrayList<PostedTextMessage> messages = new ArrayList<PostedTextMessage>();
        messages.add(new PostedTextMessage(reason, -1));
        return generatePostContent(messages);
    }

    /**
     * Builds a JSON array with one {"type":"text","text":...} object for each message. For
     * example, one message "abc" gives [{"type":"text","text":"abc"}]. If a JSONException is
     * thrown, the result is an empty string.
     */
    public static String generatePostContent(ArrayList<PostedTextMessage> postedTextMessages) {
        String text = "";

        try {
            JSONArray array = new JSONArray();
            for (PostedTextMessage m : postedTextMessages) {
                JSONObject jo = new JSONObject();
                jo.put("type", "text");
                jo.put("text", m.getContent());
                array.put(jo);
            }
            text = NBSJSONArrayInstrumentation.toString(array);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return text;
    }
}
