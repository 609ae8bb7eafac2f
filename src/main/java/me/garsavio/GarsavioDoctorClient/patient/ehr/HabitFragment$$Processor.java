/*
 * Binds HabitFragment's layout and views through the V4FragmentProcessor base class.
 * layoutResource names the layout to inflate, and bindViewsInternal fills each annotated view
 * field of the target from the inflated view. The layout id and every view id here repeat the
 * @ContentView and @ViewBinding ids declared on HabitFragment, so a renamed id or a new field
 * there must be matched here. The type parameter is bounded by HabitFragment, so a subclass of the
 * fragment gets the same binding.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class HabitFragment$$Processor<T extends HabitFragment> extends V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T target, Context context) {
        // The target and context are not consulted, so every target gets the same layout, the one
        // also named in HabitFragment's @ContentView.
        return R.layout.activity_patient_habit_info;
    }


    /**
     * The assignments are independent of each other, so their order carries no meaning; adding a
     * field means adding one line with the matching id.
     */
    @Override
    protected void bindViewsInternal(T target, View view) {
        // Each call looks up an id inside the given view through the inherited getView, passes the
        // field's current value as the third argument, and stores the result back into that same
        // field. The LinearLayout and TextView results are cast, and a cast throws
        // ClassCastException if the view under that id has another type.
        target.drinkLayout = (LinearLayout) this.getView(view, R.id.health_habit_info_drink_layout, target.drinkLayout);
        target.drinkConsumptionLayout = (LinearLayout) this.getView(view, R.id.health_habit_info_drink_consumption_layout, target.drinkConsumptionLayout);
        target.drinkYearsLayout = (LinearLayout) this.getView(view, R.id.health_habit_info_drink_years_layout, target.drinkYearsLayout);
        target.smokeLayout = (LinearLayout) this.getView(view, R.id.health_habit_info_smoke_layout, target.smokeLayout);
        target.smokeCntLayout = (LinearLayout) this.getView(view, R.id.health_habit_info_smoke_count_layout, target.smokeCntLayout);
        target.smokeYearsLayout = (LinearLayout) this.getView(view, R.id.health_habit_info_smoke_years_layout, target.smokeYearsLayout);
        target.mealsLayout = (LinearLayout) this.getView(view, R.id.health_habit_info_meals_layout, target.mealsLayout);
        target.sleepLayout = (LinearLayout) this.getView(view, R.id.health_habit_info_sleep_layout, target.sleepLayout);
        target.sleepLengthLayout = (LinearLayout) this.getView(view, R.id.health_habit_info_sleep_length_layout, target.sleepLengthLayout);
        target.sleepIrregularReasonLayout = (LinearLayout) this.getView(view, R.id.health_habit_info_sleep_irregular_layout, target.sleepIrregularReasonLayout);
        target.toiletLayout = (LinearLayout) this.getView(view, R.id.health_habit_info_toilet_layout, target.toiletLayout);
        target.toiletUnusualSymptomsLayout = (LinearLayout) this.getView(view, R.id.health_habit_info_toilet_unusual_layout, target.toiletUnusualSymptomsLayout);
        target.drugLayout = (LinearLayout) this.getView(view, R.id.health_habit_info_drugs_layout, target.drugLayout);
        target.drinkTV = (TextView) this.getView(view, R.id.drink_tv, target.drinkTV);
        // Divider fields are declared as plain View on HabitFragment, so their results are stored
        // without a cast.
        target.drinkConsumptionDivider = this.getView(view, R.id.health_habit_info_drink_consumption_divider, target.drinkConsumptionDivider);
        target.drinkConsumptionTV = (TextView) this.getView(view, R.id.drink_consumption_tv, target.drinkConsumptionTV);
        target.drinkYearsDivider = this.getView(view, R.id.health_habit_info_drink_years_divider, target.drinkYearsDivider);
        target.drinkYearsTV = (TextView) this.getView(view, R.id.drink_years_tv, target.drinkYearsTV);
        target.smokeTV = (TextView) this.getView(view, R.id.smoke_tv, target.smokeTV);
        target.smokeCntDivider = this.getView(view, R.id.health_habit_info_smoke_count_divider, target.smokeCntDivider);
        target.smokeCntTV = (TextView) this.getView(view, R.id.smoke_count_tv, target.smokeCntTV);
        target.smokeYearsDivider = this.getView(view, R.id.health_habit_info_smoke_years_divider, target.smokeYearsDivider);
        target.smokeYearsTV = (TextView) this.getView(view, R.id.smoke_years_tv, target.smokeYearsTV);
        target.mealsTV = (TextView) this.getView(view, R.id.meals_tv, target.mealsTV);
        target.sleepTV = (TextView) this.getView(view, R.id.sleep_tv, target.sleepTV);
        target.sleepLengthDivider = this.getView(view, R.id.health_habit_info_sleep_length_divider, target.sleepLengthDivider);
        target.sleepLengthTV = (TextView) this.getView(view, R.id.sleep_length_tv, target.sleepLengthTV);
        target.sleepIrregularReasonDivider = this.getView(view, R.id.health_habit_info_sleep_irregular_reason_divider, target.sleepIrregularReasonDivider);
        target.sleepIrregularReasonTV = (TextView) this.getView(view, R.id.sleep_irregular_reason_tv, target.sleepIrregularReasonTV);
        target.toiletTV = (TextView) this.getView(view, R.id.toilet_tv, target.toiletTV);
        target.toiletUnusualDivider = this.getView(view, R.id.health_habit_info_toilet_unusual_divider, target.toiletUnusualDivider);
        target.toiletUnusualSymptomsTV = (TextView) this.getView(view, R.id.toilet_unusual_symptoms_tv, target.toiletUnusualSymptomsTV);
        target.drugTV = (TextView) this.getView(view, R.id.drugs_tv, target.drugTV);
    }
};
