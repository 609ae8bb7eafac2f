/*
 * Lets the user write a text template, either adding a new one or saving changes to an existing
 * one. parseExtras gets the current user's template manager. When the intent carries key "b6", it
 * looks that template up into mTemplate, and resume copies its text into the editor. The bar's
 * save button goes through SaveClickListener, save() checks the text and asks for confirmation,
 * and SaveTemplateListener gets the typed content. Server replies reach onGetRemoteDataFinish,
 * which shows a toast, closes the screen on success and dismisses the "submitting" dialog.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemManage;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import me.garsavio.support.base.BaseRequestListener;
import me.garsavio.support.network.request.FormRequest;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorNetworkActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.G7Annotation.Annotation.ActivityMarker;
import me.garsavio.g7anno.annotation.ViewBinding;

@ContentView(id = R.layout.activity_problem_template_edit)
@ActivityMarker
public class ProblemTemplateEditActivity extends CYDoctorNetworkActivity implements BaseRequestListener.ResponseCallback {

    @ViewBinding(idStr = "template_content")
    private EditText mTemplateContent;

    TemplateManager mTemplateManager = null;
    /**
     * Null means add mode; it is set only in parseExtras when an existing template id is passed.
     */
    TemplateManager.Template mTemplate = null;

    /**
     * Blank text only shows the hint string as a dialog title with no buttons. Otherwise the
     * confirm title reads "添加" (add) when mTemplate is null and "保存" (save) when editing, and only
     * the positive button hands the content on.
     */
    final void save() {
        String content = getEditTextValue(mTemplateContent);
        if (TextUtils.isEmpty(content)) {
            new AlertDialog.Builder(this).setTitle(getString(R.string.template_content_hint)).create().show();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle(String.format("您确定%s该模板？", mTemplate == null ? "添加" : "保存"))
                    .setPositiveButton(R.string.confirm, new SaveTemplateListener(this, content))
                    .setNegativeButton(R.string.cancel, null).create().show();
        }
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        this.getNavigationBar().setTitle(getString(R.string.template));

        this.getNavigationBar().setRightButton(getString(R.string.save), new SaveClickListener(this));
        this.getNavigationBar().setRightButtonVisibility(View.VISIBLE);
    }

    @Override
    public void onContinueResume() {
        super.onContinueResume();
        if (mTemplate != null) {
            // A new template starts with an empty field; only an existing one is copied in.
            mTemplateContent.setText(mTemplate.mTemplate);
        }
    }

    @Override
    public void onGetRemoteDataFinish(int method, Object fromZone, Exception nullOrException) {
        switch (method) {
            // Only codes 32 and 34 close the screen, and only when the server reports success. On
            // failure the editor stays open with the typed text kept.
            case 32:
                if (nullOrException == null && ((FormRequest.ParsedResult) fromZone).succ) {
                    showToast("添加成功");
                    finish();
                } else {
                    showToast("添加失败");
                }
                break;
            case 34:
                if (nullOrException == null && ((FormRequest.ParsedResult) fromZone).succ) {
                    showToast("修改成功");
                    finish();
                } else {
                    showToast("修改失败");
                }
                break;
            default:
                break;
        }

        // Runs for every method code, including unhandled ones, and any exception from the
        // dismissal is swallowed so the callback still completes.
        try {
            dismissDialog("submitting");
        } catch (Exception ignore) {
        }
    }

    @Override
    public void retryLoadingList() {
    }

    @Override
    protected void parseExtras() {
        super.parseExtras();
        mTemplateManager = me.garsavio.GarsavioDoctorClient.Module.UserArea.User.getUser(this).getTemplateManager(this);
        Bundle extras = this.getIntent().getExtras();
        // Without the "b6" key mTemplate stays null and the screen stays in add mode.
        if (extras != null && extras.containsKey("b6")) {
            String templateId = extras.getString("b6");
            mTemplate = mTemplateManager.getTemplate(templateId);
        }
    }
}
