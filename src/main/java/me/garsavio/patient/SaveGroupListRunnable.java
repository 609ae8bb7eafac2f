/*
 * Writes the fragment's latest group-list result into the local DoctorRecord table. It reads the
 * existing records and, if there are any, updates the first with the result's string form and the
 * current time in milliseconds. When none exist it inserts a new record keyed by the session's
 * doctor id.
 */
package me.garsavio.patient;

import java.util.List;

import me.garsavio.support.account.UserSession;
import me.garsavio.support.greenDao.DoctorRecord;

class SaveGroupListRunnable implements Runnable {
    final PatientFragment fragment;

    SaveGroupListRunnable(final PatientFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The lock is on this runnable instance, so it only serializes runs of the same object.
        synchronized (this){
            List<DoctorRecord> doctorGroup = fragment.getPatientGroupList();
            String time = Long.toString(System.currentTimeMillis());
            // update the cached record if one exists, otherwise create it
            if (doctorGroup.size() > 0) {
                DoctorRecord doctorRecord = doctorGroup.get(0);
                doctorRecord.setJson(fragment.mLoadPatientGroupResult.toString());
                doctorRecord.setLastUpdateTimeMS(time);
                fragment.mPatientGroupDao.update(doctorRecord);
            } else {
                DoctorRecord doctorRecord = new DoctorRecord(UserSession.getDocId(), fragment.mLoadPatientGroupResult.toString(), time);
                fragment.mPatientGroupDao.insert(doctorRecord);
            }
        }
    }
}
