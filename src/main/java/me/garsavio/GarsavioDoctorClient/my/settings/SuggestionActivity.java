/*
 * Collects free-text feedback and sends it. onCreate turns the action bar's right text into a
 * submit action handled by SuggestionSubmitClickListener. submit reads feedback_textview and, when
 * it is not empty, sends a FeedbackOperation through the scheduler with SuggestionRequestCallback.
 */
package me.garsavio.GarsavioDoctorClient.my.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.utils.InputValidator;

@ContentView(id=R.layout.activity_feedback)
public class SuggestionActivity extends CYBaseCompatActivity
{
  private TextView navRightSave = null;

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    this.navRightSave = getCYClinicActionBar().getRightText();
    this.navRightSave.setText(getString(R.string.submit));
    this.navRightSave.setOnClickListener(new SuggestionSubmitClickListener(this));
    this.navRightSave.setVisibility(View.VISIBLE);
  }

  final void submit() {
    // Empty input only shows a short toast. No dialog or request is made.
    String content = InputValidator.getTextViewValue((TextView)findViewById(R.id.feedback_textview));
    if (TextUtils.isEmpty(content)) {
      Toast.makeText(this, R.string.suggest_text_empty, Toast.LENGTH_SHORT).show();
    } else {
      // The progress dialog is tagged "submitting". The operation is given an empty string as its
      // second argument.
      showDialog(R.string.submitting, "submitting");
      new FeedbackOperation(content, "", new SuggestionRequestCallback(this)).sendOperation(getScheduler());
    }
  }

  @Override
  protected void onTitleChanged(CharSequence paramCharSequence, int paramInt) {
    getCYClinicActionBar().setTitle(getString(R.string.feedback));
  }
}
