/*
 * Models the child-history sections of a health record as JSON. The outer object holds four
 * section objects, and each is mapped by its JsonField key to a nested JsonModel with string
 * fields. The key constants are public so other code can use the same wire names the annotations
 * use.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class EhrHistory extends JsonModel {
    
    /**
     * Wire keys, grouped by section. Each annotation below points at one of these, so changing a
     * value changes which JSON member is read and written.
     */
    public static final String KEY_VACCINATION_VACCINE = "vaccine";
    public static final String KEY_VACCINATION_AFTER_VACCINE = "after_vaccine";
    
    public static final String KEY_GROWUP_SIT = "sit";
    public static final String KEY_GROWUP_STAND = "stand";
    public static final String KEY_GROWUP_CLIMB = "climb";
    public static final String KEY_GROWUP_HEAD = "look_up";
    public static final String KEY_GROWUP_TURN_OVER = "turn_over";
    public static final String KEY_GROWUP_TEETH = "teeth";
    public static final String KEY_GROWUP_SPEAK = "speek";
    
    public static final String KEY_BIRTH_HEALTH = "mother_health";
    public static final String KEY_BIRTH_DURATION = "give_birth_duration";
    public static final String KEY_BIRTH_WAY = "give_birth_way";
    public static final String KEY_BIRTH_WEIGHT = "birth_weight";
    public static final String KEY_BIRTH_HEIGHT = "birth_height";
    public static final String KEY_BIRTH_SUFFOCATION = "suffocation";
    
    public static final String KEY_FEED_FEEDING = "feeding";
    public static final String KEY_FEED_DURATION = "feed_duration";
    
    /**
     * The section keys are written as literals here, while the fields inside each section use the
     * constants above.
     */
    @JsonField(key = "vaccination_history")
    public VaccinationHistory vaccinationHistory;
    
    @JsonField(key = "growth_history")
    public GrowthHistory growthHistory;
    
    @JsonField(key = "feed_history")
    public FeedHistory feedHistory;
    
    @JsonField(key = "birth_history")
    public BirthHistory birthHistory;
    
    /**
     * Every value is a plain String, so callers must parse any value they need as a number.
     */
    public static class VaccinationHistory extends JsonModel {
        @JsonField(key = KEY_VACCINATION_VACCINE)
        public String vaccine;
        
        @JsonField(key = KEY_VACCINATION_AFTER_VACCINE)
        public String after_vaccine;
    }
    
    public static class GrowthHistory extends JsonModel {
        @JsonField(key = KEY_GROWUP_SIT)
        public String sit;

        @JsonField(key = KEY_GROWUP_STAND)
        public String stand;

        @JsonField(key = KEY_GROWUP_CLIMB)
        public String climb;

        /**
         * The Java field name follows the wire key rather than the constant's name.
         */
        @JsonField(key = KEY_GROWUP_HEAD)
        public String look_up;

        @JsonField(key = KEY_GROWUP_TURN_OVER)
        public String turn_over;

        @JsonField(key = KEY_GROWUP_TEETH)
        public String teeth;
        
        @JsonField(key = KEY_GROWUP_SPEAK)
        public String speek;
    }
    
    public static class FeedHistory extends JsonModel {
        @JsonField(key = KEY_FEED_FEEDING)
        public String feeding;
        
        @JsonField(key = KEY_FEED_DURATION)
        public String feed_duration;
    }
    
    /**
     * Birth weight and height are stored as text, so no unit or numeric range is enforced here.
     */
    public static class BirthHistory extends JsonModel {
        @JsonField(key = KEY_BIRTH_HEALTH)
        public String mother_health;
        
        @JsonField(key = KEY_BIRTH_DURATION)
        public String give_birth_duration;
        
        @JsonField(key = KEY_BIRTH_WAY)
        public String give_birth_way;
        
        @JsonField(key = KEY_BIRTH_WEIGHT)
        public String birth_weight;
        
        @JsonField(key = KEY_BIRTH_HEIGHT)
        public String birth_height;
        
        @JsonField(key = KEY_BIRTH_SUFFOCATION)
        public String suffocation;
    }
}
