/*
 * Connects a ProblemSummaryFragment to its layout. It returns the summary layout id and, from the
 * inflated view, binds the scroll view, summary input, question and time labels, three type radio
 * buttons and submit button. It also reads the problem id, question text and time from the
 * arguments bundle.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.problemex;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class ProblemSummaryFragment$$Processor<T extends ProblemSummaryFragment> extends V4FragmentProcessor<T>
{

  @Override
  protected int layoutResource(T fragment, Context context)
  {
    return R.layout.fragment_problem_summary;
  }

  @Override
  protected void bindViewsInternal(T fragment, View view)
  {
    // The submit button is looked up twice: here only to attach the click listener, and again
    // below to fill mSubmitButton. The listener is attached only when the lookup returns a view.
    View submitButton = getView(view, R.id.problem_summary_btn_submit, null);
    if (submitButton != null)
      submitButton.setOnClickListener(new ProblemSummarySubmitClickListener(this, fragment));
    // Each lookup passes the field's current value as getView's third argument.
    fragment.mRootView = ((ScrollView)getView(view, R.id.problem_summary_root_scrollview, fragment.mRootView));
    fragment.mSubmitButton = ((Button)getView(view, R.id.problem_summary_btn_submit, fragment.mSubmitButton));
    fragment.mSummaryContentView = ((EditText)getView(view, R.id.problem_summary_et_content, fragment.mSummaryContentView));
    fragment.mAskContentView = ((TextView)getView(view, R.id.problem_summary_tv_patient_ask_content, fragment.mAskContentView));
    fragment.mAskTimeView = ((TextView)getView(view, R.id.problem_summary_tv_patient_ask_time, fragment.mAskTimeView));
    fragment.mHealthRadioButton = ((RadioButton)getView(view, R.id.problem_summary_rb_health, fragment.mHealthRadioButton));
    fragment.mCommonRadioButton = ((RadioButton)getView(view, R.id.problem_summary_rb_common, fragment.mCommonRadioButton));
    fragment.mSeriousRadioButton = ((RadioButton)getView(view, R.id.problem_summary_rb_serious, fragment.mSeriousRadioButton));
  }

  @Override
  protected void parseExtrasInternal(T fragment, Bundle bundle)
  {
    if (bundle != null)
    {
      // Each getString falls back to the field's current value, so absent keys leave the fields
      // untouched; a null bundle skips all three reads.
      fragment.mProblemId = bundle.getString("b2", fragment.mProblemId);
      fragment.mProblemContent = bundle.getString("d1", fragment.mProblemContent);
      fragment.mProblemTime = bundle.getString("key_time", fragment.mProblemTime);
    }
  }
}
