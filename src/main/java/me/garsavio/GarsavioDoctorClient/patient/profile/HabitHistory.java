/*
 * Models a habit history as JSON-mapped data. The outer object holds one nested HabitItem under
 * "habit_v2", and that item carries each habit answer (smoking, drinking, sleep, meals, drug,
 * toilet) as a field named by its @JsonField key.
 */
package me.garsavio.GarsavioDoctorClient.patient.profile;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class HabitHistory extends JsonModel {
    /**
     * Uses the same key string as HistoryKeys.HABITS.
     */
    @JsonField(key = "habit_v2")
    public HabitItem habitItem;

    /**
     * Every answer is a String, year and consumption values included, so any numeric use needs its
     * own parsing.
     */
    public static class HabitItem extends JsonModel {
        @JsonField(key = "smoke")
        public String smoke;

        @JsonField(key = "smoke_year")
        public String smokeYear;

        @JsonField(key = "day_smoke")
        public String daySmoke;

        @JsonField(key = "drink")
        public String drink;

        @JsonField(key = "drink_consumption")
        public String drinkConsumption;

        @JsonField(key = "drink_years")
        public String drinkYears;

        @JsonField(key = "sleep")
        public String sleep;

        @JsonField(key = "sleep_time")
        public String sleepTime;

        @JsonField(key = "sleep_irregular_reason")
        public String sleepIrregularReason;

        @JsonField(key = "meals")
        public String meals;

        @JsonField(key = "drug")
        public String drug;

        @JsonField(key = "toilet")
        public String toilet;

        @JsonField(key = "toilet_performance")
        public String toiletPerformance;
    }
}
