/*
 * JSON model of the clinic services reply: one ServiceItem for each of ten service keys, each
 * carrying a description URL, flags and optional extra info. Some string constants repeat keys
 * used in the JSON field annotations, such as family_doctor and register_apply.
 */
package me.garsavio.GarsavioDoctorClient.services;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

/**
 * Each annotated field is filled from the JSON key named in its annotation.
 */
public class ServicesInfo extends JsonModel
{
    public static final String SERVICE_ADD_REG = "register_apply";
    public static final String SERVICE_FAMILY_DOCTOR = "family_doctor";
    public static final String SERVICE_GRAPH = "graph";
    public static final String SERVICE_INQUIRY = "inquiry";
    public static final String SERVICE_VIDEO = "video";
    @JsonField(key = "arbitration")
    public ServiceItem arbitration;
    @JsonField(key = "graph_volunteer")
    public ServiceItem graphVolunteer;
    @JsonField(key = "group_consultation")
    public ServiceItem groupConsultation;
    @JsonField(key = "personal_doctor")
    public ServiceItem personalDoc;
    @JsonField(key = "hospital_guide")
    public ServiceItem hospital;
    @JsonField(key = "family_doctor")
    public ServiceItem cycleDoc;
    @JsonField(key = "register_apply")
    public ServiceItem registerApply;
    @JsonField(key = "inquiry")
    public ServiceItem inquiry;
    @JsonField(key = "graph")
    public ServiceItem graph;
    @JsonField(key = "video")
    public ServiceItem video;

    /**
     * Every one of the ten service fields starts as an empty item, so each holds a non-null object
     * before parsing.
     */
    public ServicesInfo() {
        super();
        this.arbitration = new ServiceItem();
        this.graph = new ServiceItem();
        this.video = new ServiceItem();
        this.inquiry = new ServiceItem();
        this.cycleDoc = new ServiceItem();
        this.registerApply = new ServiceItem();
        this.personalDoc = new ServiceItem();
        this.graphVolunteer = new ServiceItem();
        this.hospital = new ServiceItem();
        this.groupConsultation = new ServiceItem();
    }

    public static class ServiceExtraInfo extends JsonModel
    {
        @JsonField(key = "is_in")
        public boolean isIn;
        @JsonField(key = "is_sold_out")
        public boolean isSoldOut;
    }

    /**
     * One service's state in the reply; extraInfo is not given a default and stays null until
     * parsing sets it.
     */
    public static class ServiceItem extends JsonModel
    {
        @JsonField(key = "desc_url")
        public String descUrl;
        @JsonField(key = "extra_info")
        public ServiceExtraInfo extraInfo;
        @JsonField(key = "is_new")
        public boolean isNew;
        @JsonField(key = "is_online")
        public boolean isOnline;
        @JsonField(key = "is_open")
        public boolean isOpen;

        public ServiceItem() {
            super();
            // Starts as an empty string rather than null.
            this.descUrl = "";
        }
    }
}
