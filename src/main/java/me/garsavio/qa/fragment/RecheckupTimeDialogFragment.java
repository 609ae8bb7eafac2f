/*
 * Dialog for choosing how many days until a recheckup, from 3 to 30, for one problem, and sending
 * that choice to the server. setProblemId and setCallback store values for later use. The problem
 * id goes into the request. initView prepares the picker, and the OK handler checks the typed text
 * before building a form request. The request is sent as a blocking operation that shows a
 * submitting message. RecheckupSubmitCallback gets this fragment, the context and the chosen day
 * count.
 */
package me.garsavio.qa.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.qa.R;
import me.garsavio.support.base.CYBaseDialogFragment;
import me.garsavio.support.network.request.FormRequest;
import me.garsavio.support.widget.nmberpicker.NumberPicker;

@ContentView(idStr = "dialog_recheckup_time")
public class RecheckupTimeDialogFragment extends CYBaseDialogFragment {

    public static interface SuccessCallback {
        public void onSuccess(int interval);
    }

    /**
     * Inclusive bounds used both for the picker range and for the OK check, so changing them
     * changes both places.
     */
    private static final int MIN_DAYS = 3;
    private static final int MAX_DAYS = 30;

    private String mProblemId;
    SuccessCallback mCallback;

    public void setProblemId(String problemId) {
        mProblemId = problemId;
    }

    public void setCallback(SuccessCallback cb) {
        mCallback = cb;
    }

    @ViewBinding(idStr = "recheckup_time_number_picker")
    protected NumberPicker mNumberPicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.cyDialogTheme);
    }

    @Override
    protected void initView(View aRootView) {
        super.initView(aRootView);

        // Starts at 5 days, which lies inside the 3 to 30 range set below.
        mNumberPicker.setCurrent(5);
        mNumberPicker.setEnabled(true);
        mNumberPicker.setRange(MIN_DAYS, MAX_DAYS);
    }

    @ClickResponder(idStr = "recheckup_time_tv_ok")
    protected void mOkBtnClick(View view) {
        // The picker's edit text is read as text, so hand-typed input is checked here. Empty text
        // shows a toast. A value like 2 or 31 falls outside 3 to 30 and shows the range toast. In
        // both cases nothing is sent.
        String days = mNumberPicker.getEditText().getText().toString();
        if (days.isEmpty()) {
            showToast("请输入复诊天数");
            return;
        } else {
            int num = Integer.valueOf(mNumberPicker.getEditText().getText().toString());
            if (num < MIN_DAYS || num > MAX_DAYS) {
                showToast(String.format("天数范围为%d-%d天", MIN_DAYS, MAX_DAYS));
                return;
            }
        }

        int current = Integer.valueOf(days);
        // Form fields alternate key and value: for problem 123 and 7 days they are problem_id=123
        // and interval=7.
        final String[] args = {"problem_id", mProblemId,
                "interval", "" + current
        };

        RecheckupSubmitCallback callback = new RecheckupSubmitCallback(this,
                getContext(), current);
        FormRequest req = new FormRequest("/clinic/v4/recheckup/send_suggestion", args,
                callback);

        // The request goes through the scheduler with the fragment manager and the submitting
        // string, so the user sees it running until the callback runs.
        getScheduler().sendBlockOperation(getFragmentManager(), req,
                getString(R.string.submitting));
    }

    @ClickResponder(idStr = "recheckup_time_tv_cancel")
    protected void mCancelBtnClick(View view) {
        dismiss();
    }
}
