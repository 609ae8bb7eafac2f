/*
 * The four states of a load: in progress, succeeded, failed, or none.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.interfaces;

public enum ArbitrateLoadState {
    LOADING, SUCCESS, FAILED, NONE
}
