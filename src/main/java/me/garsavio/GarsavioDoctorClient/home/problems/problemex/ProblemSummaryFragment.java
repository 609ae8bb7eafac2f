/*
 * Lets the user write a summary of a patient's question and classify it before posting.
 * onViewCreated fills the read-only question and time labels from the arguments and registers a
 * layout listener on the root scroll view. onSubmitClick checks, in order, that the text is
 * non-empty, long enough, and has a type chosen, and that the network is available. It then sends
 * a blocking FormRequest whose reply goes to ProblemSummarySubmitCallback.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.problemex;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseClinicFragment;
import me.garsavio.support.network.NetworkUtils;
import me.garsavio.support.network.request.FormRequest;

@ContentView(id=R.layout.fragment_problem_summary)
public class ProblemSummaryFragment extends CYBaseClinicFragment
{

  @ViewBinding(id=R.id.problem_summary_tv_patient_ask_content)
  protected TextView mAskContentView;

  @ViewBinding(id=R.id.problem_summary_tv_patient_ask_time)
  protected TextView mAskTimeView;
  private final int MIN_SUMMARY_CONTENT = 6;

  @ViewBinding(id=R.id.problem_summary_rb_common)
  protected RadioButton mCommonRadioButton;
  /**
   * Created with the no-argument constructor, so it uses the looper of the thread that constructs
   * the fragment.
   */
  Handler mHandler = new Handler();

  @ViewBinding(id=R.id.problem_summary_rb_health)
  protected RadioButton mHealthRadioButton;

  @IntentArgs(key="b2")
  protected String mProblemId;

  @IntentArgs(key="d1")
  protected String mProblemContent;

  @IntentArgs(key="key_time")
  protected String mProblemTime;

  @ViewBinding(id=R.id.problem_summary_root_scrollview)
  protected ScrollView mRootView;

  @ViewBinding(id=R.id.problem_summary_rb_serious)
  protected RadioButton mSeriousRadioButton;

  @ViewBinding(id=R.id.problem_summary_btn_submit)
  protected Button mSubmitButton;

  @ViewBinding(id=R.id.problem_summary_et_content)
  protected EditText mSummaryContentView;

  @ClickResponder(id=2131625321)
  protected void onSubmitClick(View view)
  {
    String content = this.mSummaryContentView.getText().toString();
    if (TextUtils.isEmpty(content))
    {
      showToast(R.string.problem_summary_content_null);
      return;
    }
    // Length counts chars: a 5-character summary is refused and a 6-character one passes.
    if (content.length() < 6)
    {
      showToast(R.string.problem_summary_too_short);
      return;
    }
    if ((!this.mHealthRadioButton.isChecked()) && (!this.mCommonRadioButton.isChecked()) && (!this.mSeriousRadioButton.isChecked()))
    {
      showToast(R.string.problem_summary_type_null);
      return;
    }
    // The endpoint path includes the problem id. params holds alternating names and values:
    // content, then title.
    String url = String.format("/api/clinic/problem/%s/problem_summary/", this.mProblemId);
    String[] params = new String[4];
    params[0] = "content";
    params[1] = content;
    params[2] = "title";
    // The checked type's label is sent as the title
    CharSequence title;
    // If more than one type reads as checked, the first in the order health, common, serious wins.
    if (this.mHealthRadioButton.isChecked())
      title = this.mHealthRadioButton.getText();
    else if (this.mCommonRadioButton.isChecked())
      title = this.mCommonRadioButton.getText();
    else
      title = this.mSeriousRadioButton.getText();
    params[3] = title.toString();
    // Network state is checked only after every input check, so validation toasts still appear
    // when offline.
    if (!NetworkUtils.getNetworkState(getActivity()))
    {
      showToast(R.string.network_unavailable_error);
      return;
    }
    // The submit reply is handled by ProblemSummarySubmitCallback, which is given this fragment.
    getScheduler().sendBlockOperation(getActivity(), new FormRequest(url, params, new ProblemSummarySubmitCallback(this)), getString(R.string.committing));
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // These bound views are used only once the view exists, which is why the labels are filled
    // here rather than earlier.
    this.mAskContentView.setText(this.mProblemContent);
    this.mAskTimeView.setText(this.mProblemTime);
    // The listener receives this fragment and runs whenever the scroll view's tree reports a
    // global layout change.
    this.mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ProblemSummaryLayoutListener(this));
  }
}
