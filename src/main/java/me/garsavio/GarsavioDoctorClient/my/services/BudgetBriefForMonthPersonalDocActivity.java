/*
 * Shows the personal-doctor part of one month's income. It displays three amounts from the
 * BudgetData.IncomeItem passed as "d1": paid-user income, base salary and bonus. The first two
 * rows open BudgetDetailForTypeListActivity for that month with a type code. The bonus row opens
 * BudgetDetailForMonthPersonalDocActivity with the whole item. The action bar's right text is
 * shown with the tips label and uses WapUrlClickListener.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseCompatActivity;

@ContentView(id = R.layout.activity_personal_doc_bill)
public class BudgetBriefForMonthPersonalDocActivity extends CYBaseCompatActivity {

    @ViewBinding(id = R.id.single_user_tv)
    protected TextView mSingleUserTV;
    @ViewBinding(id = R.id.enterprise_user_basic_salary_tv)
    protected TextView mBasicSalaryTV;
    @ViewBinding(id = R.id.enterprise_user_bonus_tv)
    protected TextView mBonusTV;
    @IntentArgs(key = "d1")
    protected BudgetData.IncomeItem mIncomeItemInfo = null;
    @IntentArgs(key = "budget_current_month")
    protected String mCurrMonth;

    String mUrl = "http://po.example/cmsapi/arrow/show.html?api_key=doctor_reward_mechanism";
    String mH5Title = null;
    protected TextView rightNavTv = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.budget_for_month_detail_title);
        // mH5Title holds the same tips label shown on the right action-bar text.
        mH5Title = this.getString(R.string.income_personal_tips);
        rightNavTv = getCYClinicActionBar().getRightText();
        rightNavTv.setText(this.getString(R.string.income_personal_tips));
        rightNavTv.setVisibility(View.VISIBLE);
        rightNavTv.setOnClickListener(new WapUrlClickListener(BudgetBriefForMonthPersonalDocActivity.this));
        // initView reads the bound TextViews and the "d1" item, so it must run after
        // super.onCreate.
        initView();
    }

    private void initView() {
        // If the item or its overview is null, the three texts keep whatever the layout shows.
        if (mIncomeItemInfo != null && mIncomeItemInfo.privateDoctorIncomeOverView != null) {
            // Amounts are formatted to two decimals with the yuan sign, for example 1234.5 gives
            // "1234.50元". String.format uses the default locale, so the decimal separator follows
            // the device setting.
            mSingleUserTV.setText(String.format("%.2f元", mIncomeItemInfo.privateDoctorIncomeOverView.privatePaidUserSalary));
            mBasicSalaryTV.setText(String.format("%.2f元", mIncomeItemInfo.privateDoctorIncomeOverView.baseSalary));
            mBonusTV.setText(String.format("%.2f元", mIncomeItemInfo.privateDoctorIncomeOverView.bonus));
        }
    }

    @ClickResponder(id = R.id.single_user_layout)
    protected void onSingleUserLayoutClicked(View view) {
        // Passes the month and the type code "pd_paid_user"; mCurrMonth is null if no month extra
        // was given.
        NV.o(this, BudgetDetailForTypeListActivity.class, "budget_current_month", mCurrMonth,
                "budget_type", "pd_paid_user");
    }

    @ClickResponder(id = R.id.enterprise_user_basic_salary_layout)
    protected void onBasicSalaryLayoutClicked(View view) {
        NV.o(this, BudgetDetailForTypeListActivity.class, "budget_current_month", mCurrMonth,
                "budget_type", "pd_enterprise_user");
    }

    @ClickResponder(id = R.id.enterprise_user_bonus_layout)
    protected void onBonusLayoutClicked(View view) {
        // Unlike the other rows, this passes the whole income item under "d1" and no month.
        NV.o(this, BudgetDetailForMonthPersonalDocActivity.class, "d1", mIncomeItemInfo);
    }
}
