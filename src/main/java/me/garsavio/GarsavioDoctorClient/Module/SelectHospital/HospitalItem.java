/*
 * JSON model with id and name; HospitalListResponse fills one for each object in a grade's array.
 */
package me.garsavio.GarsavioDoctorClient.Module.SelectHospital;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

/**
 * One hospital of a city's hospital list.
 */
public class HospitalItem extends JsonModel {
    @JsonField(key = "id")
    public int id;

    @JsonField(key = "name")
    public String name;
}
