/*
 * Holds fixed build constants for a release build of the normal flavor; DEBUG parses the literal
 * "false", so it is always false.
 */
package me.garsavio.GarsavioDoctorClient;

public final class BuildInfo {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "me.garsavio.GarsavioDoctorClient";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "normal";
  public static final int VERSION_CODE = 478;
  public static final String VERSION_NAME = "4.7.8";
}
