/*
 * String constants for the not-started, started and finished activity states.
 */
package me.garsavio.academic;

public class AcademicActivityStatus {
	public static final String NOT_START = "not_start";
	public static final String STARTED = "started";
	public static final String FINISHED = "finished";
}
