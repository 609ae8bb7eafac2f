/*
 * Asks for the doctor's invite medal, with MedalInfo as the type the answer is read into, and
 * hands the answer to the given callback.
 */
package me.garsavio.GarsavioDoctorClient.Module.Medal;

import me.garsavio.Common.Network.WebOperation;
import me.garsavio.GarsavioDoctorClient.Global.Network.ApiRequest;

/**
 * The doctor's invite medal: /api/clinic/doctor/invite_medal/.
 */
class LoadInfoOperation extends ApiRequest {
    LoadInfoOperation(WebOperation.OperationCallback callback) {
        super("/api/clinic/doctor/invite_medal/", MedalInfo.class, callback);
    }
}
