/*
 * Lets the user choose tags under which the problem in "b2" is subscribed. Clinic tags appear as
 * checkboxes, and any other tag is typed in as a custom tag. Every resume calls loadData, and
 * results with ids 96 and 110 build the checkbox grid once doctor tags and clinic price data are
 * both present, then re-apply the tags passed in "b3". Save joins custom and checked tags with
 * "||" and sends them through ChatCommonApi.subscribeProblem. On success (id 10) the same string
 * is returned under "b3" with RESULT_OK.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemExt;

import android.app.Activity;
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
import java.util.Set;

import me.garsavio.support.base.BaseRequestListener;
import me.garsavio.support.network.request.FormRequest.ParsedResult;
import me.garsavio.support.template.ClinicDataManager;
import me.garsavio.chatcommon.api.ChatCommonApi;
import me.garsavio.GarsavioDoctorClient.home.problems.answer.DoctorTagsRequest;
import me.garsavio.support.account.UserSession;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorNetworkActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.G7Annotation.Annotation.ActivityMarker;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;

@ActivityMarker
@ContentView(id=R.layout.activity_subscribe_problem)
public class SubscribeProblemActivity extends CYDoctorNetworkActivity implements BaseRequestListener.ResponseCallback
{
    @ViewBinding(idStr="subscribe_problem_edittext_custom_tag_input")
    private EditText mCustomTagInput;
    @ViewBinding(idStr="subscribe_problem_linearlayout_custom_tags")
    private LinearLayout mCustomTagLayout;
    /**
     * Holds custom tags that are not in the clinic tag set; as a HashSet, duplicates collapse and
     * iteration, which drives both display and the submitted string, has no insertion order.
     */
    private HashSet<String> mCustomTag;
    @ViewBinding(idStr="subscribe_problem_linearlayout_clinic_tag_options")
    private LinearLayout mClinicTagLayout;
    /**
     * Holds every visible clinic checkbox in grid order; it is cleared and refilled by
     * loadTagsFromUser.
     */
    private ArrayList<CheckBox> mClinicTagOptions;
    
    @ViewBinding(idStr="loading_progress")
    private View mLoadingProgressBar;
    @ViewBinding(idStr="loading_tip")
    private TextView mLoadingTipText;
    @ViewBinding(idStr="empty_view")
    View mEmptyView;
    
    /**
     * Holds tags saved earlier, joined with "||"; they are reapplied after each rebuild of the
     * checkbox grid.
     */
    @IntentArgs(key="b3")
    private String mPreviousTag;
    @IntentArgs(key="b2")
    private String mProblemId;
    
    /**
     * The clinic tag set is fetched fresh on each call. A tag in it is shown by ticking every
     * checkbox with matching text; any other tag becomes a custom tag and the custom grid is
     * redrawn.
     */
    private void addTag(String tag)
    {
        Set<String> clinicTags = ClinicDataManager.sharedInstance().getClinicTags(
            UserSession.getClinicId(), UserSession.getUser(this).getDocTags());
        
        if (!clinicTags.contains(tag))
        {
            this.mCustomTag.add(tag);
            reloadCustomTag();
        }
        else
        {
            for (CheckBox returnTag : mClinicTagOptions)
            {
                if (returnTag.getText().equals(tag))
                {
                    returnTag.setChecked(true);
                }
            }
        }
    }
    
    // Tags are joined with "||"; custom tags are also stored in the user's doctor tags
    private String getSelectedTags()
    {
        StringBuilder returnTag = new StringBuilder();
        for (String tag : mCustomTag)
        {
            returnTag.append("||").append(tag);
        }
        
        HashSet<String> docTags = UserSession.getUser(this).getDocTags();
        if (docTags != null)
        {
            String combine = returnTag.toString();
            combine = combine.replace("||", "#");
            // Only custom tags are in the builder at this point, so only they are merged into the
            // doctor tags; checked clinic tags are appended afterwards.
            String[] tags = combine.split("#");
            
            for (String tag : tags)
            {
                if (!TextUtils.isEmpty(tag))
                {
                    docTags.add(tag);
                }
            }
        }
        
        // This runs even when docTags is null, passing null back.
        UserSession.getUser(this).setDocTags(docTags);

        
        for (CheckBox tagOption : mClinicTagOptions)
        {
            if (tagOption.isChecked() && (!TextUtils.isEmpty(tagOption.getText())))
            {
                returnTag.append("||").append(tagOption.getText());
            }
        }
        
        // The builder is empty or begins with "||": custom {"a"} plus checked "b" gives "||a||b",
        // returned as "a||b", and no tags at all return "".
        if (returnTag.length() > 1)
        {
            return returnTag.substring("||".length());
        }
        else
        {
            return "";
        }
    }
    
    final void loadData()
    {
        // Any earlier error view is hidden before the requests start; the loading dialog is
        // dismissed in onGetRemoteDataFinish.
        showDialog(R.string.loading_hint, "loading");
        showError(false);
        
        ClinicDataManager.sharedInstance().getDailyRequest(this, this);
        
        // Doctor tags are requested only when the session has none, since the grid is built only
        // once they are present.
        if (UserSession.getUser(this).getDocTags() == null)
        {
            DoctorTagsRequest.loadDoctorDetail(0, false, this, this);
        }
    }
    
    private void loadTagsFromUser()
    {
        // Enabling save here keeps it disabled until the grid exists.
        getNavigationBar().setRightButtonEnabled(true);
        
        // Each resume rebuilds the grid, so current ticks are discarded; only the "b3" tags are
        // re-ticked below.
        mClinicTagLayout.removeAllViews();
        mClinicTagOptions.clear();
        
        LinearLayout rowView = null;
        
        int i = 0;
        Set dispatchTags = ClinicDataManager.sharedInstance().getClinicTags(UserSession.getClinicId(), UserSession.getUser(this).getDocTags());
        for (Iterator iterator = dispatchTags.iterator(); iterator.hasNext();)
        {
            String tag = (String)iterator.next();
            // Tags are laid out two per row: an even count inflates a new row at index i / 2 and
            // fills fir, and an odd count fills sec. For example, three tags make two rows, the
            // second showing only fir.
            if (i % 2 == 0)
            {
                rowView = (LinearLayout)getLayoutInflater().inflate(R.layout.clinic_tag_options_row, null);
                if (rowView == null)
                {
                    // i is not advanced, so the next tag is again treated as the start of a row.
                    continue;
                }
                mClinicTagLayout.addView(rowView, i / 2);
                
                CheckBox checkbox = (CheckBox)rowView.findViewById(R.id.fir);
                checkbox.setVisibility(View.VISIBLE);
                checkbox.setText(tag);
                
                mClinicTagOptions.add(checkbox);
            }
            else
            {
                if (rowView == null)
                {
                    continue;
                }
                CheckBox checkbox = (CheckBox)rowView.findViewById(R.id.sec);
                checkbox.setVisibility(View.VISIBLE);
                checkbox.setText(tag);
                
                mClinicTagOptions.add(checkbox);
            }
            i++;
        }
        
        if (!TextUtils.isEmpty(this.mPreviousTag))
        {
            // Splits on "||" by swapping it for "#": "a || b" yields "a " and " b", which are
            // trimmed to "a" and "b" before addTag.
            String tag = this.mPreviousTag.replace("||", "#");
            String[] tags = tag.split("#");

            for (String parseTag : tags)
            {
                parseTag = parseTag.trim();
                if (!TextUtils.isEmpty(parseTag))
                {
                    addTag(parseTag);
                }
            }
        }
    }
    
    /**
     * Redraws the custom grid from mCustomTag with the same two-per-row layout, giving each shown
     * tag a delete listener bound to that tag.
     */
    private void reloadCustomTag()
    {
        this.mCustomTagLayout.removeAllViews();
        
        LinearLayout rowView = null;
        
        int i = 0;
        for (String tag : mCustomTag)
        {
            if (i % 2 == 0)
            {
                rowView = (LinearLayout)getLayoutInflater().inflate(R.layout.clinic_custom_tag_row, null);
                if (rowView == null)
                {
                    continue;
                }
                this.mCustomTagLayout.addView(rowView, i / 2);
                
                LinearLayout fieldView = (LinearLayout)rowView.findViewById(R.id.fir_field);
                
                TextView labelText = (TextView)fieldView.findViewById(R.id.fir_text);
                labelText.setText(tag);
                Button buttonDelete = (Button)fieldView.findViewById(R.id.fir_delete);
                
                fieldView.setVisibility(View.VISIBLE);
                buttonDelete.setOnClickListener(new TagDeleteListener(this, tag));
            }
            else
            {
                if (rowView == null)
                {
                    continue;
                }
                LinearLayout fieldView = (LinearLayout)rowView.findViewById(R.id.sec_field);
                
                TextView labelText = (TextView)fieldView.findViewById(R.id.sec_text);
                labelText.setText(tag);
                Button buttonDelete = (Button)fieldView.findViewById(R.id.sec_delete);
                
                fieldView.setVisibility(View.VISIBLE);
                buttonDelete.setOnClickListener(new TagDeleteListener(this, tag));
            }
            
            i++;
        }
    }
    
    final void removeTag(String tag)
    {
        // Removing from the set and then redrawing keeps the grid in step with what
        // getSelectedTags submits.
        this.mCustomTag.remove(tag);
        reloadCustomTag();
    }
    
    final void save()
    {
        String parameters = getSelectedTags();
        showDialog(R.string.submitting, "submitting");
        // The tags go as one key/value pair; the submitting dialog is closed in the id 10 branch.
        ChatCommonApi.subscribeProblem(this.mProblemId, new String[]{"tags", parameters}, this, this);
    }
    
    @ClickResponder(idStr = "subscribe_problem_button_add")
    public void addTag(View view)
    {
        String tag = getEditTextValue(this.mCustomTagInput);
        if (!TextUtils.isEmpty(tag))
        {
            // Input containing "||" is rejected because that sequence separates tags in the saved
            // string.
            int failed = tag.indexOf("||");
            if (failed >=0 && failed < tag.length() )
            {
                showToast("tag中不能包含||，请重新编辑");
                return;
            }
            
            // The field is cleared first, and the tag is trimmed only after the checks.
            this.mCustomTagInput.setText("");
            addTag(tag.trim());
        }
    }

    protected void onContinueCreate(Bundle savedInstanceState)
    {
        super.onContinueCreate(savedInstanceState);
        // Both collections must exist before any tag method runs; save stays disabled until
        // loadTagsFromUser enables it.
        this.mClinicTagOptions = new ArrayList();
        this.mCustomTag = new HashSet();
        
        getNavigationBar().setTitle("收藏到经典问题");
        getNavigationBar().setRightButtonVisibility(View.VISIBLE);
        getNavigationBar().setRightButtonEnabled(false);
        getNavigationBar().setRightButton(getString(R.string.save), new SubscribeSaveListener(this));
    }

    public void onContinueResume()
    {
        super.onContinueResume();
        loadData();
    }

    public void onGetRemoteDataFinish(int id, Object result, Exception e)
    {
        switch (id)
        {
        case 96:
        case 110:
        {
            // Ids 96 and 110 share this branch. The grid is built only when both doctor tags and
            // the price array are present, so a first reply may simply wait for the other. An
            // exception shows the retry view only while data is still missing.
            if ((UserSession.getUser(this).getDocTags() != null) && (ClinicDataManager.sharedInstance().getProPriceArray() != null))
            {
                loadTagsFromUser();
            }
            else if (e != null)
            {
                showError(true);
            }
            dismissDialog("loading");
            break;
        }
        case 10:
        {
            dismissDialog("submitting");
            // An exception, a missing or non-ParsedResult result, or succ false all give the same
            // network-failure toast.
            if ((e != null) || (result == null) || (!(result instanceof ParsedResult)) || 
                    (!((ParsedResult)result).succ))
            {
                showToast("收藏失败： 网络连接失败");
            }
            else
            {
                showToast("收藏成功");
                Intent data = new Intent();
                // The extra is recomputed through getSelectedTags, which merges custom tags into
                // the doctor tags again; the set absorbs the duplicates.
                data.putExtra("b3", getSelectedTags());
                setResult(Activity.RESULT_OK, data);
                onBackPressed();
            }
        }
        }
    }

    public void retryLoadingList()
    {
        loadData();
    }
    
    protected void showError(boolean show)
    {
        if (show)
        {
            this.mEmptyView.setVisibility(View.VISIBLE);
            this.mLoadingProgressBar.setVisibility(View.GONE);
            this.mLoadingTipText.setText(getString(R.string.general_load_list_failed));
            this.mEmptyView.setOnClickListener(new RetryLoadListener(this));
        }
        else
        {
            this.mEmptyView.setVisibility(View.GONE);
        }
    }
}
