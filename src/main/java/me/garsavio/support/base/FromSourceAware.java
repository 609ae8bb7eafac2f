/*
 * Lets a component report where it was opened from, as FROM_DEFAULT (0) or FROM_OTHER (1).
 */
package me.garsavio.support.base;

public interface FromSourceAware {

    int FROM_DEFAULT = 0;
    int FROM_OTHER = 1;

    int getFrom();
}
