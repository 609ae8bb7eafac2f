/*
 * Shows the server's reply templates as one editable row each and posts the edited list back. On
 * create it requests the templates with the loading view showing. SettingLoadCallback stores the
 * result in mAutoReplyList and calls initAutoReplyList to inflate the rows. Each EditText is kept
 * in mEditTextMap under its item's type, and typing sets hasChanged, so back asks for
 * confirmation. Commit copies the texts back into the same item objects and sends the list only
 * when none is empty; on success the activity closes.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.reply;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Iterator;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.base.GarsavioLoadingFragment;
import me.garsavio.support.widget.AlertDialogFragment;

@ContentView(id=R.layout.activity_auto_reply_setting)
public class AutoReplySettingActivity extends CYBaseCompatActivity
    implements TextWatcher
{
    /**
     * Set by SettingLoadCallback. It stays null until a load succeeds, and commit sends nothing
     * while it is null.
     */
    AutoReplyList mAutoReplyList;

    @ViewBinding(id=R.id.garsavio_loading_fragment)
    GarsavioLoadingFragment mGarsavioLoadingFragment;

    @ViewBinding(id=R.id.auto_reply_setting_layout_container)
    LinearLayout mContainer;
    /**
     * Keyed by item type. If two items share a type, the later row's box replaces the earlier one,
     * and both items read from it on commit.
     */
    private HashMap<String, EditText> mEditTextMap;
    /**
     * Only ever set to true. A successful commit finishes the activity without consulting it.
     */
    private boolean hasChanged;

    public AutoReplySettingActivity()
    {
        hasChanged = false;
        mEditTextMap = new HashMap();
    }

    private void initAutoReplyCell(@NonNull AutoReplyItem paramAutoReplyItem)
    {
        View localView = LayoutInflater.from(this).inflate(R.layout.cell_auto_reply_setting, this.mContainer, false);
        TextView localTextView = (TextView)localView.findViewById(R.id.auto_reply_setting_textview_type);
        EditText localEditText = (EditText)localView.findViewById(R.id.auto_reply_setting_edittext_content);
        localTextView.setText(paramAutoReplyItem.type_text);
        localEditText.setText(paramAutoReplyItem.content);
        // The watcher is added after the initial setText, so filling in the loaded content does
        // not mark the screen as changed.
        localEditText.addTextChangedListener(this);
        this.mContainer.addView(localView);
        this.mEditTextMap.put(paramAutoReplyItem.type, localEditText);
    }

    private void showConfirmDialog()
    {
        AlertDialogFragment localAlertDialogFragment = new AlertDialogFragment().setTitle("确认").setMessage("有未保存的修改，确定返回？").setButtons("确认", "取消");
        localAlertDialogFragment.setOnButtonClickListener(new ExitDialogListener(this));
        localAlertDialogFragment.show(getSupportFragmentManager(), "confirm_dialog");
    }

    @Override
    public void afterTextChanged(Editable paramEditable)
    {
        this.hasChanged = true;
    }

    @Override
    public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
    {
    }

    final void commit()
    {
        CommitResultCallback localCommitResultCallback = new CommitResultCallback(this);
        // When checkChangedItem fails, nothing is sent. It has already shown a toast, unless the
        // list was never loaded.
        if (checkChangedItem())
            getScheduler().sendBlockOperation(this, new SetReplyTemplateRequest(localCommitResultCallback, this.mAutoReplyList), R.string.committing);
    }

    final void getSettingFromRemote()
    {
        // RetryListener calls this again after a failure, so each attempt shows the loading view
        // and gets a new callback.
        this.mGarsavioLoadingFragment.showLoading();
        getScheduler().sendOperation(new GetReplyTemplateRequest(new SettingLoadCallback(this)));
    }

    final void initAutoReplyList()
    {
        // A null, missing or empty list leaves the container without rows.
        if ((this.mAutoReplyList == null) || (this.mAutoReplyList.list == null) || (this.mAutoReplyList.list.size() == 0))
            return;
        Iterator localIterator = this.mAutoReplyList.list.iterator();
        while (true)
        {
            if (!localIterator.hasNext())
                break;
            initAutoReplyCell((AutoReplyItem)localIterator.next());
        }
    }

    @Override
    public void onBackPressed()
    {
        // Any edit since the rows were built triggers the dialog instead of leaving, even one the
        // user later undid.
        if (this.hasChanged)
        {
            showConfirmDialog();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
    {
    }

    @Override
    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        setTitle("私人医生设置");
        initRightNavi();
        getSettingFromRemote();
    }

    private void initRightNavi()
    {
        // The action bar's right text acts as the commit button.
        TextView localTextView = getCYClinicActionBar().getRightText();
        localTextView.setText(getString(R.string.commit));
        localTextView.setOnClickListener(new CommitClickListener(this));
    }

    // Copies the edited texts into the items; fails on the first empty one.
    private boolean checkChangedItem()
    {
        // Returns false without a toast when no list has loaded.
        if ((this.mAutoReplyList == null) || (this.mAutoReplyList.list == null))
            return false;
        Iterator localIterator = this.mAutoReplyList.list.iterator();
        while (localIterator.hasNext())
        {
            AutoReplyItem localAutoReplyItem = (AutoReplyItem)localIterator.next();
            EditText localEditText = (EditText)this.mEditTextMap.get(localAutoReplyItem.type);
            String content = null;
            if (localEditText != null)
                content = localEditText.getText().toString();
            // TextUtils.isEmpty treats the null from a missing box the same as empty text, so an
            // item without a box also blocks the commit. Items before the empty one have already
            // had their content overwritten.
            if (TextUtils.isEmpty(content))
            {
                showToast("请填写自行回复文本");
                return false;
            }
            localAutoReplyItem.content = content;
        }
        return true;
    }
}
