/*
 * Copies the fragment's habit info, as its toString text, into the hosting activity's Ehr entity
 * and saves it through the fragment's greenDAO mEhrDao.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import me.garsavio.support.greenDao.Ehr;

class HabitSaveRunnable implements Runnable {
    final HabitFragment fragment;

    HabitSaveRunnable(HabitFragment paramHabitFragment) {
        fragment = paramHabitFragment;
    }

    public void run() {
        synchronized (this) {
            // getActivity must return a PatientHealthArchiveActivity, otherwise the cast throws
            // ClassCastException. If the fragment is detached, getActivity returns null and this
            // throws NullPointerException.
            Ehr localEhr = ((PatientHealthArchiveActivity) fragment.getActivity()).mEhr;
            localEhr.setHabitJson(fragment.mHabitInfo.toString());
            fragment.mEhrDao.update(localEhr);
        }
    }
}
