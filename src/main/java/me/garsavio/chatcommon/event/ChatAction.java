/*
 * Has a single value, TakeProblem, with no fields or behaviour.
 */
package me.garsavio.chatcommon.event;

/**
 * Simple actions posted on a chat screen's event bus.
 */
public enum ChatAction {
    TakeProblem
}
