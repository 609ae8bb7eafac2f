/*
 * Shows one record with two editable text rows, a key row and a remark row. It loads their values
 * from mGetItemUrl and posts edits to mUpdateUrl. Tapping a row opens
 * SingleEditTextModifyLayoutActivity with request code 1543 or 1544, and onActivityResult writes
 * the returned text into the matching row and sets mIsChildItemModified. updateKeyValueItem
 * requires a non-empty key row and sends ehr_id plus a JSON info object. Once any row has changed,
 * pressing back asks for confirmation through an AlertDialogFragment.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.patient.profile.SurgeryRecord;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.g7anno.annotation.ClickResponder;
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

/**
 * 具有两个可编辑项目的列表项编辑页面
 *
 */
@ContentView(id = R.layout.key_value_edit_text_modify_layout)
public class KeyValueEditTextLayoutShowOrModifyActivity extends CYBaseCompatActivity {

    @ViewBinding(id = R.id.key_title)
    protected TextView mKeyTitleTV;
    @ViewBinding(id = R.id.key_content)
    protected TextView mKeyContentTV;
    @ViewBinding(id = R.id.value_title)
    protected TextView mValueTitleTV;
    @ViewBinding(id = R.id.value_content)
    protected TextView mValueContentTV;

    @IntentArgs(key = "ARG_EHR_ID")
    protected String mEhrID = "";
    @IntentArgs(key = "item_id")
    protected String mID = "";
    @IntentArgs(key = "ARG_ACTIVITY_TITLE")
    protected String mActivityTitle = "";
    @IntentArgs(key = "get_item_url")
    protected String mGetItemUrl = "";
    @IntentArgs(key = "update_item_url")
    protected String mUpdateUrl = "";
    @IntentArgs(key = "item_key_title")
    protected String mKeyTitle = "";
    @IntentArgs(key = "item_key_content")
    protected String mKeyContent = "";
    @IntentArgs(key = "item_value_title")
    protected String mValueTitle = "";
    @IntentArgs(key = "item_value_content")
    protected String mValueContent = "";

    /**
     * Becomes true when a child edit page returns RESULT_OK, which that page does only when its
     * text changed; onBackPressed then shows the confirmation dialog instead of leaving.
     */
    private boolean mIsChildItemModified = false;

    @ClickResponder(id = R.id.key_layout)
    protected void onKeyContentClick(View v) {
        // Request code 1543 tags the key row, so onActivityResult writes the returned text into
        // mKeyContentTV. The current text is passed as old info, and the editor returns a result
        // only if the user changes it.
        NV.or(this, 1543,
                SingleEditTextModifyLayoutActivity.class,
                "ARG_ACTIVITY_TITLE", mKeyTitle,
                "ARG_OLD_INFO", mKeyContentTV.getText().toString(),
                "ARG_ACTIVITY_HINT", ("请输入" + mKeyTitle));
    }

    @ClickResponder(id = R.id.value_layout)
    protected void onValueContentClick(View v) {
        // Same pattern with request code 1544 for the value row, but the title and hint are fixed
        // remark strings rather than mValueTitle.
        NV.or(this, 1544,
                SingleEditTextModifyLayoutActivity.class,
                "ARG_ACTIVITY_TITLE", "备注",
                "ARG_OLD_INFO", mValueContentTV.getText().toString(),
                "ARG_ACTIVITY_HINT", ("请输入" + "备注"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fillView();
    }

    /**
     * Sets the title and row labels, installs the save action on the action bar's right text, and
     * then starts loading the record, which fills the content rows.
     */
    public void fillView() {
        setTitle(mActivityTitle);
        mKeyTitleTV.setText(mKeyTitle);
        // An empty mValueTitle leaves whatever label the layout already gives the value title
        // view.
        if (!TextUtils.isEmpty(mValueTitle)) {
            mValueTitleTV.setText(mValueTitle);
        }
        TextView rightAction = getCYClinicActionBar().getRightText();
        rightAction.setVisibility(View.VISIBLE);
        rightAction.setText(R.string.save);
        rightAction.setOnClickListener(new SaveOrFinishClickListener(this));
        fetchDetail();
    }

    @Override
    public void onBackPressed() {
        // Returning here keeps the activity open; leaving is then up to FinishDialogClickListener.
        if (mIsChildItemModified) {
            AlertDialogFragment alert = new AlertDialogFragment()
                    .setTitle("确认")
                    .setMessage("您有未提交的修改，确认返回？")
                    .setButtons("确定", "取消")
                    .setOnButtonClickListener(new FinishDialogClickListener(this));
            showDialog(alert, "");
            return;
        }
        super.onBackPressed();
    }

    private void fetchDetail() {
        // The response is parsed as a SurgeryRecord and handed to LoadKeyValueCallback, and the
        // loading string is passed to the blocking send.
        ObjectRequest request = new ObjectRequest(mGetItemUrl, SurgeryRecord.class, new LoadKeyValueCallback(this));
        getScheduler().sendBlockOperation(this, request, (getString(R.string.loading)));
    }

    /**
     * Copies the record's info name into the key row and its remarks into the value row.
     */
    final void updateView(SurgeryRecord result) {
        mKeyContentTV.setText(result.info.mName);
        mValueContentTV.setText(result.info.mRemarks);
    }

    final void updateKeyValueItem() {
        // Only the key row is required; an empty remark row is still sent, as an empty string.
        if (TextUtils.isEmpty(mKeyContentTV.getText().toString())) {
            Toast.makeText(getApplicationContext(), mKeyTitle + "不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Posts the pairs from getSendDate to mUpdateUrl and parses the reply as ItemDetailResult
        // for UpdateKeyValueResultCallback.
        getScheduler().sendOperation(new ObjectRequest(mUpdateUrl, ItemDetailResult.class, getSendDate(), HttpMethod.POST,
                new UpdateKeyValueResultCallback(this)));
    }

    /**
     * Builds a flat array of alternating names and values, for example ["ehr_id", id, "info",
     * "{\"name\":k,\"title\":k,\"remarks\":r,\"sub_title\":r}"], where each row's text is stored
     * under two JSON keys.
     */
    private String[] getSendDate() {
        List<String> postData = new ArrayList<String>();
        JSONObject infoEx = new JSONObject();
        try {
            String keyContent = mKeyContentTV.getText().toString();
            infoEx.put("name", keyContent);
            infoEx.put("title", keyContent);

            String remark = mValueContentTV.getText().toString();
            infoEx.put("remarks", remark);
            infoEx.put("sub_title", remark);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        postData.add("ehr_id");
        postData.add(mEhrID);
        postData.add("info");
        postData.add(infoEx.toString());
        return postData.toArray(new String[0]);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results update a row. Other result codes go to super, so a cancelled or
        // unchanged edit leaves the modified flag as it was.
        if (resultCode == RESULT_OK) {
            mIsChildItemModified = true;
            String updatedContent = data.getStringExtra("ARG_NEW_TEXT_INFO");
            if (requestCode == 1543) {
                mKeyContentTV.setText(updatedContent);
            } else if (requestCode == 1544) {
                mValueContentTV.setText(updatedContent);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Response model for the update POST, mapped from the success and error_msg JSON keys.
     */
    public static class ItemDetailResult extends JsonModel {
        @JsonField(key = "success")
        public boolean mIsSuccess;

        @JsonField(key = "error_msg")
        public String mErrorMsg;
    }
}
