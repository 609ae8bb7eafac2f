/*
 * Declares an empty package-private class with no fields or methods.
 */
package me.garsavio.support.base;

class EmptyMarker {
}
