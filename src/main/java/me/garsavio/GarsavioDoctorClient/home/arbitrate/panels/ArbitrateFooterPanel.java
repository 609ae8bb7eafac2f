/*
 * Footer panel that asks one yes-or-no question per condition and collects a comment before
 * submitting. inject inflates one row per ArbitrateCondition item, and each row's RadioGroup is
 * tagged with its item and registered with this panel. A checked change writes 1 or 0 into
 * choiceList under the item id, where -1 means unanswered. The hosting Activity must implement
 * FooterPresenter, because the submit and cannot-arbitrate views forward to it. getValue and
 * getComment return the answers, and clear resets them without firing the listeners.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.panels;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.home.arbitrate.interfaces.ArbitrateBaseView;
import me.garsavio.GarsavioDoctorClient.home.arbitrate.request.ArbitrateCondition;

public class ArbitrateFooterPanel extends ArbitrateBaseView implements View.OnClickListener, RadioGroup.OnCheckedChangeListener
{

    public static interface FooterPresenter {

        void submit();

        void showMenu();
    }

    /**
     * Maps each item id to its answer (1 positive, 0 negative, -1 unanswered), in insertion order,
     * so ids come out in the order their rows were added.
     */
    private LinkedHashMap<Integer, Integer> choiceList;
    /**
     * Every RadioGroup created since the last inject, kept so clear can reset them.
     */
    private List<RadioGroup> groups;
    private TextView panelTitleView;
    private TextView cannotArbitrateView;
    private ViewGroup PanelListLayout;
    private EditText panelTextContentView;
    private Button submit;

    @Override
    public void init(LayoutInflater inflater, ViewGroup parent, Activity activity) {
        super.init(inflater, parent, activity);
        bindViews();
    }

    @Override
    protected int layoutRes() {
        return R.layout.views_arbitrate_footer_panel;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        ArbitrateCondition.ConditionItem tag = (ArbitrateCondition.ConditionItem) group.getTag();
        // Any other checked id, including -1 from clearCheck, leaves the stored answer unchanged.
        switch (checkedId) {
            case R.id.positive:
                choiceList.put(tag.id, 1);
                break;
            case R.id.negative:
                choiceList.put(tag.id, 0);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.submit:
                getPresenter().submit();
                break;
            case R.id.cannot_arbitrate:
                getPresenter().showMenu();
                break;
            default:
                break;
        }

    }

    public void inject(@NonNull ArbitrateCondition r) {
        groups.clear();
        for (ArbitrateCondition.ConditionItem ci : r.conditionList) {
            View v = getChoiceItemWith(ci);
            if (v != null)
                PanelListLayout.addView(v);
        }
    }

    public LinkedHashMap<Integer, Integer> getValue() {
        return choiceList;
    }

    public String getComment() {
        return panelTextContentView.getText().toString();
    }

    public void clear() {
        // The listener is detached during clearCheck so the reset does not write into choiceList,
        // then reattached for later input.
        for (RadioGroup dbg : groups) {
            dbg.setOnCheckedChangeListener(null);
            dbg.clearCheck();
            dbg.setOnCheckedChangeListener(this);

        }
        // Keys are kept, so every row still reports -1 after clear; for example {5=1, 7=0} becomes
        // {5=-1, 7=-1}.
        for (int id : choiceList.keySet()) {
            choiceList.put(id, -1);
        }
        panelTextContentView.clearFocus();
        panelTextContentView.setText("");
    }

    private View getChoiceItemWith(ArbitrateCondition.ConditionItem ci) {
        View v = this.inflater.inflate(R.layout.views_arbitrate_choice_review, PanelListLayout, false);
        RadioGroup dbg = (RadioGroup) v.findViewById(R.id.choice);
        TextView description = (TextView) v.findViewById(R.id.description);
        description.setText(ci.description);
        dbg.setOnCheckedChangeListener(this);
        dbg.setTag(ci);
        // Each new row starts unanswered as -1; a duplicate item id overwrites the earlier value
        // but keeps its original position in the map.
        choiceList.put(ci.id, -1);
        groups.add(dbg);
        return v;
    }

    private void bindViews() {
        panelTitleView = $(R.id.arbitrate_panel_title);
        PanelListLayout = $(R.id.arbitrate_panel_list);
        panelTextContentView = $(R.id.arbitrate_comment_content);
        cannotArbitrateView = $(R.id.cannot_arbitrate);
        submit = $(R.id.submit);

        cannotArbitrateView.setOnClickListener(this);
        submit.setOnClickListener(this);


        // Both collections are created here, so inject, clear and the listeners depend on init
        // having run first.
        choiceList = new LinkedHashMap<Integer, Integer>();
        groups = new ArrayList<RadioGroup>();

    }


    private FooterPresenter getPresenter() {
        // Casts the Activity passed to init; an Activity that does not implement FooterPresenter
        // fails here with a ClassCastException on click.
        return (FooterPresenter) getActivity();
    }
}
