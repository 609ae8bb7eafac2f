/*
 * Shows five personal-doctor income amounts from the month item passed in the "d1" extra, each as
 * a two-decimal number followed by 元. The annotated fields are filled by the matching $$Processor.
 * onCreate reads them only after super.onCreate, so the binding and extra parsing must have run by
 * then.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.os.Bundle;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseCompatActivity;

/**
 * 私人医生：预算月计
 */
@ContentView(id = R.layout.activity_my_budget_for_month_personal_doc)
public class BudgetDetailForMonthPersonalDocActivity extends CYBaseCompatActivity {
    /**
     * Each bound TextView shows one field of privateDoctorIncomeOverView. Changing an id here also
     * requires changing the matching lookup in the processor.
     */
    @ViewBinding(id = R.id.income_personal_doctor_consult_money)
    protected TextView mIncomeConsultMoney;

    @ViewBinding(id = R.id.income_personal_doctor_telephone_money)
    protected TextView mIncomeTelephoneMoney;

    @ViewBinding(id = R.id.income_personal_doctor_bonus_money)
    protected TextView mIncomeBonusMoney;

    @ViewBinding(id = R.id.income_personal_doctor_create_record_money)
    TextView mIncomeBonusCreateRecord;

    @ViewBinding(id = R.id.income_personal_doctor_offline_consult_money)
    TextView mIncomeBonusOfflineConsult;

    /**
     * Null unless the caller put an IncomeItem under "d1".
     */
    @IntentArgs(key = "d1")
    protected BudgetData.IncomeItem mIncomeItemInfo = null;

    @Override
    protected void onCreate(Bundle bundle) {
        // Must come first, because the lines below rely on the views and mIncomeItemInfo being set
        // already.
        super.onCreate(bundle);
        setTitle(R.string.budget_for_month_detail_title);

        // If no item or no overview arrived, the text views keep whatever text the layout gives
        // them.
        if (mIncomeItemInfo != null && mIncomeItemInfo.privateDoctorIncomeOverView != null) {
            // Example: a value of 12.5 renders as "12.50元". String.format uses the default locale
            // here, so the decimal separator follows the device.
            mIncomeConsultMoney.setText(String.format("%.2f元", mIncomeItemInfo.privateDoctorIncomeOverView.personal_doctor_consult));
            mIncomeTelephoneMoney.setText(String.format("%.2f元", mIncomeItemInfo.privateDoctorIncomeOverView.personal_doctor_telephone));
            mIncomeBonusMoney.setText(String.format("%.2f元", mIncomeItemInfo.privateDoctorIncomeOverView.personal_doctor_bonus));
            mIncomeBonusCreateRecord.setText(String.format("%.2f元", mIncomeItemInfo.privateDoctorIncomeOverView.pdCreateRecord));
            mIncomeBonusOfflineConsult.setText(String.format("%.2f元", mIncomeItemInfo.privateDoctorIncomeOverView.pdOfflineSummary));
        }
    }
}
