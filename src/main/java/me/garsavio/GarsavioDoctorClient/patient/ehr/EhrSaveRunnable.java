/*
 * Copies the fragment's health history, as its toString text, into the host activity's Ehr and
 * saves it through mEhrDao.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import me.garsavio.support.greenDao.Ehr;

class EhrSaveRunnable implements Runnable {
    final HealthHistoryFragment fragment;

    EhrSaveRunnable(HealthHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The lock is this runnable itself, so it only serializes overlapping runs of the same
        // instance.
        synchronized (this) {
            Ehr ehr = ((PatientHealthArchiveActivity) this.fragment.getActivity()).mEhr;
            ehr.setHealthHistoryJson(fragment.mHealthHistory.toString());
            this.fragment.mEhrDao.update(ehr);
        }
    }
}
