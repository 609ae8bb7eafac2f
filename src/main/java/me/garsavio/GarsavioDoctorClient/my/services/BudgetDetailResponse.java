/*
 * JSON model for a list of income entries. Each entry in income_list becomes an IncomeEntry with a
 * type string, an IncomeDisplay block of display text and an IncomeDic block of entry details.
 * Every value, including amounts and times, is kept as a string, so callers that need numbers must
 * parse them. Each class extends JsonModel, which fills the annotated fields from the matching
 * keys.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import java.util.ArrayList;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class BudgetDetailResponse extends JsonModel {

    @JsonField(key = "income_list")
    public ArrayList<IncomeEntry> mIncomeItemInfo;

    /**
     * display and dic have no initializer, so they stay null until assigned and need a check
     * before use.
     */
    public static class IncomeEntry extends JsonModel {
        @JsonField(key = "type")
        public String type = "";
        @JsonField(key = "display")
        public IncomeDisplay display;
        @JsonField(key = "dic")
        public IncomeDic dic;

        public static class IncomeDic extends JsonModel {
            @JsonField(key = "name")
            public String name = "";
            @JsonField(key = "info")
            public String info = "";
            @JsonField(key = "prize")
            public String prize = "";
            @JsonField(key = "object_id")
            public String object_id = "";
            @JsonField(key = "account")
            public String account = "";
            @JsonField(key = "day")
            public String day = "";
            @JsonField(key = "order_id")
            public String order_id = "";
            @JsonField(key = "price")
            public String price = "";
            @JsonField(key = "time")
            public String time = "";
            @JsonField(key = "problem_id")
            public String problem_id = "";
            /**
             * Unlike the fields above, duration, inquiry_time and is_direct have no default, so
             * they are null until assigned. is_direct is a boxed Boolean and must be checked for
             * null before unboxing.
             */
            @JsonField(key = "duration")
            public String duration;
            @JsonField(key = "inquiry_time")
            public String inquiry_time;
            @JsonField(key = "is_direct")
            public Boolean is_direct;
        }

        public static class IncomeDisplay extends JsonModel {
            @JsonField(key = "name")
            public String name = "";
            @JsonField(key = "info")
            public String info = "";
            @JsonField(key = "price")
            public String price = "";
            @JsonField(key = "income")
            public String income = "";
        }
    }
}
