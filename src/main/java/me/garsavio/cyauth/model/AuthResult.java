/*
 * With the one-argument constructor, statusCode stays 0 and errorMsg stays "". isStatusOK reads
 * the success flag, not statusCode, so a 200 status can still be a failure.
 */
package me.garsavio.cyauth.model;

/**
 * Outcome of an auth task: the server's success flag, its message and the HTTP status code.
 */
public class AuthResult {

    public boolean success;

    public int statusCode;

    public String errorMsg = "";

    public AuthResult(boolean success) {
        this.success = success;
    }

    public AuthResult(boolean success, int statusCode, String errorMsg) {
        this.success = success;
        this.statusCode = statusCode;
        this.errorMsg = errorMsg;
    }

    public boolean isStatusOK() {
        return success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
