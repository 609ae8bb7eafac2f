/*
 * Reads one doctor's hours from /api/clinic/doctor/{docId}/detail/, passing TimeSettingDetail to
 * ObjectRequest as the target class, which is the type TimeSettingLoadListener checks for.
 */
package me.garsavio.GarsavioDoctorClient.Module.AirClinic;

import me.garsavio.GarsavioDoctorClient.services.BaseTimeSettingActivity;
import me.garsavio.support.network.request.ObjectRequest;

/**
 * The doctor's weekly phone hours (the same read as services.phone.ClinicPhoneTimeSettingActivity's).
 */
class TimeSettingRequest extends ObjectRequest {
    TimeSettingRequest(String docId, OperationCallback callback) {
        super("/api/clinic/doctor/" + docId + "/detail/", BaseTimeSettingActivity.TimeSettingDetail.class, callback);
    }
}
