/*
 * Writes the fragment's current profile into the activity's stored record and updates that record
 * through the fragment's DAO. The fragment must be attached to a PatientHealthArchiveActivity and
 * must have a loaded profile.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import me.garsavio.support.greenDao.Ehr;

class SaveEhrRunnable implements Runnable {
    final BasicInfoFragment fragment;

    SaveEhrRunnable(BasicInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The lock is this runnable, so only runs of the same instance are serialized against each
        // other.
        synchronized (this) {
            Ehr mEhr = ((PatientHealthArchiveActivity) fragment.getActivity()).mEhr;
            mEhr.setBasicInfoJson(fragment.mHealthPersonalDetail.toString());
            fragment.mEhrDao.update(mEhr);
        }
    }
}
