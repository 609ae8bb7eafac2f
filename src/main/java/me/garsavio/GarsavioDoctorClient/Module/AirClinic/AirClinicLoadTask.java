/*
 * Fetches /api/v5/clinic/info with GET and converts the answer into AirClinicInfo before the given
 * callback, such as AirClinicInfoOperation, runs.
 */
package me.garsavio.GarsavioDoctorClient.Module.AirClinic;

import me.garsavio.Common.Network.WebOperation;
import me.garsavio.GarsavioDoctorClient.Global.Network.ApiRequest;

/**
 * The doctor's clinic dashboard (AirClinicInfo): /api/v5/clinic/info.
 */
class AirClinicLoadTask extends ApiRequest {
    AirClinicLoadTask(WebOperation.OperationCallback callback) {
        super("/api/v5/clinic/info", AirClinicInfo.class, callback);
    }
}
