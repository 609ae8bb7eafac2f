/*
 * Declares an empty package-private class with no fields or methods.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

class EhrPlaceholder {}
