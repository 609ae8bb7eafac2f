/*
 * Holds one row of the EHR table: the ehrID key and three string fields that EhrDao stores as TEXT
 * without parsing. EhrDao builds it through the four-argument constructor and refreshes it through
 * the setters.
 */
package me.garsavio.support.greenDao;

public class Ehr {

    /**
     * Primary key and the DAO's entity key. It must be set before insert, and changing it makes
     * the object point at a different row for updates and deletes.
     */
    private String ehrID;
    private String basicInfoJson;
    private String healthHistoryJson;
    private String habitJson;

    public Ehr() {
    }

    public Ehr(String ehrID) {
        this.ehrID = ehrID;
    }

    public Ehr(String ehrID, String basicInfoJson, String healthHistoryJson, String habitJson) {
        this.ehrID = ehrID;
        this.basicInfoJson = basicInfoJson;
        this.healthHistoryJson = healthHistoryJson;
        this.habitJson = habitJson;
    }

    public String getEhrID() {
        return ehrID;
    }

    public void setEhrID(String ehrID) {
        this.ehrID = ehrID;
    }

    public String getBasicInfoJson() {
        return basicInfoJson;
    }

    public void setBasicInfoJson(String basicInfoJson) {
        this.basicInfoJson = basicInfoJson;
    }

    public String getHealthHistoryJson() {
        return healthHistoryJson;
    }

    public void setHealthHistoryJson(String healthHistoryJson) {
        this.healthHistoryJson = healthHistoryJson;
    }

    public String getHabitJson() {
        return habitJson;
    }

    public void setHabitJson(String habitJson) {
        this.habitJson = habitJson;
    }

}
