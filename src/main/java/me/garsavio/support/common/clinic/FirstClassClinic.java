/*
 * JSON model of a first-level clinic. The annotated fields map to the named keys.
 * secondClassClinicItems carries no annotation; ClinicFilterPopup fills it while building the
 * tree.
 */
package me.garsavio.support.common.clinic;

import java.util.ArrayList;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class FirstClassClinic extends JsonModel {

    @JsonField(key = ("clinic_no"))
    public String clinicNo;

    @JsonField(key = ("clinic_name"))
    public String clinicName;

    @JsonField(key = ("clinic_icon"))
    public String clinicIcon;

    @JsonField(key = "specialty")
    public String specialty;

    @JsonField(key = ("rank"))
    public int rank;

    public ArrayList<SecondClassClinic> secondClassClinicItems;

}
