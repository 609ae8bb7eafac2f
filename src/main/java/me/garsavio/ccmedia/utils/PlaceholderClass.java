/*
 * Declares an empty package-private class with no members or behavior.
 */
package me.garsavio.ccmedia.utils;

class PlaceholderClass {
}
