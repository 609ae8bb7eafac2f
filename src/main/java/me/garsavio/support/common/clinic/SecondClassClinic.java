/*
 * JSON model of a second-level clinic. ClinicFilterPopup groups it under the parent whose clinicNo
 * equals firstClassClinicNo.
 */
package me.garsavio.support.common.clinic;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class SecondClassClinic extends JsonModel {

    @JsonField(key = ("clinic_no"))
    public String clinicNo;

    @JsonField(key = ("clinic_name"))
    public String clinicName;

    @JsonField(key = ("first_class_clinic_no"))
    public String firstClassClinicNo;

    @JsonField(key = ("rank"))
    public int rank;
}
