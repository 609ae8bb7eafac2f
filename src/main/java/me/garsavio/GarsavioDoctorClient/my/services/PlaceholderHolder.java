/*
 * Declares an empty package-private class with no fields or methods.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

class PlaceholderHolder {}
