/*
 * Orders first-class clinics by ascending rank. For example, ranks 3 and 1 compare as 3 - 1 = 2,
 * which is positive, so the rank-1 clinic sorts first.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.chat;

import java.util.Comparator;

import me.garsavio.support.common.clinic.FirstClassClinic;

class FirstClinicRankComparator implements Comparator {

    private ReferralActivity activity;

    FirstClinicRankComparator(ReferralActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareRank((FirstClassClinic) lhs, (FirstClassClinic) rhs);
    }

    /**
     * Casts in compare mean every element sorted with this comparator must be a FirstClassClinic.
     */
    public int compareRank(FirstClassClinic lhs, FirstClassClinic rhs) {
        return lhs.rank - rhs.rank;
    }

}
