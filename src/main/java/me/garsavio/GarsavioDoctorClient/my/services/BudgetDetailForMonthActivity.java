/*
 * Shows one month's income broken down by source. It uses the BudgetData.IncomeItem passed as
 * "d1": the total and ten per-source amounts are written into bound TextViews, and the item's
 * month is kept for navigation. Most rows open BudgetDetailForTypeListActivity with the month and
 * a type code. The personal-doctor row opens BudgetBriefForMonthPersonalDocActivity with the month
 * and the whole item. Without an item, the texts are left as laid out and every row passes a null
 * month.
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

@ContentView(id = R.layout.activity_my_budget_for_month)
public class BudgetDetailForMonthActivity extends CYBaseCompatActivity{

    @ViewBinding(id = R.id.month_total_income)
    protected TextView mMonthTotalIncome;
    @ViewBinding(id = R.id.income_invite_patient_money)
    protected TextView mInvitePatientMoney;
    @ViewBinding(id = R.id.income_personal_doctor_money)
    protected TextView mPersonalDoctorMoney;
    @ViewBinding(id = R.id.income_comment_problem_money)
    protected TextView mCommentProblemMoney;
    @ViewBinding(id = R.id.income_graph_text_money)
    protected TextView mGraphTextMoney;
    @ViewBinding(id = R.id.income_phone_money)
    protected TextView mPhoneMoney;
    @ViewBinding(id = R.id.income_video_money)
    protected TextView mVideoMoney;
    @ViewBinding(id = R.id.income_consult_set_money)
    protected TextView mConsultSet;
    @ViewBinding(id = R.id.income_register_apply_money)
    protected TextView mRegisterApplyMoney;
    @ViewBinding(id = R.id.hospital_guide_money)
    protected TextView mHospitalGuideMoney;
    @ViewBinding(id = R.id.income_other_money)
    protected TextView mOtherMoney;
    @IntentArgs(key = "d1")
    protected BudgetData.IncomeItem mIncomeItemInfo = null;
    /**
     * mCurrMonth is not an intent argument; it is filled only from the item in onCreate and stays
     * null when no item was passed.
     */
    private String mCurrMonth = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.budget_for_month_detail_title);

        // The eleven TextViews are used without null checks, so they must all be bound before this
        // runs.
        if (mIncomeItemInfo != null) {
            // Each amount is formatted to two decimals plus the yuan sign, for example 88 becomes
            // "88.00元". The default locale decides the decimal separator.
            this.mMonthTotalIncome.setText(String.format("%.2f元", mIncomeItemInfo.total_income));
            this.mInvitePatientMoney.setText(String.format("%.2f元", mIncomeItemInfo.doctor_invite_user));
            this.mPersonalDoctorMoney.setText(String.format("%.2f元", mIncomeItemInfo.personal_doctor));
            this.mCommentProblemMoney.setText(String.format("%.2f元", mIncomeItemInfo.problem_review));
            this.mGraphTextMoney.setText(String.format("%.2f元", mIncomeItemInfo.graph));
            this.mPhoneMoney.setText(String.format("%.2f元", mIncomeItemInfo.telephone));
            this.mVideoMoney.setText(String.format("%.2f元", mIncomeItemInfo.video));
            this.mConsultSet.setText(String.format("%.2f元", mIncomeItemInfo.consult_set));
            // The setText calls do not follow the field order; each one writes to its own view, so
            // the order has no effect.
            this.mOtherMoney.setText(String.format("%.2f元", mIncomeItemInfo.other));
            this.mRegisterApplyMoney.setText(String.format("%.2f元", mIncomeItemInfo.register_apply));
            this.mHospitalGuideMoney.setText(String.format("%.2f元", mIncomeItemInfo.hospital_guide));
            // The month comes from the item, not from a separate extra.
            mCurrMonth = mIncomeItemInfo.month;
        }
    }

    @ClickResponder(id = R.id.income_invite_patient)
    protected void onInvitePatient(View view) {
        // Each row passes the month under "budget_current_month" and a type code under
        // "budget_type". Some codes differ from the item field names, for example graph uses
        // "graph_word" and consult_set uses "family_doctor".
        NV.o(this, BudgetDetailForTypeListActivity.class, "budget_current_month", mCurrMonth,
                "budget_type", "doctor_invite_user");
    }

    @ClickResponder(id = R.id.income_personal_doctor)
    protected void onPersonalDoctor(View view) {
        // The brief activity's processor reads these same two keys, "budget_current_month" and
        // "d1", into its fields.
        NV.o(this, BudgetBriefForMonthPersonalDocActivity.class, "budget_current_month", mCurrMonth,
        "d1", mIncomeItemInfo);
    }

    @ClickResponder(id = R.id.income_comment_problem)
    protected void onCommentProblem(View view) {
        NV.o(this, BudgetDetailForTypeListActivity.class, "budget_current_month", mCurrMonth,
                "budget_type", "problem_review");
    }

    @ClickResponder(id = R.id.income_graph_text)
    protected void onGraphText(View view) {
        // The type code here is "graph_word", not "graph".
        NV.o(this, BudgetDetailForTypeListActivity.class, "budget_current_month", mCurrMonth,
                "budget_type", "graph_word");
    }

    @ClickResponder(id = R.id.income_phone)
    protected void onPhone(View view) {
        NV.o(this, BudgetDetailForTypeListActivity.class, "budget_current_month", mCurrMonth,
                "budget_type", "telephone");
    }

    @ClickResponder(id = R.id.income_video)
    protected void onVideo(View view) {
        NV.o(this, BudgetDetailForTypeListActivity.class, "budget_current_month", mCurrMonth,
                "budget_type", "video");
    }

    @ClickResponder(id = R.id.income_consult_set)
    protected void onConsultSet(View view) {
        // The consult-set row requests the "family_doctor" type.
        NV.o(this, BudgetDetailForTypeListActivity.class, "budget_current_month", mCurrMonth,
                "budget_type", "family_doctor");
    }

    @ClickResponder(id = R.id.income_register_apply)
    protected void onRegisterApply(View view) {
        NV.o(this, BudgetDetailForTypeListActivity.class, "budget_current_month", mCurrMonth,
                "budget_type", "register_apply");
    }

    @ClickResponder(id = R.id.hospital_guide)
    protected void onHospitalGuide(View view) {
        NV.o(this, BudgetDetailForTypeListActivity.class, "budget_current_month", mCurrMonth,
                "budget_type", "hospital_guide");
    }

    @ClickResponder(id = R.id.income_other)
    protected void onOthers(View view) {
        // Rows not covered by a named type fall under the "other" code.
        NV.o(this, BudgetDetailForTypeListActivity.class, "budget_current_month", mCurrMonth,
                "budget_type", "other");
    }

}
