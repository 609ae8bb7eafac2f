/*
 * Collects a text comment on a news article, checks it and asks for confirmation before it goes
 * out. The article id comes from the "b0" intent extra. After the user confirms,
 * ConfirmCommitListener is handed the text, and the outcome comes back through
 * onGetRemoteDataFinish, which finishes with RESULT_OK on success.
 */
package me.garsavio.GarsavioDoctorClient.Module.News;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import me.garsavio.support.base.BaseRequestListener;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorNetworkActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.G7Annotation.Annotation.ActivityMarker;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;

@ContentView(id = R.layout.activity_comment_medical_news)
@ActivityMarker
public class UserNewsCommentActivity extends CYDoctorNetworkActivity
		implements BaseRequestListener.ResponseCallback {

	@IntentArgs(key = "b0")
	int mNewsId = -1;

	@ViewBinding(idStr = "content")
	private EditText mContentText;

	@Override
	public void onBackPressed() {
		String value = getEditTextValue(mContentText);
		// An empty field leaves at once; typed text first asks the user to confirm discarding it.
		if (TextUtils.isEmpty(value)) {
			super.onBackPressed();
		} else {
			new AlertDialog.Builder(this).setTitle("您确定取消编辑？")
					.setPositiveButton(R.string.confirm, new DiscardConfirmListener(this))
					.setNegativeButton(R.string.cancel, null).create().show();
		}
	}

	@Override
	protected void onContinueCreate(Bundle savedInstanceState) {
		super.onContinueCreate(savedInstanceState);
		getNavigationBar().setTitle("观点");
		getNavigationBar().setRightButton(getString(R.string.commit),
				new CommitClickListener(this));
		getNavigationBar().setRightButtonVisibility(View.VISIBLE);
	}

	@Override
	public void onGetRemoteDataFinish(int id, Object result, Exception ex) {
		// On success, RESULT_OK is set before closing, which is the result
		// NewsDetailActivity.onActivityResult checks before reloading the article. On failure the
		// screen stays open with the text intact. The "submitting" dialog is closed in both cases.
		if (ex == null) {
			setResult(RESULT_OK);

			showToast("操作成功");
			super.onBackPressed();
		} else {
			showToast("操作失败");
		}
		dismissDialog("submitting");
	}

	@Override
	public void retryLoadingList() {
	}

	final void commit() {
		String value = getEditTextValue(mContentText);
		// Emptiness is tested on the raw text but the 20-character minimum on the trimmed text, so
		// "   " gets the too-short hint rather than the empty hint. A non-empty errorValue means
		// the input was rejected.
		final String errorValue = TextUtils.isEmpty(value) ? getString(
				R.string.comment_medical_news_empty_hint) : (value.trim().length() < 20 ? getString(R.string.comment_medical_news_content_too_short_hint) : "");

		if (!TextUtils.isEmpty(errorValue)) {
			AlertDialog dialog = new AlertDialog.Builder(this).setMessage(errorValue).create();
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
		} else {
			// The untrimmed text is what gets handed on for submission.
			new AlertDialog.Builder(this).setMessage("您的观点将影响1000万晨光用户，确认提交？")
					.setPositiveButton(R.string.confirm, new ConfirmCommitListener(this, value))
					.setNegativeButton(R.string.cancel, null).create().show();
		}
	}
}
