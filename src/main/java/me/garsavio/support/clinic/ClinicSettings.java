/*
 * JSON model for clinic settings. It holds a version, an update URL, a service phone number and a
 * rule URL, plus three lists: first-level entries, each carrying its own second-level list, a flat
 * second-level list, and a list of strings. ClinicEntry implements Comparable, so Collections.sort
 * puts a list of entries in ascending rank order.
 */
package me.garsavio.support.clinic;

import java.util.ArrayList;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

// 科室选择
public class ClinicSettings extends JsonModel {

    @JsonField(key="version")
    public String version;

    @JsonField(key="update")
    public String updateUrl;

    // 客服电话
    @JsonField(key="service_phone")
    public String servicePhone;

    @JsonField(key="service_rule_url")
    public String serviceRuleUrl;

    // 一级科室列表
    @JsonField(key="clinic_list")
    public ArrayList<ClinicEntry> clinicList;

    // 二级科室列表
    @JsonField(key="second_class_clinic_list")
    public ArrayList<SecondClassClinic> secondClassClinicItems;

    // 擅长列表
    @JsonField(key = "good_at_list")
    public ArrayList<String> goodAtList;

    public static class ClinicEntry extends JsonModel implements Comparable<ClinicEntry> {

        @JsonField(key="clinic_no")
        public String clinicNo;

        @JsonField(key="clinic_name")
        public String name;

        @JsonField(key="clinic_icon")
        public String icon;

        @JsonField(key="rank")
        public int rank;

        /**
         * Each entry reads its children from the same key name that the top-level flat list uses.
         */
        @JsonField(key="second_class_clinic_list")
        public ArrayList<SecondClassClinic> secondClassClinicItems;

        @Override
        public int compareTo(ClinicEntry another) {
            // For ranks 2 and 5 this returns -3, so the rank-2 entry sorts first; equal ranks
            // compare as 0.
            return rank - another.rank;
        }

    }

    public static class SecondClassClinic extends JsonModel {

        @JsonField(key="clinic_no")
        public String clinicNo;

        @JsonField(key="first_class_clinic_no")
        public String firstClassClinicNo;

        @JsonField(key="clinic_name")
        public String clinicName;

        @JsonField(key="rank")
        public int rank;

    }

}
