/*
 * Adds one named item to a patient's EHR. Intent extras supply the EHR id, hint texts, the URL to
 * post to and the screen title. Tapping the save text in the action bar leads to addKeyValueItem,
 * which checks for a title and posts ehr_id plus a JSON info object. AddKeyValueResultCallback
 * handles the reply. Pressing back leaves at once when both inputs are empty and otherwise asks
 * for confirmation.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.network.HttpMethod;
import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.network.request.ObjectRequest;
import me.garsavio.support.widget.AlertDialogFragment;

import org.json.JSONException;
import org.json.JSONObject;

@ContentView(id = R.layout.key_value_edit_text_add_layout)
public class KeyValueEditTextLayoutAddActivity extends CYBaseCompatActivity {

    @ViewBinding(id = R.id.title_tv)
    protected EditText mTitleET;
    @ViewBinding(id = R.id.content_tv)
    protected EditText mContentET;

    /**
     * Each extra field defaults to "" when its key is absent from the intent.
     */
    @IntentArgs(key = "ARG_EHR_ID")
    protected String mEhrID = "";
    @IntentArgs(key = "display_name")
    protected String mDisplayName = "";
    @IntentArgs(key = "display_content")
    protected String mDisplayContent = "";
    @IntentArgs(key = "ehr_add_url")
    protected String mAddUrl = "";
    @IntentArgs(key = "ARG_ACTIVITY_TITLE")
    protected String mActivityTitle = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fillView reads the bound inputs and the extras fields, so those must be set by the time
        // it runs.
        fillView();
    }

    public void fillView() {
        setTitle(mActivityTitle);
        // Hints are only replaced when a value was supplied, so the layout's own hints stay
        // otherwise.
        if (!TextUtils.isEmpty(mDisplayName)) {
            mTitleET.setHint(mDisplayName);
        }
        if (!TextUtils.isEmpty(mDisplayContent)) {
            mContentET.setHint(mDisplayContent);
        }

        TextView rightTV = getCYClinicActionBar().getRightText();
        rightTV.setText(R.string.save);
        rightTV.setVisibility(View.VISIBLE);
        rightTV.setOnClickListener(new AddKeyValueClickListener(this));

    }

    @Override
    public void onBackPressed() {
        // The title is trimmed but the content is not. Example: title "  " with content "" leaves
        // at once, but content " " shows the confirm dialog.
        if (TextUtils.isEmpty(mTitleET.getText().toString().trim()) && TextUtils.isEmpty(mContentET.getText().toString())) {
            super.onBackPressed();
        } else {
            showDialog(
                    new AlertDialogFragment()
                            .setTitle("确认")
                            .setMessage("您有未提交的修改，确认返回？")
                            .setButtons("确定", "取消")
                            .setOnButtonClickListener(new CloseDialogClickListener(this)),
                    "");
        }
    }

    final void addKeyValueItem() {
        // This check does not trim, so a title of only spaces passes and is sent. The error
        // message starts with the activity title.
        if (TextUtils.isEmpty(mTitleET.getText().toString())) {
            Toast.makeText(getApplicationContext(), mActivityTitle + "名称不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            getScheduler().sendOperation(
                    new ObjectRequest(mAddUrl, AddItemResponse.class, getSendDate(), HttpMethod.POST, new AddKeyValueResultCallback(this))
            );
        }
    }

    /**
     * The title text goes into both name and title, and the content into both remarks and
     * sub_title. Example: "Penicillin" and "rash" give info
     * {"name":"Penicillin","title":"Penicillin","remarks":"rash","sub_title":"rash"}. Returns null
     * if building the JSON throws.
     */
    private String[] getSendDate() {
        List<String> postData = new ArrayList<String>();
        postData.add("ehr_id");
        postData.add(mEhrID);
        JSONObject allergyInfo = new JSONObject();
        try {
            String title = mTitleET.getText().toString();
            allergyInfo.put("name", title);
            allergyInfo.put("title", title);
            String content = mContentET.getText().toString();
            allergyInfo.put("remarks", content);
            allergyInfo.put("sub_title", content);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        postData.add("info");
        postData.add(allergyInfo.toString());
        return postData.toArray(new String[0]);
    }


    /**
     * Reply to the add request; "id" is read into mID alongside "success" and "error_msg".
     */
    public static class AddItemResponse extends JsonModel {
        @JsonField(key = "success")
        public boolean mIsSuccess;
        @JsonField(key = "error_msg")
        public String mErrorMsg;
        @JsonField(key = "id")
        public String mID;
    }


}
