/*
 * Shows a bottom-anchored, full-width dialog for entering text under a given type and title. The
 * constructor stores the values, inflates the layout and binds the views and click handlers, so
 * the fields are ready before onCreate fills in the title, hint and prefilled text. Submitting
 * checks the text for emptiness and, through SensitiveWordChecker, for disallowed words under the
 * "summary" category, showing an alert for either. Only text that passes both checks reaches
 * InputListener.inputFinished, together with the stored type and title.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemChat;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ViewBinding;

import me.garsavio.G7Annotation.Utils.ViewBinder;

public class SummaryInputDialog extends Dialog {

    @ViewBinding(idStr = "problem_detail_summary_textview_title")
    private TextView mTitleView;

    @ViewBinding(idStr = "problem_detail_summary_edittext_content")
    private TextView mContentText;

    /**
     * Held from the constructor until onCreate puts them into the views; mType and mTitle are also
     * passed back unchanged with the submitted text.
     */
    private String mTitle;
    private String mPlaceholder;
    private String mContent;
    private String mType;

    private InputListener mListener;

    public interface InputListener {
        void inputFinished(String type, String title, String content);
    }

    public SummaryInputDialog(Context context, int theme, String type, String dlgTitle,
                              String placeholder, String content, InputListener listener) {
        super(context, theme);
        this.setCanceledOnTouchOutside(false);

        mType = type;
        mTitle = dlgTitle;
        mPlaceholder = placeholder;
        mContent = content;
        mListener = listener;

        setContentView(R.layout.dialog_problem_detail_summary_input);
        ViewBinder.bindClicks(this, this);
        ViewBinder.bindView(this, this);

        // Set the dialog box display position
        WindowManager.LayoutParams wmlp = getWindow().getAttributes();
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.gravity = Gravity.BOTTOM | Gravity.LEFT;
        wmlp.x = 0;
        wmlp.y = 0;
        getWindow().setAttributes(wmlp);

    }

    /**
     * No branch dismisses the dialog here; a failed check shows a cancelable alert over it and
     * leaves the typed text in place.
     */
    @ClickResponder(id = R.id.problemdetail_summary_button_submit)
    public void submitClicked(View view) {
        String value = mContentText.getText().toString();
        if (TextUtils.isEmpty(value)) {
            AlertDialog ad = new AlertDialog.Builder(this.getContext()).setTitle(this.getContext().getString(R.string.general_edittext_empty_hint)).create();
            ad.setCanceledOnTouchOutside(true);
            ad.show();

        } else if (SensitiveWordChecker.sharedInstance().containsInvalidWord(value, "summary")) {
            AlertDialog ad = new AlertDialog.Builder(this.getContext()).setTitle(this.getContext().getString(R.string.problemdetail_summary_invalid_content_hint)).create();
            ad.setCanceledOnTouchOutside(true);
            ad.show();

        } else {
            mListener.inputFinished(mType, mTitle, value);
        }
    }

    @ClickResponder(id = R.id.problemdetail_summary_button_cancel)
    public void cancelClicked(View view) {
        dismiss();
    }

    /**
     * Exposes the bound content view itself, so callers can read or change the text directly.
     */
    public TextView getEditText() {
        return mContentText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleView.setText(mTitle);

        // The prefilled content is set only together with a non-empty hint: with placeholder ""
        // and content "abc", the field stays blank.
        if (!TextUtils.isEmpty(mPlaceholder)) {
            mContentText.setHint(mPlaceholder);
            mContentText.setText(mContent);
        }
    }
}
