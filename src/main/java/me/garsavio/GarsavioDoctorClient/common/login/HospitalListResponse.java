/*
 * JSON model for a hospital list reply. The hospitals key maps to a list of Hospital entries, and
 * each entry reads id and name from keys of the same names.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import java.util.ArrayList;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class HospitalListResponse extends JsonModel {
    @JsonField (key = "hospitals")
    public ArrayList<Hospital> hospitals;

    public static class Hospital extends JsonModel {
        @JsonField(key = "id")
        public String id;
        @JsonField(key = "name")
        public String name;

        public Hospital() {
            super();
        }
    }
    public HospitalListResponse() {
        super();
        // The list starts null rather than empty, so readers must check for null.
        this.hospitals = null;
    }
}
