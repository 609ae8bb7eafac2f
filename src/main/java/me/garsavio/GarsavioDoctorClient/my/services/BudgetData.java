/*
 * Serializable model for a monthly income overview. It holds a list of IncomeItem entries, and
 * each entry carries the month, totals, payment state and one amount per income category.
 * Personal-doctor amounts sit in a nested IncomeDetail. The JsonField annotations give the JSON
 * key each field is read from. The BUDGET_TYPE constants also serve as the keys for the category
 * amounts, so a constant and its field must change together. IncomeListCallback reads
 * mIncomeItemInfo and passes each item to BudgetEntryActivity.updateUI.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import java.io.Serializable;
import java.util.ArrayList;

import me.garsavio.json.annotation.JsonField;

/**
 * Implements only Serializable, not JsonModel, so instances can go into Intents or Bundles as they
 * are.
 */
public class BudgetData implements Serializable {
    public static final String BUDGET_TYPE_GRAPH     = "graph_word";
    public static final String BUDGET_TYPE_VIDEO     = "video";
    public static final String BUDGET_TYPE_REGISTER_APPLY = "register_apply";
    public static final String BUDGET_TYPE_FAMILY_DOCTOR = "family_doctor";
    public static final String BUDGET_TYPE_TELEPHONE = "telephone";
    public static final String BUDGET_TYPE_PROBLEM_REVIEW = "problem_review";
    public static final String BUDGET_TYPE_PERSONAL_DOCTOR_SINGLE_USER = "pd_paid_user";
    public static final String BUDGET_TYPE_PERSONAL_DOCTOR_ENTERPRISE_USER = "pd_enterprise_user";
    public static final String BUDGET_TYPE_INVITE_PATIENT = "doctor_invite_user";
    public static final String BUDGET_TYPE_HOSPITAL_GUIDE = "hospital_guide";
    public static final String BUDGET_TYPE_OTHER = "other";
    /**
     * Has no initializer, so it is null until assigned; IncomeListCallback iterates it without a
     * null check.
     */
    @JsonField(key="income_overview_list")
    public ArrayList<IncomeItem> mIncomeItemInfo;

    public static class IncomeItem implements Serializable
    {
        /**
         * Strings start empty and amounts start at 0.0, so they stay that way unless the parser
         * assigns them.
         */
        @JsonField(key="month")
        public String month = "";
        @JsonField(key="total_income")
        public double total_income = 0.0;
        @JsonField(key="income_after_tax")
        public double income_after_tax = 0.0;
        @JsonField(key="pd_income_detail")
        public IncomeDetail privateDoctorIncomeOverView;
        @JsonField(key="pay_message")
        public String pay_message = "";
        @JsonField(key="pay_status")
        public String pay_status = "";
        ///后面是收入项中的各个项目
        /*付费问题回复*/
        @JsonField(key=BUDGET_TYPE_GRAPH)
        public double graph = 0.0;
        @JsonField(key=BUDGET_TYPE_VIDEO)
        public double video = 0.0;
        @JsonField(key=BUDGET_TYPE_REGISTER_APPLY)
        public double register_apply = 0.0;
        /**
         * This field is read from the family_doctor key, whatever its name suggests.
         */
        @JsonField(key=BUDGET_TYPE_FAMILY_DOCTOR)
        public double consult_set = 0.0;
        @JsonField(key=BUDGET_TYPE_TELEPHONE)
        public double telephone = 0.0;
        @JsonField(key=BUDGET_TYPE_PROBLEM_REVIEW)
        public double problem_review = 0.0;
        /**
         * This key is a literal, not one of the BUDGET_TYPE constants.
         */
        @JsonField(key="personal_doctor")
        public double personal_doctor = 0.0;
        /*邀请患者等收入项*/
        @JsonField(key=BUDGET_TYPE_INVITE_PATIENT)
        public double doctor_invite_user = 0.0;
        @JsonField(key=BUDGET_TYPE_HOSPITAL_GUIDE)
        public double hospital_guide = 0.0;
        @JsonField(key=BUDGET_TYPE_OTHER)
        public double other = 0.0;

    }
    public static class IncomeDetail implements Serializable
    {
        /*奖金和预算*/
        @JsonField(key="pd_enterprise_bonus")
        public double bonus = 0.0;
        /**
         * baseSalary is read from pd_vip_enterprise, and privatePaidUserSalary is read from
         * pd_vip.
         */
        @JsonField(key="pd_vip_enterprise")
        public double baseSalary = 0.0;
        @JsonField(key="pd_vip")
        public double privatePaidUserSalary = 0.0;
        /**
         * This field and pdOfflineSummary have no initializer, but as double fields they still
         * default to 0.0.
         */
        @JsonField(key="pd_complete_ehr")
        public double pdCreateRecord;//创建病历的收入
        @JsonField(key="pd_offline_summary")
        public double pdOfflineSummary;//线下接待的收入
        /*单一的个人医生收入中需要细分的项*/
        @JsonField(key="pd_online_summary")
        public double personal_doctor_consult = 0.0;
        @JsonField(key="pd_telephone")
        public double personal_doctor_telephone = 0.0;
        @JsonField(key="pd_bonus")
        public double personal_doctor_bonus = 0.0;
    }
}
