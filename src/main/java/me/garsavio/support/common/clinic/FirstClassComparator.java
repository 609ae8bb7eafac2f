/*
 * Orders first-level clinics by ascending rank by subtracting one rank from the other. For
 * example, ranks 2 and 5 compare as -3, which puts rank 2 first.
 */
package me.garsavio.support.common.clinic;

import java.util.Comparator;

class FirstClassComparator implements Comparator {
    final ClinicFilterPopup clinicFilter;

    FirstClassComparator(ClinicFilterPopup clinicFilter) {
        this.clinicFilter = clinicFilter;
    }

    @Override
    public int compare(Object t1, Object t2) {
        return this.compareRank((FirstClassClinic) t1, (FirstClassClinic) t2);
    }

    public int compareRank(FirstClassClinic clinic1, FirstClassClinic clinic2) {
        return clinic1.rank - clinic2.rank;
    }
}
