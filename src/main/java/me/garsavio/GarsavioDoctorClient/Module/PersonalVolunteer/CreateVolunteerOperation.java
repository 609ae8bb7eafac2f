/*
 * Posts the date as the single form pair for the doctor's id; an id of "42" gives
 * /clinic/personal_volunteer/42/create.
 */
package me.garsavio.GarsavioDoctorClient.Module.PersonalVolunteer;

import me.garsavio.GarsavioDoctorClient.Global.Network.ApiRequest;
import me.garsavio.network.HttpMethod;

/**
 * Signs the doctor up for the given date (yyyy-MM-dd); the answer is the new volunteer state.
 */
class CreateVolunteerOperation extends ApiRequest {
    CreateVolunteerOperation(String docId, String date, OperationCallback callback) {
        super(String.format("/clinic/personal_volunteer/%s/create", docId), VolunteerStatusInfo.class,
                new String[] {"date", date}, HttpMethod.POST, callback);
    }
}
