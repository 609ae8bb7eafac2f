/*
 * Supplies the layout id, the five text-view lookups and the parsing of the "d1" extra for
 * BudgetDetailForMonthPersonalDocActivity by overriding hooks of ActivityProcessor. It writes
 * straight into the activity's fields, so those fields must stay visible inside this package.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class BudgetDetailForMonthPersonalDocActivity$$Processor<T extends BudgetDetailForMonthPersonalDocActivity> extends ActivityProcessor<T> {
  @Override
  protected int layoutResource(T activity, Context context)
  {
    return R.layout.activity_my_budget_for_month_personal_doc;
  }

  @Override
  protected void bindViewsInternal(T activity)
  {
    // Each lookup passes the field's current value as the last argument to getView. The id and the
    // cast must match the TextView declared in the activity's layout.
    activity.mIncomeConsultMoney = ((TextView)getView(activity, R.id.income_personal_doctor_consult_money, activity.mIncomeConsultMoney));
    activity.mIncomeTelephoneMoney = ((TextView)getView(activity, R.id.income_personal_doctor_telephone_money, activity.mIncomeTelephoneMoney));
    activity.mIncomeBonusMoney = ((TextView)getView(activity, R.id.income_personal_doctor_bonus_money, activity.mIncomeBonusMoney));
    activity.mIncomeBonusCreateRecord = ((TextView)getView(activity, R.id.income_personal_doctor_create_record_money, activity.mIncomeBonusCreateRecord));
    activity.mIncomeBonusOfflineConsult = ((TextView)getView(activity, R.id.income_personal_doctor_offline_consult_money, activity.mIncomeBonusOfflineConsult));
  }

  @Override
  protected void parseExtrasInternal(T activity, Bundle bundle)
  {
    // The extra is read only when the bundle exists and holds "d1". Otherwise mIncomeItemInfo
    // keeps its null default, which onCreate checks before filling the views. A value of another
    // type makes the cast throw ClassCastException.
    if ((bundle != null) && (bundle.containsKey("d1")))
      activity.mIncomeItemInfo = ((BudgetData.IncomeItem)bundle.get("d1"));
  }
}
