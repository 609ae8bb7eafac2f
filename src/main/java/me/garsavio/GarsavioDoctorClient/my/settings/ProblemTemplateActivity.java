/*
 * Lists question templates from TemplateManager in a pull-to-refresh list, with an add action in
 * the action bar and an edit or delete dialog for each template. setContentView creates the
 * ListViewStatusController when the layout has list_view, and onCreate wires that list to a
 * TemplateAdapter. updateAdapter either shows the manager's cached list or asks the manager for
 * the list with this activity as callback. Results come back to onGetRemoteDataFinish under
 * function ids 36 and 38. mDataLoaded stays false until the first 38 result, so until then every
 * onResume asks again.
 */
package me.garsavio.GarsavioDoctorClient.my.settings;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.foundation.base.ListViewStatusController;
import me.garsavio.foundation.base.XListView;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.qa.fragment.TemplateDialog;
import me.garsavio.support.base.BaseRequestListener;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.network.request.FormRequest;
import me.garsavio.support.template.TemplateManager;

@ContentView(id=R.layout.activity_common_list)
@LoginRequired
public class ProblemTemplateActivity extends CYBaseCompatActivity
  implements XListView.OnRefreshListener, ListViewStatusController.RetryListener, TemplateDialog.TemplateActionListener, BaseRequestListener.ResponseCallback
{

  @IntentArgs(key="b1")
  protected int mType = 0;
  protected ListViewStatusController mCommonListView;
  TemplateAdapter mAdapter;
  private TemplateDialog mTemplateClickDialog;
  private AlertDialog mDeleteConfirmDialog;
  /**
   * Set only by a function 38 result. updateAdapter uses it to choose between the cached list and
   * a new request.
   */
  private boolean mDataLoaded = false;

  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // If the layout has no list_view, mCommonListView stays null and onCreate throws on its first
    // use.
    if (findViewById(R.id.list_view) != null)
      this.mCommonListView = new ListViewStatusController(this, this);
  }

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    getCYClinicActionBar().getRightText().setText(R.string.right_text_add);
    this.mAdapter = new TemplateAdapter(this);
    this.mCommonListView.getListView().setDividerHeight(0);
    this.mCommonListView.getListView().setOnRefreshListener(this);
    this.mCommonListView.getListView().setRefreshEnabled(true);
    this.mCommonListView.getListView().setAdapter(this.mAdapter);
    this.mCommonListView.getListView().setOnItemClickListener(new ProblemTemplateSelectListener(this));
  }

  @Override
  protected View.OnClickListener getRightTextClickListener() {
    return new AddTemplateClickListener(this);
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
  public void onResume() {
    super.onResume();
    updateAdapter(false);
  }

  final void updateAdapter(boolean isRefresh) {
    TemplateManager templateManager = TemplateManager.getTemplateManager(this);
    // Clearing first means the list is rebuilt in full each time, as a single group with an empty
    // title.
    this.mAdapter.clear();
    // Use the cached list unless nothing was loaded yet or a refresh was requested
    if (this.mDataLoaded && !isRefresh) {
      this.mAdapter.addGroup("", templateManager.getTemplateList());
    } else {
      try {
        // The manager receives this activity as callback, and whatever list it returns now is
        // shown right away. An exception is only printed, which leaves the cleared adapter empty,
        // so the EMPTY status below is shown.
        this.mAdapter.addGroup("", templateManager.getTemplateList(this, this));
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }
    // For example, zero templates gives EMPTY with model_empty_hint, while one or more gives IDLE.
    if (this.mAdapter.getCount() > 0)
      this.mCommonListView.setStatus(ListViewStatusController.ListStatus.IDLE);
    else
      this.mCommonListView.setStatus(ListViewStatusController.ListStatus.EMPTY, R.string.model_empty_hint);
  }

  /**
   * An empty tips string skips the toast. updateAdapter(false) reuses the cache once mDataLoaded
   * is true and asks the manager again before then. The "submitting" dialog is closed last.
   */
  private void templateManagerUpdateReturn(String tips) {
    if (!TextUtils.isEmpty(tips)) {
      showToast(tips);
    }
    updateAdapter(false);
    this.mAdapter.notifyDataSetChanged();
    dismissDialog("submitting");
  }

  @Override
  public void onRefresh() {
    // A pull-to-refresh always asks the manager again and ignores the cache.
    updateAdapter(true);
  }

  @Override
  public void onLoadMore() {
  }

  @Override
  public void onGetRemoteDataFinish(int functionId, Object resultObj, Exception exception) {
    // Both the refresh and load-more indicators end first, whatever the function id.
    finishLoading();
    // The cast runs before the switch, so it applies to every function id.
    FormRequest.ParsedResult result = (FormRequest.ParsedResult)resultObj;
    switch (functionId) {
    case 36:
      if ((exception != null) || (result == null) || (!result.succ))
        templateManagerUpdateReturn("");
      else
        showToast("删除成功");
      dismissDialog("submitting");
      break;
    case 38:
      // Setting the flag first makes the updateAdapter call inside templateManagerUpdateReturn
      // read the cache rather than request the list again.
      this.mDataLoaded = true;
      templateManagerUpdateReturn("");
    }
  }

  protected void finishLoading() {
    this.mCommonListView.getListView().onRefreshComplete();
    this.mCommonListView.getListView().onLoadMoreComplete();
  }

  public void onEditIconClicked(TemplateManager.Template template) {
    // A single TemplateDialog is created lazily and reused. This lets editTemplate and
    // deleteTemplate dismiss it through the field.
    if (this.mTemplateClickDialog == null) {
      this.mTemplateClickDialog = new TemplateDialog();
    }
    this.mTemplateClickDialog.setTemplate(template);
    this.mTemplateClickDialog.show(getSupportFragmentManager(), "TemplateDialog");
  }

  @Override
  public void editTemplate(TemplateManager.Template template) {
    this.mTemplateClickDialog.dismiss();
    // Passes the template's text as "b6". The edit screen then looks the template up again by that
    // text.
    NV.o(this, ProblemTemplateEditActivity.class, "b6", template.mTemplate);
  }

  @Override
  public void deleteTemplate(TemplateManager.Template template) {
    this.mTemplateClickDialog.dismiss();
    // The confirm button hands the template to DeleteTemplateListener. Cancel has no listener and
    // just closes the dialog.
    this.mDeleteConfirmDialog = new AlertDialog.Builder(this).setTitle(R.string.delete_template_confirm).setPositiveButton(R.string.ok, new DeleteTemplateListener(this, template)).setNegativeButton(R.string.cancel, null).create();
    this.mDeleteConfirmDialog.show();
  }
}
