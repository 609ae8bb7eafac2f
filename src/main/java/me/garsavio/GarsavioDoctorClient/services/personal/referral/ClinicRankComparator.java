/*
 * Orders second-level clinics by ascending rank. The fragment uses it to sort each group's
 * subclinic list.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.referral;

import java.util.Comparator;

import me.garsavio.support.clinic.ClinicSettings;

class ClinicRankComparator implements Comparator {
    final TwoLevelClinicFragment fragment;

    ClinicRankComparator(TwoLevelClinicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return this.compareRank((ClinicSettings.SecondClassClinic) lhs, (ClinicSettings.SecondClassClinic) rhs);
    }

    public int compareRank(ClinicSettings.SecondClassClinic lhs, ClinicSettings.SecondClassClinic rhs) {
        // The subtraction gives a negative, zero or positive result. For example, ranks 2 and 5
        // give -3, so rank 2 sorts first.
        return lhs.rank - rhs.rank;
    }
}
