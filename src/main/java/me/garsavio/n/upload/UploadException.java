/*
 * Checked exception type with no fields or constructors of its own.
 */
package me.garsavio.n.upload;

public class UploadException extends Exception {

}
