/*
 * Binds BudgetDetailForMonthActivity. It returns the layout id, copies the "d1" income item from
 * the intent extras, attaches click listeners to ten income rows, and assigns eleven TextView
 * fields: the month total plus one amount for each row. It reads no month extra, because the
 * activity takes the month from the item itself.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class BudgetDetailForMonthActivity$$Processor<T extends BudgetDetailForMonthActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T target, Context context) {
        return R.layout.activity_my_budget_for_month;
    }

    /**
     * Null args leave every field as declared, so mIncomeItemInfo stays null.
     */
    @Override
    protected void parseExtrasInternal(T target, Bundle args) {
        if (args != null) {
            // "d1" is read only when present; the value is cast to BudgetData.IncomeItem.
            if (args.containsKey("d1")) {
                target.mIncomeItemInfo = (BudgetData.IncomeItem)args.get("d1");
            }
        }
    }

    @Override
    protected void bindViewsInternal(T target) {
        // Each row listener is attached only if getView finds that id in the layout. A row missing
        // from the layout simply gets no listener.
        View view = getView(target, R.id.income_invite_patient, null);
        if (null != view) {
            view.setOnClickListener(new InvitePatientClickListener(this, target));
        }
        view = getView(target, R.id.income_personal_doctor, null);
        if (null != view) {
            view.setOnClickListener(new PersonalDoctorClickListener(this, target));
        }
        view = getView(target, R.id.income_comment_problem, null);
        if (null != view) {
            view.setOnClickListener(new CommentProblemClickListener(this, target));
        }
        view = getView(target, R.id.income_graph_text, null);
        if (null != view) {
            view.setOnClickListener(new GraphTextClickListener(this, target));
        }
        view = getView(target, R.id.income_phone, null);
        if (null != view) {
            view.setOnClickListener(new PhoneClickListener(this, target));
        }
        view = getView(target, R.id.income_video, null);
        if (null != view) {
            view.setOnClickListener(new VideoClickListener(this, target));
        }
        view = getView(target, R.id.income_consult_set, null);
        if (null != view) {
            view.setOnClickListener(new ConsultSetClickListener(this, target));
        }
        view = getView(target, R.id.income_register_apply, null);
        if (null != view) {
            view.setOnClickListener(new RegisterApplyClickListener(this, target));
        }
        // This row's id has no "income_" prefix, unlike the others; the activity's ClickResponder
        // uses the same id, so both must be changed together.
        view = getView(target, R.id.hospital_guide, null);
        if (null != view) {
            view.setOnClickListener(new HospitalGuideClickListener(this, target));
        }
        view = getView(target, R.id.income_other, null);
        if (null != view) {
            view.setOnClickListener(new OthersClickListener(this, target));
        }
        // Each TextView lookup passes the field's current value as the third argument. The
        // activity's onCreate writes text into all eleven fields whenever an item is present, so
        // all eleven ids must exist in the layout.
        target.mMonthTotalIncome = (TextView) getView(target, R.id.month_total_income, target.mMonthTotalIncome);
        target.mInvitePatientMoney = (TextView) getView(target, R.id.income_invite_patient_money, target.mInvitePatientMoney);
        target.mPersonalDoctorMoney = (TextView) getView(target, R.id.income_personal_doctor_money, target.mPersonalDoctorMoney);
        target.mCommentProblemMoney = (TextView) getView(target, R.id.income_comment_problem_money, target.mCommentProblemMoney);
        target.mGraphTextMoney = (TextView) getView(target, R.id.income_graph_text_money, target.mGraphTextMoney);
        target.mPhoneMoney = (TextView) getView(target, R.id.income_phone_money, target.mPhoneMoney);
        target.mVideoMoney = (TextView) getView(target, R.id.income_video_money, target.mVideoMoney);
        // The consult-set amount goes into mConsultSet, which has no "Money" suffix; the field
        // name and id must stay paired with the activity's declaration.
        target.mConsultSet = (TextView) getView(target, R.id.income_consult_set_money, target.mConsultSet);
        target.mRegisterApplyMoney = (TextView) getView(target, R.id.income_register_apply_money, target.mRegisterApplyMoney);
        target.mHospitalGuideMoney = (TextView) getView(target, R.id.hospital_guide_money, target.mHospitalGuideMoney);
        target.mOtherMoney = (TextView) getView(target, R.id.income_other_money, target.mOtherMoney);
    }
}
