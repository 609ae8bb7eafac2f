/*
 * Empty class with no members or behavior of its own.
 */
package me.garsavio.GarsavioDoctorClient.home.invite;

class InvitePlaceholder {
}
