/*
 * Drives the footer of the arbitration screen: it loads the rating conditions into an
 * ArbitrateFooterPanel, checks the per-item choices and the comment, and posts them for the
 * problem id that the host activity supplies. The host must implement FooterCallbacks. onAttach
 * stores it, and every load, submit and status step reports through it. Loading goes through
 * ArbitrateConditionTask with a FooterModelStatusListener, which fills the panel and sets
 * dataLoaded so that later loadModel calls skip the request. A menu dialog can lead to picking
 * another clinic, whose result comes back through onActivityResult and, after confirmation, goes
 * to a ChangeClinicTask.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.presenters;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.ArrayList;
import java.util.Map;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.home.arbitrate.ArbitrateMenuFragment;
import me.garsavio.GarsavioDoctorClient.home.arbitrate.panels.ArbitrateFooterPanel;
import me.garsavio.GarsavioDoctorClient.home.arbitrate.request.ArbitrateConditionTask;
import me.garsavio.GarsavioDoctorClient.home.arbitrate.request.ChangeClinicTask;
import me.garsavio.GarsavioDoctorClient.home.arbitrate.request.CommitArbitrateTask;
import me.garsavio.GarsavioDoctorClient.home.arbitrate.interfaces.ArbitratePresenterFragment;
import me.garsavio.GarsavioDoctorClient.home.arbitrate.referralutil.ArbitrateReferralActivity;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.support.model.BaseModel;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArbitratePanelFooterPresenterFragment extends ArbitratePresenterFragment<ArbitrateFooterPanel>
            implements ArbitrateFooterPanel.FooterPresenter {

    /**
     * Set to true by FooterModelStatusListener once the conditions have loaded; while it is true,
     * loadModel reports loaded without making a new request.
     */
    boolean dataLoaded = false;
    public static String TAG = "ArbitratePanelFooterPresenterFragment";
    public static ArbitratePanelFooterPresenterFragment newInstance() {
        ArbitratePanelFooterPresenterFragment fragment = new ArbitratePanelFooterPresenterFragment();
        return fragment;
    }

    @Override
    protected void onBindViews() {
        super.onBindViews();
        // Relies on onAttach having stored the host as FooterCallbacks before the views are bound.
        activity.fullyLoadData();
    }

    /**
     * The host activity must implement this contract; the fragment calls it for load progress and
     * reads the current problem id from it at submit time.
     */
    public interface FooterCallbacks {
        void onPanelLoaded();

        void onPanelLoading();

        void onPanelLoadFailed();

        void loadNextProblem();

        void loadNextProblemById(String problemId);

        void showToast(String msg);

        String getProblemId();

        void fullyLoadData();
    }

    FooterCallbacks activity;

    public ArbitratePanelFooterPresenterFragment() {
    }


    /**
     * Fetches the conditions only until the first successful load; after that it just tells the
     * host the panel is loaded, so the panel keeps its injected data.
     */
    public void loadModel() {
        if(!dataLoaded) {
            ArbitrateConditionTask task = new ArbitrateConditionTask();
            task.setOnModelStatusChangedListener(this.loadDataListener);
            task.loadData();
        } else {
            activity.onPanelLoaded();
        }
    }

    private BaseModel.OnModelStatusChangedListener loadDataListener = new FooterModelStatusListener(this);


    @Override
    protected Class<ArbitrateFooterPanel> getViewsCls() {
        return ArbitrateFooterPanel.class;
    }

    private View.OnClickListener onMenuClickListener = new ArbitrateFooterClickListener(this);


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The field is set only when the host implements FooterCallbacks; a failed cast is
            // printed and the field is left unset.
            this.activity = (FooterCallbacks) activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMenu() {
        // The menu's click listener is this fragment's ArbitrateFooterClickListener, so menu
        // actions come back here.
        ArbitrateMenuFragment arbitrateMenuFragment = ArbitrateMenuFragment.newInstance(onMenuClickListener);
        arbitrateMenuFragment.show(this.getChildFragmentManager(), "dialog_menu");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 4353 is the request code that changeClinic passes when opening
        // ArbitrateReferralActivity.
        if (requestCode == 4353) {
            if (resultCode == Activity.RESULT_OK) {
                String clinicNo = data.getStringExtra("clinic_no");
                String secondClinicNo = data.getStringExtra("second_clinic_no");
                String clinicName = data.getStringExtra("clinic_name");
                // Prefers the second clinic number: with clinic_no "A" and an empty
                // second_clinic_no the value is "A"; with second_clinic_no "B" it is "B".
                String postClinicNo = TextUtils.isEmpty(secondClinicNo) ? clinicNo : secondClinicNo;
                Log.d(this.getClass().getSimpleName(), postClinicNo);
                // Nothing is sent until the user confirms; the chosen number travels with the
                // confirm listener.
                new AlertDialog.Builder(getActivity())
                        .setTitle("确认转至" + clinicName + "？")
                        .setPositiveButton(R.string.confirm, new ChangeClinicConfirmListener(this, postClinicNo))
                        .setNegativeButton(R.string.cancel, new FooterDismissListener(this) )
                        .show();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    final void sendChangeClinicRequest(String newClinicNo, String newSecondClinicNo) {
        // An indeterminate wait dialog is passed to the status listener, which holds the only
        // reference to it.
        ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.please_wait), true);
        ChangeClinicTask task = new ChangeClinicTask();
        task.setOnModelStatusChangedListener(new ChangeClinicStatusListener(this, progressDialog));
        task.loadData(newClinicNo, newSecondClinicNo);
    }

    public void clear() {
        views.clear();
    }

    @Override
    public void submit() {
        // Hides the soft keyboard first, using the focused view's window token, so it does not
        // cover the dialogs that follow.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        // A null result from cannotSubmit means every check passed; otherwise the returned text
        // becomes the alert title.
        if(null == cannotSubmit()) {
            ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.please_wait), true);
            CommitArbitrateTask task = new CommitArbitrateTask();
            task.setOnModelStatusChangedListener(new SubmitStatusListener(this,progressDialog));
            // Sends the host's problem id, the choices as a JSON array string and the raw comment.
            task.loadData(activity.getProblemId(), getChoicesResult(), views.getComment());
        } else {
            new AlertDialog.Builder(getActivity())
                    .setTitle(cannotSubmit())
                    .setPositiveButton(R.string.confirm, new FooterAlertDismissListener(this))
                    .show();
        }
    }


    /**
     * Serializes the panel's item-id-to-choice map into a JSON array of objects with "choice" and
     * "id", in the map's iteration order. For {3=1, 5=0} it yields an object for id 3 with choice
     * 1 and one for id 5 with choice 0. Any exception is printed and an empty string is returned.
     */
    private String getChoicesResult() {
        String result = "";
        try {
            Map<Integer, Integer> choices = ((ArbitrateFooterPanel)views).getValue();
            ArrayList<JSONObject> nodes = new ArrayList<JSONObject>();
            for (int id : choices.keySet()) {
                JSONObject node = new JSONObject();
                node.put("choice", choices.get(id));
                node.put("id", id);
                nodes.add(node);
            }
            JSONArray jsonArray = new JSONArray(nodes);
            // The instrumentation helper produces the array's string form.
            result = NBSJSONArrayInstrumentation.toString(jsonArray);
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Returns true only when the comment is empty and every item still holds -1, meaning nothing
     * has been entered; an empty map with an empty comment also returns true.
     */
    public boolean canExit() {
        if (!TextUtils.isEmpty(views.getComment())) {
            return false;
        }
        Map<Integer, Integer> choices = ((ArbitrateFooterPanel)views).getValue();
        for (int id : choices.keySet()) {
            if (choices.get(id) != -1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Accepts an empty comment, or one of 11 to 100 characters that is not all whitespace: 10
     * characters fail, 100 pass, 101 fail, and two spaces fail.
     */
    private boolean commentIsValid(@NonNull String comment) {
        return !comment.trim().isEmpty() && !comment.isEmpty() && comment.length() < 101 && comment.length() > 10
                || comment.isEmpty();
    }

    /**
     * Returns null when the form can be submitted, otherwise the message to show. An item still at
     * -1 stops the check at once with the select-every-item message.
     */
    @Nullable
    private String cannotSubmit() {
        Map<Integer,Integer> result = (Map)((ArbitrateFooterPanel)views).getValue();
        boolean allZeros = false;
        for (int id : result.keySet()) {
            if(result.get(id)==-1) {
                return getString(R.string.arbitrate_must_select_every_item);
            }
            if(result.get(id)==0) {
                allZeros = true;
            }
        }

        // Any item rated 0 demands a comment: with choices {1=0} and an empty comment this returns
        // the comment message, while the same empty comment with no zero passes.
        if(allZeros && (views.getComment().isEmpty() || !commentIsValid(views.getComment()))) {
            return getString(R.string.arbitrate_comment_cannot_empty);
        }
        // Without a zero, a non-empty comment must still satisfy commentIsValid.
        if(!commentIsValid(views.getComment())) {
            return getString(R.string.arbitrate_comment_cannot_empty);
        }
        return null;
    }



    final void changeClinic() {
        NV.or(this, 4353, ArbitrateReferralActivity.class);
    }

}
