/*
 * Lists the four HTTP request verbs as enum constants.
 */
package me.garsavio.network;

public enum HttpMethod {
    GET, POST, PUT, DELETE
}
