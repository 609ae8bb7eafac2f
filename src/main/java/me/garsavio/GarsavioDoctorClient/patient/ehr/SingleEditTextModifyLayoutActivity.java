/*
 * Single-field text editor that shows either an old value or a hint and hands the edited text back
 * to its caller on back press. A result is set only when the text differs from the old value, so
 * callers get RESULT_OK only for actual changes, carried in ARG_NEW_TEXT_INFO.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseCompatActivity;

/**
 * 单行文本编辑页面，内容有修改时在返回时把新内容作为结果带回
 */
@ContentView(id = R.layout.single_textview_edit_layout)
public class SingleEditTextModifyLayoutActivity extends CYBaseCompatActivity {

    @IntentArgs(key = "ARG_ACTIVITY_TITLE")
    protected String mActivityTitle = "";
    @IntentArgs(key = "ARG_ACTIVITY_HINT")
    protected String mEditTextHint = "";
    @IntentArgs(key = "ARG_OLD_INFO")
    protected String mOldInfo = "";

    @ViewBinding(id = R.id.info_input_text_view)
    protected EditText mInfoInputET;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fillView();
    }

    private void fillView() {
        if (!TextUtils.isEmpty(mActivityTitle)) {
            setTitle(mActivityTitle);
        }

        // Old text takes priority over the hint: when an old value is present, the hint is never
        // set and the field takes focus.
        if (!TextUtils.isEmpty(mOldInfo)) {
            mInfoInputET.setText(mOldInfo);
            mInfoInputET.requestFocus();
        } else if (!TextUtils.isEmpty(mEditTextHint) && null != mInfoInputET){
            mInfoInputET.setHint(mEditTextHint);
        }
    }

    @Override
    public void onBackPressed() {
        String updatedInfo = mInfoInputET.getText().toString();
        // The comparison is an exact string match, so old "A" and edited "A " differ, and a
        // trailing space alone produces RESULT_OK.
        if (mOldInfo.equals(updatedInfo)) {
            super.onBackPressed();
        } else {
            Intent data = new Intent();
            data.putExtra("ARG_NEW_TEXT_INFO", mInfoInputET.getText().toString());
            // setResult must come before super.onBackPressed so the result is already in place
            // when the activity finishes.
            setResult(RESULT_OK, data);
            super.onBackPressed();
        }
    }
}
