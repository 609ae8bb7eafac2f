/*
 * Integer codes naming network operations, grouped by hex range, most of them in success and
 * FAILED pairs.
 */
package me.garsavio.support.network;

public class OperationCode {
	/**
	 * In each pair with a FAILED partner, the failure code is the success code plus one, as 0x0001
	 * and 0x0002 here.
	 */
	public static final int OPE_TAKE_PROBLEM = 0x0001;
	public static final int OPE_TAKE_PROBLEM_FAILED = 0x0002;
	public static final int OPE_FETCH_DEFAULT_SUMMARY = 0x0003;
	public static final int OPE_FETCH_DEFAULT_SUMMARY_FAILED = 0x0004;
	public static final int OPE_REPORT_PROBLEM = 0x0005;
	public static final int OPE_REPORT_PROBLEM_FAILED = 0x0006;
	public static final int OPE_REFERRAL_PROBLEM = 0x0007;
	public static final int OPE_REFERRAL_PROBLEM_FAILED = 0x0008;
	public static final int OPE_SUBSCRIBE_PROBLEM = 0x000A;
	public static final int OPE_SUBSCRIBE_PROBLEM_FAILED = 0x000B;
	public static final int OPE_SUBSCRIBE_PROBLEM_DEL = 0x000C;
	public static final int OPE_SUBSCRIBE_PROBLEM_DEL_FAILED = 0x000D;

	public static final int OPE_SUMMARIZE_PROBLEM = 0x000E;
	public static final int OPE_SUMMARIZE_PROBLEM_FAILED = 0x000F;

	public static final int OPE_SUBMIT_PROBLEM = 0x0010;
	public static final int OPE_SUBMIT_PROBLEM_FAILED = 0x0011;

	public static final int OPE_REVIEW_PROBLEM = 0x0012;
	public static final int OPE_REVIEW_PROBLEM_FAILED = 0x0013;
	
	public static final int OPE_REVIEW_REPLY = 0x0014;
	public static final int OPE_REVIEW_REPLY_FAILED = 0x0015;
	
	public static final int OPE_ADD_TEMPLATE = 0x0020;
	public static final int OPE_ADD_TEMPLATE_FAILED = 0x0021;
	public static final int OPE_MOD_TEMPLATE = 0x0022;
	public static final int OPE_MOD_TEMPLATE_FAILED = 0x0023;
	public static final int OPE_DEL_TEMPLATE = 0x0024;
	public static final int OPE_DEL_TEMPLATE_FAILED = 0x0025;
	public static final int OPE_LIST_TEMPLATE = 0x0026;
	public static final int OPE_LIST_TEMPLATE_FAILED = 0x0027;
	
	/**
	 * Award items has no failure partner, and 0x0041 is left unassigned.
	 */
	public static final int OPE_GET_AWARD_ITEMS = 0x0040;
	public static final int OPE_SCORE_LIST = 0x0042;
	public static final int OPE_SCORE_LIST_FAILED = 0x0043;

	public static final int OPE_INCOME_LIST = 0x0044;
	public static final int OPE_INCOME_LIST_FAILED = 0x0045;

	public static final int OPE_DAILY_REQUEST = 0x0060;
	public static final int OPE_DAILY_REQUEST_FAILED = 0x0061;
	public final static int OPE_EXPERT_LIST = 0x0062;
	public final static int OPE_EXPERT_LIST_FAILED = 0x0063;

	public static final int OPE_GET_CLINIC_RULE = 0x0064;
	public static final int OPE_GET_CLINIC_RULE_FAILED = 0x0065;
	public static final int OPE_GET_CLINIC_PROTOCOL = 0x0066;
	public static final int OPE_GET_CLINIC_PROTOCOL_FAILED = 0x0067;
	public static final int OPE_COMMENT_MEDICAL_NEWS = 0x0068;

	public static final int OPE_GET_PROFILE = 0x006A;
	public static final int OPE_GET_PROFILE_FAILED = 0x006B;
	public static final int OPE_SET_PROFILE = 0x006C;
	public static final int OPE_SET_PROFILE_FAILED = 0x006D;

	public static final int OPE_GET_DOCTOR_DETAIL = 0x006E;
	public static final int OPE_GET_DOCTOR_DETAIL_FAILED = 0x006F;

	/**
	 * Get and set bank account take adjacent values and neither has a failure code; they sit
	 * between the invited-doctor pair at 0x0080 and 0x0081 and the blacklist code 0x0085.
	 */
	public static final int OPE_GET_BANK_ACCOUNT = 0x0082;
	public static final int OPE_SET_BANK_ACCOUNT = 0x0083;

	public static final int OPE_GET_INVITED_DOCTOR_LIST = 0x0080;
	public static final int OPE_GET_INVITED_DOCTOR_LIST_FAILED = 0x0081;

	public static final int OPE_PEND_USER = 0x0090;

	public static final int OPE_PEND_USER_FAILED = 0x0091;
	public static final int OPE_ADD_USER_BLACKLIST = 0x0085;

	/**
	 * Both are hex: 0x1111 is 4369 and 0x999 is 2457 decimal, above every other code here, which
	 * stop at 0x0091.
	 */
	public static final int OPE_BADGE = 0x1111;
	public static final int OPE_UNKNOWN = 0x999;

}
