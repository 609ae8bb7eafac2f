/*
 * Gathers the JSON key strings for the history sections and the habit answers as constants in one
 * declaration, so other code can refer to a key by name instead of repeating the literal.
 */
package me.garsavio.GarsavioDoctorClient.patient.profile;

public class HistoryKeys {
    /**
     * The section keys end in "_v2" and match the keys on the MedicalHistory and HabitHistory
     * fields, such as "present_illness_v2" and "checks_v2".
     */
    public static final String HABITS = "habit_v2",
            CURRENT_DISEASE = "present_illness_v2",
            PAST_DISEASE = "past_history_v2",
            FAMILY_HISTORY = "family_history_v2",
            ALLEGRYS = "allergic_history_v2",
            SMOKE = "smoke",
            SMOKE_CNT = "smoke_cnt",
            SMOKE_YEARS = "smoke_years",
            DRINK = "drink",
            DRINK_CNT = "drink_cnt",
            DRINK_YEARS = "drink_years",
            SLEEP = "sleep",
            SLEEP_CNT = "sleep_cnt",
            SLEEP_IRREGULAR_REASON = "sleep_irregular_reason",
            MEALS = "meals",
            DRUG = "drug",
            TOILET = "toilet",
            TOILEY_UNUSUAL_SYMPTOMS = "toilet_unuaual_symptoms",
            RECENT_CHECK = "checks_v2";
}
