/*
 * Edits the text to share to Sina Weibo, prefilled from intent arg "c0" and capped at MAX_LENGTH
 * characters by an input filter. A counter shows how many characters remain and is updated through
 * a registered HintTextWatcher. The OK button goes through ShareClickListener, and backing out
 * with text present asks for confirmation through CancelShareListener.
 */
package me.garsavio.GarsavioDoctorClient.Module.SNS;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorNetworkActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;

@ContentView(id = R.layout.activity_text_input)
public class WeiboShareEditActivity extends CYDoctorNetworkActivity {

    @ViewBinding(idStr = "text_input_edittext_edit_text")
    EditText inputText;

    @ViewBinding(idStr = "text_input_textview_input_hinter")
    private TextView inputHint;

    @IntentArgs(key = "c0")
    private String mDefaultText;

    private static final int MAX_LENGTH = 130;

    final void HintShow() {
        // Shows the characters remaining: with 30 typed, the hint shows "100".
        inputHint.setText("" + (MAX_LENGTH - inputText.length()));
    }

    @Override
    public void onBackPressed() {
        String text = getEditTextValue(inputText);
        // Empty text leaves at once with no prompt.
        if (TextUtils.isEmpty(text)) {
            super.onBackPressed();
        } else {
            new AlertDialog.Builder(this).setTitle("您确定取消分享？")
                    .setPositiveButton(R.string.confirm, new CancelShareListener(this))
                    .setNegativeButton(R.string.cancel, null).create().show();
        }
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        inputText.setText(mDefaultText);
        inputText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        this.getNavigationBar().setTitle("新浪微博分享");
        this.getNavigationBar().setRightButtonVisibility(View.VISIBLE);
        this.getNavigationBar().setRightButton(getString(R.string.ok), new ShareClickListener(this));

        inputText.addTextChangedListener(new HintTextWatcher(this));

        // The watcher is added after setText, so the count for the default text has to be shown
        // here by hand.
        HintShow();
    }

    @Override
    public void retryLoadingList() {
    }
}
