/*
 * Plain holder for one doctor's cached record: an ID, a JSON payload kept as text, and a
 * last-update time kept as a string rather than a number. The constructors set no field, only the
 * ID, or all three.
 */
package me.garsavio.support.greenDao;

public class DoctorRecord {

	private String doctorID;
	private String json;
	private String lastUpdateTimeMS;
	
	public DoctorRecord(){}

	public DoctorRecord(String doctorID){
		this.doctorID=doctorID;
	}
	
	public DoctorRecord(String doctorID, String json, String lastUpdateTimeMS) {
		this.doctorID=doctorID;
		this.json=json;
		this.lastUpdateTimeMS=lastUpdateTimeMS;
	}


	public String getDoctorID() {
		return doctorID;
	}

	public void setDoctorID(String doctorID) {
		this.doctorID = doctorID;
	}

	public String getJson() {
		return json;
	}

	public void setJson(String json) {
		this.json = json;
	}

	public String getLastUpdateTimeMS() {
		return lastUpdateTimeMS;
	}

	public void setLastUpdateTimeMS(String lastUpdateTimeMS) {
		this.lastUpdateTimeMS = lastUpdateTimeMS;
	}

}
