/*
 * Read-only panel that shows candidate penalty results. inject fills in a comment text and one
 * disabled yes/no row per condition option, with the recorded choice checked. The appeal view
 * appears only when appealing is enabled and at least one option has a choice other than 1.
 * Clicking it forwards to the hosting Activity, which must implement AppealPresenter.
 * setAppealButton must be called before inject to affect the outcome.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.panels;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.home.arbitrate.interfaces.ArbitrateBaseView;
import me.garsavio.GarsavioDoctorClient.home.arbitrate.request.CandidateResultResponse;

public class ArbitratePenalPanel extends ArbitrateBaseView implements View.OnClickListener {
    private TextView panelTitleView;
    private TextView appealView;
    private ViewGroup PanelListLayout;
    private TextView panelTextContentView;
    /**
     * On by default; gates whether inject may show the appeal view.
     */
    private boolean showAppealButton=true;

    @Override
    public void init(LayoutInflater inflater, ViewGroup parent, Activity activity) {
        super.init(inflater, parent, activity);
        bindViews();
    }

    @Override
    protected int layoutRes() {
        return R.layout.views_arbitrate_penal;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.appeal:
                getPresenter().onAppealClicked();
                break;
            default:
                break;
        }
    }

    public void inject(@NonNull CandidateResultResponse r) {
        // Empty or null content hides the comment view instead of showing blank text.
        if (!TextUtils.isEmpty(r.content))
            panelTextContentView.setText(r.content);
        else
            panelTextContentView.setVisibility(View.GONE);

        boolean showAppeal = false;
        for (CandidateResultResponse.ConditionOption ci : r.conditionList) {
            Pair<View, RadioGroup> pair = getChoiceItemWith(ci);
            if (pair.first != null) {
                // Both buttons are disabled so the recorded answers cannot be changed; child 0 is
                // treated as the positive button and child 1 as the negative.
                pair.second.getChildAt(0).setEnabled(false);
                pair.second.getChildAt(1).setEnabled(false);
                // Only 1 counts as positive; any other value, such as 0 or -1, checks the negative
                // button and can trigger the appeal view.
                if (ci.choice == 1) {
                    ((RadioButton) pair.second.getChildAt(0)).setChecked(true);
                } else {
                    if (showAppealButton)
                        showAppeal = true;
                    ((RadioButton) pair.second.getChildAt(1)).setChecked(true);
                }

                PanelListLayout.addView(pair.first);
            }
        }

        // Example: choices [1, 0] with appealing enabled show the appeal view; choices [1, 1], or
        // appealing disabled, hide it.
        if (showAppeal && showAppealButton)
            appealView.setVisibility(View.VISIBLE);
        else
            appealView.setVisibility(View.GONE);
    }
    public void title(String title) {
        panelTitleView.setText(title);
    }

    public void title(int id) {
        panelTitleView.setText(id);
    }

    public void setAppealButton(boolean onoff) {
        showAppealButton = onoff;
    }

    /**
     * Removes only the option rows; the comment text, its visibility and the appeal view keep
     * their last state.
     */
    public void clear() {
        PanelListLayout.removeAllViews();
    }

    private ArbitratePenalPanel.AppealPresenter getPresenter() {
        return (ArbitratePenalPanel.AppealPresenter) getActivity();
    }


    public static interface AppealPresenter {
        void onAppealClicked();
    }


    private void bindViews() {
        panelTitleView = $(R.id.arbitrate_panel_title);
        PanelListLayout = $(R.id.arbitrate_panel_list);
        panelTextContentView = $(R.id.arbitrate_comment_content);
        appealView = $(R.id.appeal);
        appealView.setVisibility(View.GONE);
        appealView.setOnClickListener(this);
    }

    private Pair<View, RadioGroup> getChoiceItemWith(CandidateResultResponse.ConditionOption ci) {
        View v = this.inflater.inflate(R.layout.views_arbitrate_choice_review, PanelListLayout, false);
        TextView description = (TextView) v.findViewById(R.id.description);
        description.setText(ci.description);
        // Returns the row together with its RadioGroup so inject can set and lock the buttons; the
        // row is not added to the layout here.
        return new Pair<View, RadioGroup>(v, (RadioGroup)v.findViewById(R.id.choice));
    }
}
