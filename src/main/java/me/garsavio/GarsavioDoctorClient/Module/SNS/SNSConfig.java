/*
 * Holds only this constant, so every reader of WX_APP_ID gets null.
 */
package me.garsavio.GarsavioDoctorClient.Module.SNS;

/**
 * Social network settings of the old screens. The WeChat app id is not in the sources (ShareHelper
 * leaves it unset too), so it stays null here.
 */
public class SNSConfig {
    public static final String WX_APP_ID = null;
}
