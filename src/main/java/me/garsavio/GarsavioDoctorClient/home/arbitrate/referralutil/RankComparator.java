/*
 * Orders second-class clinics by ascending rank; the raw Comparator casts both arguments to
 * SecondClassClinic.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.referralutil;

import java.util.Comparator;

import me.garsavio.support.clinic.ClinicSettings.SecondClassClinic;

class RankComparator implements Comparator
{
    RankComparator(ArbitrateReferralFragment outer)
    {
        this.fragment = outer;
    }

    @Override
    public int compare(Object o1, Object o2)
    {
        return compareByRank((SecondClassClinic)o1, (SecondClassClinic)o2);
    }

    public int compareByRank(SecondClassClinic o1, SecondClassClinic o2)
    {
        // For example, ranks 2 and 5 give -3, so the rank-2 clinic comes first.
        return o1.rank - o2.rank;
    }

    final ArbitrateReferralFragment fragment;
}
