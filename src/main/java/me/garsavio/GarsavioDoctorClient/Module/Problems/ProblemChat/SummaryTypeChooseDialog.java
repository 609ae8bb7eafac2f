package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemChat;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.List;

import me.garsavio.GarsavioDoctorClient.Global.AppGlobal;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ViewBinding;

import me.garsavio.G7Annotation.Utils.ViewBinder;

/**
 * A bottom sheet with one button per summary title from AppGlobal, plus cancel.
 */
public class SummaryTypeChooseDialog extends Dialog {

    @ViewBinding(id = R.id.problemdetail_summary_linearlayout_type_alternatives)
    private ViewGroup mSummaryAlternatives;

    ChooseListener mChooseListener;

    public interface ChooseListener {
        void summaryTypeChosen(String type, String title, String content);
    }

    public SummaryTypeChooseDialog(Context context, int theme, ChooseListener listener) {
        super(context, theme);
        this.setCanceledOnTouchOutside(false);

        mChooseListener = listener;

        setContentView(R.layout.dialog_problem_detail_summary_choose_type);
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

    @ClickResponder(id = R.id.problemdetail_summary_button_cancel)
    public void cancelClicked(View view) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppGlobal global = AppGlobal.sharedInstance();
        List<AppGlobal.SummaryTitle> titles = global.getSummaryTitles();

        // An empty title list leaves only the cancel button.
        for (AppGlobal.SummaryTitle t : titles) {
            Button button = (Button) this.getLayoutInflater().inflate(R.layout.view_action_sheet_button, null);
            button.setText(t.mContent);
            // The view is added first so that the parent supplies its LayoutParams. Inflating with
            // a null root gives none, and the cast only holds while mSummaryAlternatives is a
            // LinearLayout.
            mSummaryAlternatives.addView(button);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) button.getLayoutParams();
            // Top margin is 5dp converted to pixels; at density 2.0 that is 10 px.
            float scale = getContext().getResources().getDisplayMetrics().density;
            lp.setMargins(0, (int)(5 * scale), 0, 0);
            button.setLayoutParams(lp);
            // The view's tag carries the chosen SummaryTitle for the click listener.
            button.setTag(t);
            button.setOnClickListener(new SummaryTypeClickListener(this));
        }

    }
}
