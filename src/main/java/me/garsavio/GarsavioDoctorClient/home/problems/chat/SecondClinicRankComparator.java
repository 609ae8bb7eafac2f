/*
 * Orders second-class clinics by ascending rank. For example, ranks 5 and 3 compare as 5 - 3 = 2,
 * so the rank-3 clinic comes first.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.chat;

import java.util.Comparator;

import me.garsavio.support.common.clinic.SecondClassClinic;

class SecondClinicRankComparator implements Comparator {

    private ReferralActivity activity;

    SecondClinicRankComparator(ReferralActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareRank((SecondClassClinic) lhs, (SecondClassClinic) rhs);
    }

    /**
     * Casts in compare mean every element sorted with this comparator must be a SecondClassClinic.
     */
    public int compareRank(SecondClassClinic lhs, SecondClassClinic rhs) {
        return lhs.rank - rhs.rank;
    }
}
