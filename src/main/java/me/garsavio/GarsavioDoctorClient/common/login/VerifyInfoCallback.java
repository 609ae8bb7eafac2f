/*
 * Fills the license upload screen from the verification info reply. The body is parsed as JSON,
 * and each optional key updates its own part of the activity. example_verify_photo gives two demo
 * URLs, verify_title sets the title and prompt, and verify_text sets the tip.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.NetworkOperation.OperationResult;
import me.garsavio.support.network.listener.ErrorToastListener;

class VerifyInfoCallback extends ErrorToastListener {
    final RegisterUploadLicenseActivity activity;

    VerifyInfoCallback(RegisterUploadLicenseActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, OperationResult result) {
        super.operationExecutedSuccess(operation, result);
        JSONObject jsonObject = null;
        try {
            // If parsing fails, jsonObject stays null, every block below is skipped and the screen
            // keeps its defaults.
            jsonObject = NBSJSONObjectInstrumentation.init((String) result.getResponseContent());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject != null && jsonObject.has("example_verify_photo")) {
            JSONArray jsonArray = jsonObject.optJSONArray("example_verify_photo");
            // The first two entries become the demo URLs. For example, ["a.jpg","b.jpg"] sets
            // mDemoUrl to a.jpg and mDemoUrlRight to b.jpg. A missing entry gives null.
            this.activity.mDemoUrl = (String) jsonArray.opt(0);
            this.activity.mDemoUrlRight = (String) jsonArray.opt(1);
            this.activity.updateDemoUrl();
        }
        if (jsonObject != null && jsonObject.has("verify_title")) {
            String title = jsonObject.optString("verify_title");
            // mTipStr puts a fixed upload prompt in front of the title, while the title view shows
            // the title alone.
            this.activity.mTipStr = "请先上传" + title;
            this.activity.mLicenseTitle.setText(title);
        }
        if (jsonObject != null && jsonObject.has("verify_text")) {
            this.activity.mLicenseTip.setText(jsonObject.optString("verify_text"));
        }
    }

    @Override
    public void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        super.operationExecutedFailed(operation, exception);
    }
}
