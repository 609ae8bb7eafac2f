/*
 * An empty type with no fields or methods of its own.
 */
package me.garsavio.consultationchat.chat.events;

public class ChatEvent {
}
