/*
 * JSON shape of the clinic list reply: a list under clinic_list, where each entry gives a city
 * name and an int under num.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.appoint;

import java.util.ArrayList;

import me.garsavio.json.annotation.JsonField;

public class ClinicListResponse {

    @JsonField(key = "clinic_list")
    public ArrayList<ClinicCityItem> mClinics;

    public static class ClinicCityItem {
        @JsonField(key = "city")
        public String cityName;
        @JsonField(key = "num")
        public int num;
    }


}
