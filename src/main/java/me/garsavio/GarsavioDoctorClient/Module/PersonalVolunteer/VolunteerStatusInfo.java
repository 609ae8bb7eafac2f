/*
 * Holds the fields that the JSON model fills from the volunteer answers by their keys.
 */
package me.garsavio.GarsavioDoctorClient.Module.PersonalVolunteer;

import java.util.ArrayList;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

/**
 * Volunteer state of /clinic/personal_volunteer/<doc id>/info and /create: the rules, the status
 * ("n" not joined, "w" waiting for the booked date, "i" joined) and the booked date.
 */
public class VolunteerStatusInfo extends JsonModel {
    /**
     * Starts as an empty list so that code reading it before parsing gets no null.
     */
    @JsonField(key = "rule")
    public ArrayList<String> rules = new ArrayList<String>();

    @JsonField(key = "status")
    public String status;

    @JsonField(key = "date")
    public String date;
}
