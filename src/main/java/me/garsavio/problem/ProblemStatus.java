/*
 * Defines the integer status codes for a problem and maps short status code strings onto them.
 */
package me.garsavio.problem;

import android.text.TextUtils;

public class ProblemStatus {
	public static final int STATUS_NEW = 0;
	public static final int STATUS_ASSIGNED = 1;
	public static final int STATUS_ASSESSED = 2;
	public static final int STATUS_ANSWERED = 3;
	public static final int STATUS_CLOSED = 4;
	public static final int STATUS_VIEWED = 5;
	public static final int STATUS_INITIALIZED = 6;
	public static final int STATUS_PENDDING = 7;
	/**
	 * Codes run from 0 to 10, with 9 declared here before 8; callers compare the values, not the
	 * declaration order.
	 */
	public static final int STATUS_TELEPHONED = 9;
	public static final int STATUS_ASSESSED_AND_CLOSED = 8;
	public static final int STATUS_OUT_DATE = 10; // 已過期
	
	/**
	 * Matches exact, case-sensitive codes. Null or empty gives STATUS_CLOSED, while any other
	 * unknown code, such as "x" or "D", falls back to STATUS_PENDDING. Both "i" and "di" give
	 * STATUS_INITIALIZED (6), and both "t" and "dt" give STATUS_TELEPHONED (9).
	 */
	public static int parseProblemStatus(String status) {
		if (!TextUtils.isEmpty(status)) {
			if (status.equals("d"))
				return STATUS_ASSESSED_AND_CLOSED;
			if (status.equals("a"))
				return STATUS_ASSIGNED;
			if (status.equals("c"))
				return STATUS_CLOSED;
			if (status.equals("s"))
				return STATUS_ANSWERED;
			if (status.equals("n"))
				return STATUS_NEW;
			if (status.equals("v"))
				return STATUS_VIEWED;
			if (status.equals("e"))
				return STATUS_ASSESSED;
			if(status.equals("i") || status.equals("di")) {
				return STATUS_INITIALIZED;
			}
			if(status.equals("p")) {
				return STATUS_PENDDING;
			}
			if (status.equals("t") || status.equals("dt")) {
				return STATUS_TELEPHONED;
			}
			if (status.equals("o")) {
				return STATUS_OUT_DATE;
			}
			return STATUS_PENDDING;
		}
		return STATUS_CLOSED;
	}
}
