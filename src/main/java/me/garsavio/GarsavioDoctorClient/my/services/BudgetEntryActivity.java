/*
 * Shows the doctor's income screen from two requests that loadData sends together: one for the
 * month bills, parsed into BudgetData, and one for the income rules and advertisement, parsed into
 * AdItemHolder. Each request's callback is built with this activity, and the results are shown
 * through updateUI, showIncomeInstruction, showAdvertiseImage or showError. mShownMonths is the
 * state shared between loadData and updateUI: loadData zeroes it and hides both month views before
 * every fetch, so each load fills the current-month view first again.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.network.request.ObjectRequest;
import me.garsavio.support.widget.image.WebImageView;

/**
 * Income settlement entry (My ▸ income): the bills of the latest two months, the income rules and
 * an optional advertising image. A month opens BudgetDetailForMonthActivity; the action bar opens
 * the bank account.
 */
@ContentView(id = R.layout.activity_my_budget_entry)
public class BudgetEntryActivity extends CYBaseCompatActivity {

    /**
     * Paths relative to the app's server; the list answer is parsed into BudgetData and the
     * instruction answer into AdItemHolder.
     */
    static final String INCOME_LIST_PATH = "/clinic/v4/income/overview_list/";
    static final String INCOME_INSTRUCTION_PATH = "/clinic/v4/income/instruction/";

    @ViewBinding(id = R.id.income_settlement_cur_month_view)
    View mCurMonthView;

    @ViewBinding(id = R.id.income_settlement_last_month_view)
    View mLastMonthView;

    @ViewBinding(id = R.id.income_rules_items)
    ViewGroup mRuleItemsLayout;

    @ViewBinding(id = R.id.advertise_image_view)
    WebImageView mAdvertiseImageView;

    /** Month bills shown since the last load; the first goes to the current-month view. */
    private int mShownMonths = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.budget_entry_title);
        TextView bankView = getCYClinicActionBar().getRightText();
        bankView.setText(R.string.budget_entry_bank);
        bankView.setVisibility(View.VISIBLE);
        bankView.setOnClickListener(new BankAccountClickListener(this));
        loadData();
    }

    /**
     * Both requests go out at once and nothing orders their answers, so the bill views and the
     * rules list may fill in either order.
     */
    final void loadData() {
        // Zeroing the count before hiding the views is what lets a reload start from the
        // current-month view; without it a second load would find the count at 2 and drop every
        // item.
        mShownMonths = 0;
        mCurMonthView.setVisibility(View.GONE);
        mLastMonthView.setVisibility(View.GONE);
        getScheduler().sendOperation(new ObjectRequest(INCOME_LIST_PATH, BudgetData.class, new IncomeListCallback(this)));
        getScheduler().sendOperation(new ObjectRequest(INCOME_INSTRUCTION_PATH, AdItemHolder.class, new IncomeInstructionCallback(this)));
    }

    /**
     * Does nothing if the layout has no empty view; otherwise it shows that view and makes a tap
     * on it run a ReloadClickListener holding this activity, leaving the month views as they are.
     */
    final void showError() {
        View empty = findViewById(R.id.empty_view);
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            empty.setOnClickListener(new ReloadClickListener(this));
        }
    }

    /**
     * Trace: call 1 (count 0) fills mCurMonthView and shows its tip, call 2 (count 1) fills
     * mLastMonthView with the tip INVISIBLE so it keeps its space, and call 3 or later returns at
     * once because the count is already 2.
     */
    final void updateUI(BudgetData.IncomeItem item) {
        if (mShownMonths > 1) {
            return;
        }
        boolean current = mShownMonths == 0;
        View view = current ? mCurMonthView : mLastMonthView;
        mShownMonths++;
        view.setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.income_settlement_month_title)).setText(getString(R.string.budget_entry_month_bill, item.month));
        TextView status = (TextView) view.findViewById(R.id.income_settlement_month_status);
        status.setText(item.pay_message);
        // Uses the done colour only when pay_status equals "paid"; comparing from the literal
        // means a null status gets the undone colour instead of throwing.
        status.setTextColor(getResources().getColor("paid".equals(item.pay_status)
                ? R.color.income_list_done_status_color : R.color.income_list_undone_status_color));
        ((TextView) view.findViewById(R.id.income_settlement_cur_month_money)).setText(String.format("%.2f", item.total_income));
        ((TextView) view.findViewById(R.id.income_settlement_cur_month_tex_money)).setText(String.format("%.2f", item.income_after_tax));
        // Both amounts above print with two decimals in the default locale, for example 1234.5
        // becomes "1234.50"; a tap on the month passes this item to BudgetDetailClickListener.
        view.setOnClickListener(new BudgetDetailClickListener(this, item));
        ImageView tip = (ImageView) view.findViewById(R.id.income_settlement_cur_month_tip);
        // Both month views look up the same ids, and the tip image may be absent from the layout,
        // so it is only set up when found.
        if (tip != null) {
            tip.setVisibility(current ? View.VISIBLE : View.INVISIBLE);
            tip.setOnClickListener(new DialogFragmentClickListener(this));
        }
    }

    /**
     * Old rows are removed first, so repeated loads never stack duplicate rules; a null list
     * leaves the section empty. Each row is inflated with attachToRoot false and then added, so it
     * keeps the row layout's parameters.
     */
    final void showIncomeInstruction(AdItemHolder holder) {
        mRuleItemsLayout.removeAllViews();
        if (holder.mInstructions == null) {
            return;
        }
        LayoutInflater inflater = getLayoutInflater();
        for (String rule : holder.mInstructions) {
            View item = inflater.inflate(R.layout.layout_personal_volunteer_rule_item, mRuleItemsLayout, false);
            ((TextView) item.findViewById(R.id.personal_volunteer_tv_rule)).setText(rule);
            mRuleItemsLayout.addView(item);
        }
    }

    /**
     * Expects holder.mAdInfo to be non-null; the image loads from mImageUrl and the whole holder
     * goes to AdInfoClickListener for taps.
     */
    final void showAdvertiseImage(AdItemHolder holder) {
        mAdvertiseImageView.setVisibility(View.VISIBLE);
        mAdvertiseImageView.setImageURL(holder.mAdInfo.mImageUrl, this);
        mAdvertiseImageView.setOnClickListener(new AdInfoClickListener(this, holder));
    }

    /** Income rules and the advertisement shown under the bills. */
    public static class AdItemHolder extends JsonModel {
        @JsonField(key = "instructions")
        public ArrayList<String> mInstructions;

        @JsonField(key = "ad_info")
        public AdInfo mAdInfo;
    }

    /**
     * Parsed from the "ad_info" object: image_url feeds the image view, and web_url and title
     * travel with the holder to the click listener.
     */
    public static class AdInfo extends JsonModel {
        @JsonField(key = "image_url")
        public String mImageUrl;

        @JsonField(key = "web_url")
        public String mWebUrl;

        @JsonField(key = "title")
        public String mTitle;
    }

    /** Explains the bill status of the current month. */
    public static class AlertDialogFragment extends DialogFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // No title bar, the app's dialog theme, and setCancelable(true) so the back key closes
            // the tip.
            setStyle(STYLE_NO_TITLE, R.style.cyDialogTheme);
            setCancelable(true);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Only the static tip layout is shown and nothing is bound, so the fragment needs no
            // arguments.
            return inflater.inflate(R.layout.income_settlement_popwindow_tip, container, false);
        }
    }
}
