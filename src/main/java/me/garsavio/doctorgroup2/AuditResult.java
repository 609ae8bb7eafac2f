/*
 * Holds the two audit outcome strings, "pass" and "fail", as constants.
 */
package me.garsavio.doctorgroup2;

public class AuditResult {
    public static final String PASS = "pass";
    public static final String FAIL = "fail";
}
