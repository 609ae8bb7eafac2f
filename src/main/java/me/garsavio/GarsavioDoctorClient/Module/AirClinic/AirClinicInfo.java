/*
 * JSON model of the clinic dashboard, filled by JsonField keys, with services holding one state
 * per service. getService looks a service up by type, so callers need not check for a missing list
 * or entry.
 */
package me.garsavio.GarsavioDoctorClient.Module.AirClinic;

import java.util.ArrayList;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

/**
 * The clinic dashboard of AirClinicFragment: review status ("n" not set up, "w" waiting, "r"
 * rejected, "p" passed) with its message, fan and order counts, the topic and wearable flags, and
 * each service's open state with its count of new orders.
 */
public class AirClinicInfo extends JsonModel {

    public static class ServiceStatus extends JsonModel {
        @JsonField(key = "type")
        public String type;
        @JsonField(key = "status")
        public boolean status;
        @JsonField(key = "badge_num")
        public int badgeNum;
    }

    @JsonField(key = "status")
    public String status;
    @JsonField(key = "review_msg")
    public String reviewMsg;
    @JsonField(key = "fans_num")
    public int fansNum;
    @JsonField(key = "order_num")
    public int orderNum;
    @JsonField(key = "has_new_topic_comment")
    public boolean hasNewTopicComment;
    @JsonField(key = "show_wearable_data_report")
    public boolean showWearableDataReport;
    @JsonField(key = "services")
    public ArrayList<ServiceStatus> services;

    /** The service of that type; a closed one with no count when the answer lacks it. */
    public ServiceStatus getService(String type) {
        if (services != null) {
            for (ServiceStatus s : services) {
                // The type argument must be non-null, since equals is called on it; the first
                // match wins.
                if (type.equals(s.type)) return s;
            }
        }
        // A new default object is returned each time, with status false and badgeNum 0, and
        // changes to it are not kept in services.
        return new ServiceStatus();
    }
}
