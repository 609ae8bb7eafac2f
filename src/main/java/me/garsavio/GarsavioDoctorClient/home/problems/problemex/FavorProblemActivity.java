/*
 * Lets a logged-in user choose tags for a problem and submit them. Clinic tags appear as
 * checkboxes, and typed tags appear as removable entries. onResume calls loadData until
 * mTagsLoaded is set. The load replies reach onGetRemoteDataFinish, which builds the checkbox grid
 * through loadTagsFromUser; that method also preselects the tags in mPreviousTag through addTag.
 * mClinicTagOptions and mCustomTag are shared by addTag, removeTag and getSelectedTags, and they
 * are created in onCreate, so none of those can run earlier. Tags travel as one string joined by
 * "||", which is why typed input containing "||" is refused.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.problemex;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.home.problems.answer.DoctorTagsRequest;
import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.account.UserSession;
import me.garsavio.support.base.BaseRequestListener;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.network.request.FormRequest;

@ContentView(id=R.layout.activity_favor_problem)
@LoginRequired
public class FavorProblemActivity extends CYBaseCompatActivity
  implements BaseRequestListener.ResponseCallback
{

  @ViewBinding(id=R.id.favor_problem_layout_clinic_tag_options)
  protected LinearLayout mClinicTagLayout;
  /**
   * Checkboxes for the clinic tags currently shown, in grid order; loadTagsFromUser rebuilds the
   * list.
   */
  private ArrayList<CheckBox> mClinicTagOptions;
  /**
   * Typed tags. Because this is a set, adding the same text twice keeps one entry, and the display
   * order does not have to follow insertion order.
   */
  private HashSet<String> mCustomTag;

  @ViewBinding(id=R.id.favor_problem_et_custom_tag_input)
  protected EditText mCustomTagInput;

  @ViewBinding(id=R.id.favor_problem_layout_custom_tags)
  protected LinearLayout mCustomTagLayout;

  @IntentArgs(key="b2")
  protected String mProblemId;

  @IntentArgs(key="b3")
  protected String mPreviousTag;

  /**
   * Set to true once the grid is built, so later resumes skip loading; nothing in this class sets
   * it back to false.
   */
  private boolean mTagsLoaded;

  /**
   * A tag that is not among the clinic tags for the current clinic and doctor is stored as a
   * custom tag, and the custom rows are redrawn. Membership is tested with contains, so only an
   * exact string match counts as a clinic tag.
   */
  private void addTag(String tag)
  {
    if (!me.garsavio.support.template.ClinicDataManager.sharedInstance().getClinicTags(UserSession.getClinicId(), UserSession.getUser(this).getDocTags()).contains(tag))
    {
      this.mCustomTag.add(tag);
      reloadCustomTag();
      return;
    }
    // A tag that is already a clinic tag just gets its option checked
    Iterator iterator = this.mClinicTagOptions.iterator();
    while (iterator.hasNext())
    {
      CheckBox checkBox = (CheckBox)iterator.next();
      if (checkBox.getText().equals(tag))
        checkBox.setChecked(true);
    }
  }

  /**
   * Shows the "loading" dialog and requests the daily clinic data. The doctor's tags are also
   * requested, but only when the session user has none yet. This activity is passed as the
   * callback, so the replies land in onGetRemoteDataFinish, which dismisses the dialog.
   */
  private void loadData()
  {
    showDialog(R.string.loading_hint, "loading");
    me.garsavio.support.template.ClinicDataManager.sharedInstance().getDailyRequest(this, this);
    if (UserSession.getUser(this).getDocTags() == null)
      DoctorTagsRequest.loadDoctorDetail(0, false, this, this);
  }

  private void loadTagsFromUser()
  {
    // Clears the options first, since loading can rerun and would otherwise stack duplicate
    // rows.
    this.mClinicTagLayout.removeAllViews();
    this.mClinicTagOptions.clear();
    Iterator tagIterator = me.garsavio.support.template.ClinicDataManager.sharedInstance().getClinicTags(UserSession.getClinicId(), UserSession.getUser(this).getDocTags()).iterator();
    int index = 0;
    LinearLayout row = null;
    // Options are laid out two per row
    while (tagIterator.hasNext())
    {
      String tag = (String)tagIterator.next();
      CheckBox checkBox;
      // Even positions start a new row and fill its first slot, and odd positions fill the second
      // slot of that row. For tags A, B and C: A at index 0 creates row 0 in slot fir, B at index
      // 1 goes to sec, and C at index 2 creates row 1.
      if (index % 2 == 0)
      {
        row = (LinearLayout)getLayoutInflater().inflate(R.layout.favor_problem_clinic_tag_options_row, null);
        if (row == null)
          continue;
        // index / 2 is the new row's position, so rows are appended in order, for example index 4
        // goes to position 2.
        this.mClinicTagLayout.addView(row, index / 2);
        checkBox = (CheckBox)row.findViewById(R.id.fir);
      }
      else
      {
        if (row == null)
          continue;
        checkBox = (CheckBox)row.findViewById(R.id.sec);
      }
      // A slot is made visible only when it gets a tag, so an unpaired last tag leaves the second
      // slot as the row layout defines it.
      checkBox.setVisibility(View.VISIBLE);
      checkBox.setText(tag);
      this.mClinicTagOptions.add(checkBox);
      index++;
    }
    // Restores earlier tags: "a||b" becomes "a#b" and then the pieces a and b. Each piece is
    // trimmed, empty pieces are skipped, and the rest go to addTag. This runs after the grid is
    // built, so addTag can find and check the matching checkboxes.
    if (!TextUtils.isEmpty(this.mPreviousTag))
    {
      String[] previousTags = this.mPreviousTag.replace("||", "#").split("#");
      int count = previousTags.length;
      for (int k = 0; k < count; k++)
      {
        String previousTag = previousTags[k].trim();
        if (!TextUtils.isEmpty(previousTag))
          addTag(previousTag);
      }
    }
    this.mTagsLoaded = true;
  }

  /**
   * Redraws every custom tag from mCustomTag, two per row in the same way as the clinic grid. It
   * clears the layout first, so it can be called after every add or remove without leaving stale
   * rows.
   */
  private void reloadCustomTag()
  {
    this.mCustomTagLayout.removeAllViews();
    Iterator iterator = this.mCustomTag.iterator();
    int index = 0;
    LinearLayout row = null;
    // Custom tags are laid out two per row
    while (iterator.hasNext())
    {
      String tag = (String)iterator.next();
      LinearLayout field;
      Button deleteButton;
      if (index % 2 == 0)
      {
        row = (LinearLayout)getLayoutInflater().inflate(R.layout.favor_problem_clinic_custom_tag_row, null);
        if (row == null)
          continue;
        this.mCustomTagLayout.addView(row, index / 2);
        field = (LinearLayout)row.findViewById(R.id.fir_field);
        ((TextView)field.findViewById(R.id.fir_text)).setText(tag);
        deleteButton = (Button)field.findViewById(R.id.fir_delete);
      }
      else
      {
        if (row == null)
          continue;
        field = (LinearLayout)row.findViewById(R.id.sec_field);
        ((TextView)field.findViewById(R.id.sec_text)).setText(tag);
        deleteButton = (Button)field.findViewById(R.id.sec_delete);
      }
      field.setVisibility(View.VISIBLE);
      // The listener captures this tag's text, so a click removes exactly this entry through
      // removeTag.
      deleteButton.setOnClickListener(new FavorProblemRemoveTagClickListener(this, tag));
      index++;
    }
  }

  /**
   * Called by the delete listeners. Removing text that is not in the set changes nothing, but the
   * rows are still redrawn.
   */
  final void removeTag(String tag)
  {
    this.mCustomTag.remove(tag);
    reloadCustomTag();
  }

  /**
   * Joins custom tags first and then checked clinic options, with each piece prefixed by "||". As
   * a side effect, the custom tags are added to the session user's doctor-tag set when that set
   * exists, and the set is stored back on the user.
   */
  private String getSelectedTags()
  {
    StringBuilder builder = new StringBuilder();
    for (String tag : this.mCustomTag)
      builder.append("||").append(tag);
    HashSet<String> docTags = UserSession.getUser(this).getDocTags();
    if (docTags != null)
    {
      for (String tag : builder.toString().replace("||", "#").split("#"))
      {
        if (!TextUtils.isEmpty(tag))
          docTags.add(tag);
      }
    }
    UserSession.getUser(this).setDocTags(docTags);
    for (CheckBox checkBox : this.mClinicTagOptions)
    {
      if (checkBox.isChecked() && !TextUtils.isEmpty(checkBox.getText()))
        builder.append("||").append(checkBox.getText());
    }
    // Any non-empty builder starts with "||", so dropping two characters removes only the leading
    // separator: tags x and y give "||x||y", which becomes "x||y". With nothing selected, the
    // method returns "".
    return builder.length() > 1 ? builder.substring(2) : "";
  }

  /**
   * Sends the joined tags as the "tags" form field for mProblemId. It opens the "submitting"
   * dialog, which the reply handler dismisses.
   */
  final void save()
  {
    String selectedTags = getSelectedTags();
    showDialog(R.string.submitting, "submitting");
    String[] params = new String[2];
    params[0] = "tags";
    params[1] = selectedTags;
    me.garsavio.chatcommon.api.ChatCommonApi.subscribeProblem(this.mProblemId, params, this, this);
  }

  /**
   * Trims the typed text and ignores it if blank. Text containing "||" anywhere is refused with a
   * toast, because "||" separates tags in the joined string. The input is cleared only when the
   * tag is accepted.
   */
  @ClickResponder(id=2131624287)
  protected void onAddTagClick(View view)
  {
    String input = this.mCustomTagInput.getText().toString().trim();
    if (TextUtils.isEmpty(input))
      return;
    int separatorIndex = input.indexOf("||");
    if ((separatorIndex >= 0) && (separatorIndex < input.length()))
    {
      showToast("tag中不能包含||，请重新编辑");
      return;
    }
    this.mCustomTagInput.setText("");
    addTag(input.trim());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Created here, before onResume can start a load, because addTag and both redraw methods use
    // these collections without null checks.
    this.mClinicTagOptions = new ArrayList();
    this.mCustomTag = new HashSet();
    setTitle("收藏到经典问题");
    TextView rightText = getCYClinicActionBar().getRightText();
    rightText.setVisibility(View.VISIBLE);
    rightText.setText(R.string.save);
    // The action bar's right text serves as the save control.
    rightText.setOnClickListener(new FavorProblemSaveClickListener(this));
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    // Loads only until the grid has been built, so later resumes keep the user's current
    // selections.
    if (!this.mTagsLoaded)
      loadData();
  }

  @Override
  public void onGetRemoteDataFinish(int requestId, Object result, Exception error)
  {
    switch (requestId)
    {
    case 10:
      dismissDialog("submitting");
      // Success requires no error, a FormRequest.ParsedResult, and a true succ flag. Anything
      // else, including a null result, shows the failure toast.
      if ((error == null) && (result != null) && ((result instanceof FormRequest.ParsedResult)) && (((FormRequest.ParsedResult)result).succ))
      {
        showToast("收藏成功");
        Intent intent = new Intent();
        // Sends the joined tags back under "b3", the same key the caller uses for mPreviousTag.
        intent.putExtra("b3", getSelectedTags());
        setResult(RESULT_OK, intent);
        onBackPressed();
        break;
      }
      showToast("收藏失败： 网络连接失败");
      break;
    case 96:
    case 110:
      // Ids 96 and 110 share this branch. The grid is built only when both the doctor tags and the
      // price array are present, so with two requests outstanding the first reply may build
      // nothing and the second builds the grid. The loading dialog is dismissed on every reply.
      if ((UserSession.getUser(this).getDocTags() != null) && (me.garsavio.support.template.ClinicDataManager.sharedInstance().getProPriceArray() != null))
        loadTagsFromUser();
      else if (error != null)
        showToast(R.string.load_failed);
      dismissDialog("loading");
      break;
    default:
      break;
    }
  }
}
