/*
 * Lists integer codes for where a problem view was opened from; the values are not consecutive, so
 * compare against the constants rather than a range.
 */
package me.garsavio.problem;

public class ProblemViewSource {
	public static final int PROBLEM_VIEW_FROM_NORMAL = 0;
	public static final int PROBLEM_VIEW_FROM_PHONE = 4;
	public static final int PROBLEM_VIEW_FROM_VIDEO = 5;
	public static final int PROBLEM_VIEW_FROM_HOSPITAL = 6;
	public static final int PROBLEM_VIEW_FROM_ASSISTANT = 7;
}
