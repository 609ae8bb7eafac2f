/*
 * Orders second-level clinics within one parent by ascending rank. For example, ranks 4 and 1
 * compare as 3, which puts rank 1 first.
 */
package me.garsavio.support.common.clinic;

import java.util.Comparator;

class SecondClassComparator implements Comparator {
    final ClinicFilterPopup clinicFilter;

    SecondClassComparator(ClinicFilterPopup clinicFilter) {
        this.clinicFilter = clinicFilter;
    }

    @Override
    public int compare(Object t1, Object t2) {
        return this.compareRank((SecondClassClinic) t1, (SecondClassClinic) t2);
    }

    public int compareRank(SecondClassClinic clinic1, SecondClassClinic clinic2) {
        return clinic1.rank - clinic2.rank;
    }
}
