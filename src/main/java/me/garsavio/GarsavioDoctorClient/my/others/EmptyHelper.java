/*
 * Declares a package-private class with no members and no behaviour.
 */
package me.garsavio.GarsavioDoctorClient.my.others;

class EmptyHelper {
}
