/*
 * Requests the info path for the doctor's id with no form pairs and parses the answer as
 * VolunteerStatusInfo for the given callback.
 */
package me.garsavio.GarsavioDoctorClient.Module.PersonalVolunteer;

import me.garsavio.GarsavioDoctorClient.Global.Network.ApiRequest;

/**
 * Reads the doctor's volunteer state.
 */
class LoadVolunteerOperation extends ApiRequest {
    LoadVolunteerOperation(String docId, OperationCallback callback) {
        super(String.format("/clinic/personal_volunteer/%s/info", docId), VolunteerStatusInfo.class, callback);
    }
}
