/*
 * Declares an empty public class with no fields or methods.
 */
package me.garsavio.auth;

public class AuthConstants {
}
