/*
 * Edits a single text value on its own screen, taking the title, starting text and hint from
 * intent extras under c3, c0 and c8; ComposeDoneListener handles the done button. Pressing back
 * leaves at once when nothing was changed, and otherwise asks the user to confirm discarding the
 * edit, with DiscardConfirmListener acting on the confirmation.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account.Register;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;

@ContentView(id = R.layout.activity_register_info_composer)
public class RegisterInfoComposeActivity extends CYDoctorActivity {

    @IntentArgs(key = "c3")
    private String mTitle = null;

    @IntentArgs(key = "c0")
    private String mPreviousText = null;

    @IntentArgs(key = "c8")
    private String mPlaceholder = null;

    @ViewBinding(idStr = "edit")
    EditText mEdit;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        getNavigationBar().setTitle(this.mTitle);
        this.mEdit.setText(this.mPreviousText);
        this.mEdit.setHint(this.mPlaceholder);
        getNavigationBar().setRightButtonVisibility(View.VISIBLE);
        getNavigationBar().setRightButton("完成", new ComposeDoneListener(this));
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        String editTextValue = getEditTextValue(this.mEdit);
        // Leaves without asking when no previous text was passed, the text is unchanged, or both
        // texts are empty; for example, a previous "abc" edited to "abd" brings up the dialog.
        if (this.mPreviousText == null || editTextValue.equals(this.mPreviousText) || editTextValue.length() + this.mPreviousText.length() == 0) {
            super.onBackPressed();
        } else {
            // The cancel button has no listener, so it only closes the dialog and the user stays
            // in the editor.
            new AlertDialog.Builder(this).setTitle("确定放弃当前修改？").setPositiveButton(R.string.ok, new DiscardConfirmListener(this)).setNegativeButton(R.string.cancel, null).create().show();
        }
    }
}
