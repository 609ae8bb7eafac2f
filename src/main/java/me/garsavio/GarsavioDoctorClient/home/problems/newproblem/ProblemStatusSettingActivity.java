/*
 * Lets the user view and change whether they answer problems. On create it reads a cached status
 * flag from private preferences, logs an event and requests the current status from the server.
 * Each reply goes through updateStatusSettingView, which fills the rule rows, the tip text, the
 * confirm dialog texts and the button label. Changes go out through setAnswerProblemStatus as a
 * ChangeSettingRequest. mIsAnswerProblem and the two confirm texts are shared between the server
 * update and showOpenStatusDialog, which falls back to resource strings while those texts are null
 * or empty.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.newproblem;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.home.problems.answer.ReadyToAnswerRequest;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.base.EventTracker;
import me.garsavio.support.network.NetworkUtils;
import me.garsavio.support.widget.MakeSureDialog;

@ContentView(id = R.layout.activity_problem_status_setting)
public class ProblemStatusSettingActivity extends CYBaseCompatActivity {
    /**
     * Opened in onCreate and read only there.
     */
    private SharedPreferences prep;
    private static final String PROBLEM_STATUS_PREP = "problem_status";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.all_questions_problem_status_setting_title));
        prep = getSharedPreferences(PROBLEM_STATUS_PREP, Activity.MODE_PRIVATE);
        // The cached flag defaults to false. updateStatusSettingView replaces it with the server's
        // value.
        mIsAnswerProblem = prep.getBoolean("status", false);
        EventTracker.getInstance(getApplicationContext()).addEvent("问答_在线设置");
        initView();
    }

    private void initView(){
        // The status request goes out before the button listener is set. Until the reply arrives,
        // mIsAnswerProblem holds the cached flag and both confirm texts are null.
        getAnswerProblemStatus();
        mStatusSettingButton.setOnClickListener(new StatusSettingClickListener(this));
    }

    @ViewBinding(id=R.id.problem_status_setting_rule_default)
    protected View mDefaultRuleLayout;

    @ViewBinding(id=R.id.problem_status_setting_rule)
    protected ViewGroup mRuleLayout;

    @ViewBinding(id=R.id.status_setting_button)
    protected Button mStatusSettingButton;

    @ViewBinding(id=R.id.problem_status_setting_rule_items)
    protected ViewGroup mRuleItemsLayout;

    @ViewBinding(id=R.id.problem_status_setting_tip_item)
    protected TextView mTipItemsTextView;

    /**
     * Package-private. It is set first from the cached preference and then from each server
     * result.
     */
    boolean mIsAnswerProblem;
    private String mConfirmTitle;
    private String mConfirmText;
    private View settingDialog;

    public void getAnswerProblemStatus() {
        StatusSettingRequestCallback callback = new StatusSettingRequestCallback(this, this);
        ReadyToAnswerRequest request = new ReadyToAnswerRequest("1", callback);
        // Sends "1" with the get_data resource id. StatusSettingRequestCallback receives the
        // result.
        getScheduler().sendBlockOperation(this, request, R.string.get_data);
    }

    final void updateStatusSettingView(NewProblemResult result){
        // The button is made visible on each result, and its label is set at the end from that
        // same result.
        mStatusSettingButton.setVisibility(View.VISIBLE);
        LayoutInflater inflater = getLayoutInflater();
        // Old rule rows are removed first, so a repeated reply replaces the list instead of
        // appending to it.
        mRuleItemsLayout.removeAllViews();
        // Rules are numbered from 1, so the first rule shows as "1、" followed by its text.
        // A null mRuleText shows no rule rows.
        for(int i = 0; result.mRuleText != null && i < result.mRuleText.size();i++){
            // Each row is inflated without a parent and then added to the container.
            View layout = inflater.inflate(R.layout.layout_personal_volunteer_rule_item, null); 
            TextView personalVolunteerRuleTextView = (TextView) layout.findViewById(R.id.personal_volunteer_tv_rule);
            personalVolunteerRuleTextView.setText(i+1+"、"+result.mRuleText.get(i).toString());
            mRuleItemsLayout.addView(layout);
        }

        // A null or empty remind text keeps whatever tip the layout or an earlier reply set.
        if(result.mRemindText!=null&&result.mRemindText.length()>0){
            mTipItemsTextView.setText(result.mRemindText);
        }

        // The confirm texts are stored as received and may be null. showOpenStatusDialog
        // substitutes resource strings in that case.
        mConfirmTitle = result.mConfirmTitle;
        mConfirmText = result.mConfirmText;
        mIsAnswerProblem = result.mIsAnswerProblem;
        // The label names the opposite action: close when answering is on, open when it is off.
        if (result.mIsAnswerProblem) {
            mStatusSettingButton.setText(getResources().getString(R.string.all_questions_problem_status_setting_button_close));
        } else {
            mStatusSettingButton.setText(getResources().getString(R.string.all_questions_problem_status_setting_button_open));
        }
    }

    public void setAnswerProblemStatus(String status) {
        StatusChangeRequestCallback callback = new StatusChangeRequestCallback(this, this, status);
        // With no network, only a toast shows and no request is sent. The callback is built either
        // way but is used only when the request goes out.
        if(!NetworkUtils.getNetworkState(this)){
            showToast(R.string.network_unavailable_error);
        }else{
            // status is passed unchanged to both the request and its callback.
            ChangeSettingRequest request = new ChangeSettingRequest(status, callback);
            getScheduler().sendBlockOperation(this, request, R.string.get_data);
        }
    }

    final void sendStatusChangeBroadcast(){
        //发送广播，通知状态已经改变
        Intent intent=new Intent("problem_status_change");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    final void showOpenStatusDialog(){
        // The fallback strings are written into the fields, so later calls reuse them until
        // another server result replaces them.
        if (mConfirmTitle == null || mConfirmTitle.length() <= 0) {
            mConfirmTitle = getResources().getString(R.string.all_questions_problem_status_setting_dialog_title);
        }
        if (mConfirmText == null || mConfirmText.length() <= 0) {
            mConfirmText = getResources().getString(R.string.all_questions_problem_status_setting_dialog_content);
        }
        AnswerProblemConfirmDialog newFragment = new AnswerProblemConfirmDialog(this, mConfirmTitle, mConfirmText);
        // The tag passed is MakeSureDialog's class name.
        showDialog(newFragment, MakeSureDialog.class.getName());
    }


}
