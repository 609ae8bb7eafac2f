package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemExt;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;

import me.garsavio.GarsavioDoctorClient.Base.BaseBadgeHost;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorNetworkActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.G7Annotation.Annotation.ActivityMarker;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;

@ActivityMarker
@ContentView(id=R.layout.activity_comment_problem)
public class CommentProblemActivity  extends CYDoctorNetworkActivity implements BaseBadgeHost.RemoteDataListener {
    /**
     * Problem id comes from extra "b2". If it is missing or empty the activity finishes.
     */
    @IntentArgs(key="b2")
    String mProblemId = null;

    @ViewBinding(idStr="review_problem_edittext_content")
    private EditText mCommentContentText;

    @ViewBinding(idStr="review_problem_checkbox_real_name")
    CheckBox mRealNameCheckBox;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        this.getNavigationBar().setTitleVisiblity(0);
        this.getNavigationBar().setTitle("我的点评");
        this.getNavigationBar().setRightButton(this.getString(R.string.save), new SaveClickListener(this));
        this.getNavigationBar().setRightButtonVisibility(View.VISIBLE);

        if (TextUtils.isEmpty(mProblemId)) {
            finish();
        }
    }

    /**
     * Empty text shows an alert. Otherwise the user confirms, and RegInfoListener receives the
     * text read at this moment.
     */
    final void save() {
        String content;
        content = getEditTextValue(this.mCommentContentText);

        if (TextUtils.isEmpty(content)) {
            AlertDialog albdlg = (new AlertDialog.Builder(this)).setTitle(getString(R.string.comment_content_empty_hint)).create();
            albdlg.setCanceledOnTouchOutside(true);
            albdlg.show();
        } else {
            (new AlertDialog.Builder(this)).setTitle("您确定点评该问题？").setPositiveButton(R.string.confirm, new RegInfoListener(this, content)).setNegativeButton(R.string.cancel, null).create().show();
        }
    }

    @Override
    public void onBackPressed() {
        // Leaves directly when the text is empty. With text present it asks first, so a draft
        // isn't lost silently.
        String value = getEditTextValue(mCommentContentText);
        if (TextUtils.isEmpty(value)) {
            super.onBackPressed();
        } else {
            (new AlertDialog.Builder(this)).setTitle("您确定取消点评？").setPositiveButton(R.string.confirm, new SubmitClickListener(this))
                    .setNegativeButton(R.string.cancel, null).create().show();
        }
    }

    @Override
    public void retryLoadingList() {

    }

    @Override
    public void onGetRemoteDataFinish(int operation, Object responseObj, Exception error) {
        switch(operation) {
            // Only operation 18 is handled. do/while(false) lets success break out past the
            // failure toast.
            case 18:
                do {
                    if (error == null) {
                        this.showToast("点评成功");
                        Intent intent = new Intent();
                        // The result is set before super.onBackPressed finishes the activity. The
                        // comment text goes in extra "b7".
                        this.setResult(RESULT_OK, intent);

                        String content = getEditTextValue(this.mCommentContentText);
                        intent.putExtra("b7", content);
                        // Calls super to skip this class's own discard-confirmation in
                        // onBackPressed.
                        super.onBackPressed();

                        InputMethodManager imm = (InputMethodManager) getSystemService(
                                INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(mCommentContentText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        break;
                    }

                    this.showToast("点评失败");
                } while(false);
                break;
        }

        // Runs for every operation and outcome. Any exception from dismissing "submitting" is
        // ignored.
        try {
            dismissDialog("submitting");
        } catch (Exception e) {

        }
    }
}
