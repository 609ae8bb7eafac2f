/*
 * Adds a new question template or edits an existing one. onCreate turns the action bar's right
 * text into a save action, and parseExtras looks up the template whose text arrived in "b6".
 * onResume then copies that text into the editor. save checks the network and the input, asks for
 * confirmation, and hands the text to ConfirmSaveTemplateListener. Results arrive in
 * onGetRemoteDataFinish under ids 32 and 34, and the screen finishes on success.
 */
package me.garsavio.GarsavioDoctorClient.my.settings;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.foundation.base.ListViewStatusController;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.BaseRequestListener;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.network.NetworkUtils;
import me.garsavio.support.network.request.FormRequest;
import me.garsavio.support.template.TemplateManager;
import me.garsavio.support.utils.InputValidator;

@ContentView(id=R.layout.activity_problem_template_edit)
@LoginRequired
public class ProblemTemplateEditActivity extends CYBaseCompatActivity
  implements ListViewStatusController.RetryListener, BaseRequestListener.ResponseCallback
{

  @ViewBinding(idStr="template_content")
  protected EditText mTemplateContent;
  TemplateManager mTemplateManager = null;
  /**
   * Null means a new template is being added, which also picks the wording of the confirmation
   * title. It is set only when the "b6" extra is present.
   */
  TemplateManager.Template mTemplate = null;
  private TextView navRightSave = null;

  private void parseExtras()
  {
    this.mTemplateManager = TemplateManager.getTemplateManager(this);
    Bundle localBundle = getIntent().getExtras();
    if ((localBundle != null) && (localBundle.containsKey("b6")))
    {
      this.mTemplate = this.mTemplateManager.getTemplate(localBundle.getString("b6"));
    }
  }

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);

    this.navRightSave = getCYClinicActionBar().getRightText();
    this.navRightSave.setText(getString(R.string.save));
    this.navRightSave.setOnClickListener(new SaveClickListener(this));
    this.navRightSave.setVisibility(View.VISIBLE);
    // parseExtras runs before onResume, so mTemplate is ready by the time the editor is filled.
    parseExtras();
  }

  @Override
  protected void onTitleChanged(CharSequence paramCharSequence, int paramInt) {
    getCYClinicActionBar().setTitle(getString(R.string.template));
  }

  @Override
  public void retryLoadingList()
  {
  }

  @Override
  public void onResume()
  {
    super.onResume();
    // This runs on every resume, so coming back to this screen replaces any unsaved edit with the
    // stored text.
    if (this.mTemplate != null)
      this.mTemplateContent.setText(this.mTemplate.mTemplate);
  }

  final void save() {
    boolean i = NetworkUtils.getNetworkState(this);
    if (!i) {
      showToast(R.string.network_unavailable_error);
      return;
    }
    String templateContent = InputValidator.getEditTextValue(this.mTemplateContent);
    // Empty input only shows a hint dialog and sends nothing.
    if (TextUtils.isEmpty(templateContent)) {
      new AlertDialog.Builder(this).setTitle(getString(R.string.template_content_hint)).create().show();
    } else {
      new AlertDialog.Builder(this).setTitle(String.format("您确定%s该模板？", this.mTemplate == null ? "添加" : "保存")).setPositiveButton(R.string.confirm, new ConfirmSaveTemplateListener(this, templateContent)).setNegativeButton(R.string.cancel, null).create().show();
    }
  }

  @Override
  public void onGetRemoteDataFinish(int functionId, Object resultObj, Exception exception) {
    switch (functionId) {
    case 32:
      // For example, a null exception together with succ true shows a toast and closes the screen.
      // Any exception, or succ false, shows the failure toast and keeps the screen open.
      if (exception == null && ((FormRequest.ParsedResult) resultObj).succ) {
        showToast("添加成功");
        finish();
      } else {
        showToast("添加失败");
      }
      break;
    case 34:
      if (exception == null && ((FormRequest.ParsedResult) resultObj).succ) {
        showToast("修改成功");
        finish();
      } else {
        showToast("修改失败");
      }
      break;
    }
    try
    {
      // The "submitting" dialog is closed for every function id, and anything thrown while closing
      // it is ignored.
      dismissDialog("submitting");
    }
    catch (Exception ignored) {
    }
  }
}
