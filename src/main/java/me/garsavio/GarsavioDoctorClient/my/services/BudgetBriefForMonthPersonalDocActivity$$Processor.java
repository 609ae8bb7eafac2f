/*
 * Binds BudgetBriefForMonthPersonalDocActivity. It returns the layout id, copies the intent extras
 * "d1" and "budget_current_month" into the activity's fields, attaches click listeners to three
 * row layouts, and assigns three TextView fields.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class BudgetBriefForMonthPersonalDocActivity$$Processor<T extends BudgetBriefForMonthPersonalDocActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T target, Context context) {
        return R.layout.activity_personal_doc_bill;
    }

    @Override
    protected void parseExtrasInternal(T target, Bundle args) {
        if (args != null) {
            // "d1" is assigned only when present; otherwise mIncomeItemInfo keeps its declared
            // null.
            if (args.containsKey("d1")) {
                target.mIncomeItemInfo = (BudgetData.IncomeItem)args.get("d1");
            }
            // The current mCurrMonth is the default, so a missing key leaves the field unchanged.
            target.mCurrMonth = args.getString("budget_current_month", target.mCurrMonth);
        }
    }

    @Override
    protected void bindViewsInternal(T target) {
        // Each listener is attached only when getView finds the row in the layout.
        View view = getView(target, R.id.single_user_layout, null);
        if (null != view) {
            view.setOnClickListener(new BudgetBriefClickListener(this, target));
        }
        view = getView(target, R.id.enterprise_user_basic_salary_layout, null);
        if (null != view) {
            view.setOnClickListener(new BasicSalaryClickListener(this, target));
        }
        view = getView(target, R.id.enterprise_user_bonus_layout, null);
        if (null != view) {
            view.setOnClickListener(new BonusClickListener(this, target));
        }
        // Each TextView lookup passes the field's current value as the third argument.
        target.mSingleUserTV = (TextView) getView(target, R.id.single_user_tv, target.mSingleUserTV);
        target.mBasicSalaryTV = (TextView) getView(target, R.id.enterprise_user_basic_salary_tv, target.mBasicSalaryTV);
        target.mBonusTV = (TextView) getView(target, R.id.enterprise_user_bonus_tv, target.mBonusTV);
    }
}
