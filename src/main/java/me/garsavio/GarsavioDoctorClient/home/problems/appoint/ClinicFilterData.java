/*
 * Holds the clinic names and location names parsed from the JSON keys clinic_list and county_list
 * for filtering.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.appoint;

import java.util.ArrayList;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class ClinicFilterData extends JsonModel{
    @JsonField(key = "clinic_list")
    public ArrayList<String> clinicList;
    @JsonField(key = "county_list")
    public ArrayList<String> locationList;
}
